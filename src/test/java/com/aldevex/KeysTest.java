/*
 * Binds the three mod keys to codes 75, 74 and 76 in a game whose config file already says 540. It
 * then presses them with the pointer inside or beside the window and checks the screen, the cursor
 * and pause flags, and the /afk status.
 */
package com.aldevex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Needs a display (xvfb-run): the keys work only while the pointer hovers the window. */
class KeysTest extends GameTest {
	@BeforeAll
	static void start() throws Exception {
		// The default spin speed kept by an earlier game
		boot("defaultSpinSpeed=540");
		type("bind key.aldevex.toggle_afk 75", "bind key.aldevex.spin_left 74", "bind key.aldevex.spin_right 76");
	}

	@Test
	void toggleKeyOpensAndClosesTheAfkScreen() {
		type("cursor in", "press 75", "tick");
		assertInstanceOf(AfkScreen.class, client.field_1755);
		// Needs AfkScreen to return false here, since the base class_437 returns true.
		assertFalse(client.field_1755.method_25421());
		assertTrue(client.field_1729.cursorFree);
		assertFalse(client.field_1690.field_1837);
		// With the pointer beside the window the press changes nothing, so the screen stays open.
		type("cursor out", "press 75");
		assertInstanceOf(AfkScreen.class, client.field_1755);
		type("cursor in", "press 75");
		assertNull(client.field_1755);
		assertTrue(client.field_1690.field_1837);
		// Key 256 is Escape, which class_437 handles by closing the screen; field_1837, printed as
		// pauseOnLostFocus, must be true after both ways of closing.
		type("press 75", "tick", "press 256");
		assertNull(client.field_1755);
		assertTrue(client.field_1690.field_1837);
	}

	@Test
	void spinKeysStartAndStopSpinning() {
		newPlayer();
		type("cursor in", "press 74", "tick 2");
		assertTrue(type("/afk status").contains("Spinning counter-clockwise at 540°/s"));
		assertTrue(client.field_1724.method_36454() < 0.0f);
		type("press 76", "tick");
		assertTrue(type("/afk status").contains("Spinning clockwise at 540°/s"));
		type("press 76", "tick");
		assertTrue(type("/afk status").contains("Status: Idle"));
		type("cursor out", "press 74", "tick");
		assertTrue(type("/afk status").contains("Status: Idle"));
	}
}
