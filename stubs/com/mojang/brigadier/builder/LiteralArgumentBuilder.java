// Brigadier replacement: a node that matches one fixed word.
package com.mojang.brigadier.builder;

public final class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	final String name;

	public LiteralArgumentBuilder(String name) {
		this.name = name;
	}
}
