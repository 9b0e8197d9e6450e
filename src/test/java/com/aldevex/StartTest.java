/*
 * Checks a game booted with no config file. It covers the keys, category, command and tick
 * listener the mod registers, the target and radius checks of /afk circle, and how the default
 * spin speed is read, set and saved.
 */
package com.aldevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_2960;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A new game: no target has been set and no config file is there. */
class StartTest extends GameTest {
	@BeforeAll
	static void start() throws Exception {
		boot(null);
	}

	@Test
	void startRegistersKeysCommandAndTickListener() {
		assertEquals(List.of("key.aldevex.toggle_afk -1", "key.aldevex.spin_left -1", "key.aldevex.spin_right -1"),
				client.keyBindings.stream().map(key -> key.translationKey + " " + key.code).toList());
		assertEquals(List.of(new class_2960("aldevex", "keybinds")),
				client.keyBindings.stream().map(key -> key.category.id()).distinct().toList());
		assertTrue(type("/afk stop").contains("Stopped circling and spinning"));
		// The tick listener turns a spinning player
		type("/afk spin", "tick");
		assertNotEquals(0.0f, client.field_1724.method_36454());
	}

	@Test
	void circleNeedsATargetAndARadiusInRange() {
		assertTrue(type("/afk circle 2").contains("[error] No target: use /afk settarget first"));
		type("look 3 63 0", "/afk settarget");
		// Both radii lie outside the range the command takes, so no line says Circling and no
		// circle starts.
		String refused = type("/afk circle 0.4", "/afk circle 10.5");
		assertFalse(refused.contains("Circling"), refused);
		assertFalse(CircleWalkManager.getInstance().isCircling());
		assertTrue(type("/afk circle 2.5").contains("Circling the target at radius 2.5"));
	}

	@Test
	void speedIsShownSetAndKept() throws Exception {
		// Reads 360.0 because boot deleted the file and nothing has been set yet.
		assertTrue(type("/afk speed").contains("Default spin speed: 360.0°/s"));
		assertTrue(type("/afk speed 720").contains("Default spin speed set to 720.0°/s"));
		assertTrue(type("/afk speed").contains("Default spin speed: 720.0°/s"));
		// The setter wrote the file at once, not at shutdown.
		assertTrue(Files.readString(CONFIG).contains("defaultSpinSpeed=720.0"));
		// A spin with no speed given takes the new default.
		assertTrue(type("/afk spin", "/afk status").contains("Spinning clockwise at 720°/s"));
	}
}
