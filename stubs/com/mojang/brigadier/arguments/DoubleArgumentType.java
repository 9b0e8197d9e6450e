// Brigadier replacement: a decimal number argument within [minimum, maximum].
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class DoubleArgumentType {
	private final double minimum, maximum;

	private DoubleArgumentType(double minimum, double maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public static DoubleArgumentType doubleArg(double minimum, double maximum) {
		return new DoubleArgumentType(minimum, maximum);
	}

	public static double getDouble(CommandContext<?> context, String name) {
		return context.getArgument(name, Double.class);
	}

	/** The word's value, or null when it is no number; a number out of range is refused. */
	public Double parse(String word) throws CommandSyntaxException {
		// A word that is no number gives null here so other children can be tried; Brigadier's
		// parse throws a syntax error instead.
		if (!word.matches("-?[0-9]*\\.?[0-9]+")) return null;
		double value = Double.parseDouble(word);
		if (value < minimum || value > maximum) {
			throw new CommandSyntaxException("Number out of range " + minimum + " to " + maximum + ": " + word);
		}
		return value;
	}
}
