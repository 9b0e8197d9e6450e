/*
 * Walks /afk status through idle, target set, and circling with spinning in one test, each step
 * building on the state the last one left.
 */
package com.aldevex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A new game whose config file holds no number, so the default spin speed stays 360. */
class StatusTest extends GameTest {
	@BeforeAll
	static void start() throws Exception {
		boot("defaultSpinSpeed=fast");
	}

	@Test
	void statusTellsWhatRuns() {
		assertTrue(type("/afk status").contains("Status: Idle"));
		type("look 3 63 0", "/afk settarget");
		assertTrue(type("/afk status").contains("Status: Target set at [3, 63, 0], idle"));
		type("/afk circle 2", "/afk spin");
		assertTrue(type("/afk status").contains("Status: Circling around [3, 63, 0] with radius 2.0, Spinning clockwise at 360°/s"));
	}
}
