// Stand-in for Fabric API's client command builders.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public final class ClientCommandManager {
	public static LiteralArgumentBuilder<FabricClientCommandSource> literal(String name) {
		return new LiteralArgumentBuilder<>(name);
	}

	/**
	 * Takes only number arguments; Fabric's argument takes any argument type.
	 */
	public static RequiredArgumentBuilder<FabricClientCommandSource> argument(String name, DoubleArgumentType type) {
		return new RequiredArgumentBuilder<>(name, type);
	}
}
