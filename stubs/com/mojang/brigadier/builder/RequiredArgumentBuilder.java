// Brigadier replacement: a node that takes a number as a named argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.DoubleArgumentType;

public final class RequiredArgumentBuilder<S> extends ArgumentBuilder<S, RequiredArgumentBuilder<S>> {
	final String name;
	final DoubleArgumentType type;

	public RequiredArgumentBuilder(String name, DoubleArgumentType type) {
		this.name = name;
		this.type = type;
	}
}
