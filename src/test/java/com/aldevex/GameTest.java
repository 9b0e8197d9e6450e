/*
 * Keeps one client per test class in a static field. boot deletes the config file, writes the
 * given text to it when not null, and only then starts the game, so the first speed lookup sees
 * that file.
 */
package com.aldevex;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

/**
 * Starts the mod as the stand-in game does. Surefire gives each test class a JVM, so a game, of
 * its own.
 */
abstract class GameTest {
	static final Path CONFIG = Path.of("config", "aldevex.properties");
	static class_310 client;

	static void boot(String config) throws Exception {
		Files.deleteIfExists(CONFIG);
		if (config != null) {
			Files.createDirectories(CONFIG.getParent());
			Files.writeString(CONFIG, config);
		}
		client = Main.start();
	}

	/** Stops what runs and puts a new player at (0.5, 64, 0.5), facing yaw 0. */
	static class_746 newPlayer() {
		Main.type("/afk stop");
		// A new player object also resets velocity and yaw to zero, not just the position.
		return client.field_1724 = new class_746(0.5, 64, 0.5);
	}

	/** Types the lines; returns all they printed. */
	static String type(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) out.append(Main.type(line)).append('\n');
		return out.toString();
	}
}
