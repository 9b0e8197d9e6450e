// Brigadier replacement: input that the command tree does not take.
package com.mojang.brigadier.exceptions;

public final class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message) {
		super(message);
	}
}
