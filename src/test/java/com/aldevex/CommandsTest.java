/*
 * Drives /afk commands by typed lines in one game with no config file, then checks position and
 * yaw after ticks. Most tests start from newPlayer, which stops circling and spinning first, and
 * turn gives the yaw change over one tick.
 */
package com.aldevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.minecraft.class_3532;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandsTest extends GameTest {
	@BeforeAll
	static void start() throws Exception {
		boot(null);
	}

	/** The player's turn over one tick. */
	private static float turn() {
		float before = client.field_1724.method_36454();
		type("tick");
		// Wrapping keeps a turn across the ±180 seam small: going from 170 to -172 differs by
		// -342, which wraps to 18.
		return class_3532.method_15393(client.field_1724.method_36454() - before);
	}

	@Test
	void settargetTakesTheBlockUnderTheCrosshair() {
		assertTrue(type("look", "/afk settarget").contains("[error] Look at a block to set it as the target"));
		assertTrue(type("look 3 63 -2", "/afk settarget").contains("Target set to [3, 63, -2]"));
	}

	@Test
	void circlingWalksRoundTheTargetFacingIt() {
		class_746 player = newPlayer();
		type("look 3 63 0", "/afk settarget", "/afk circle 2", "tick 60");
		double dx = player.x - 3.5, dz = player.z - 0.5;
		assertEquals(2.0, Math.hypot(dx, dz), 0.2);
		// Part of the way round from the west side, where it started
		assertTrue(dz > 1.0, "z " + player.z);
		// This is the yaw that faces the target centre: a player 2 west of it (dx -2, dz 0) gives
		// atan2(0, 2) - 90 = -90.
		float facing = (float) Math.toDegrees(Math.atan2(-dz, -dx)) - 90.0f;
		assertEquals(0.0f, class_3532.method_15393(facing - player.method_36454()), 15.0f);
	}

	@Test
	void circlingIsHeldBackByWallsAndMissingGroundBelowRadiusOneOnlyByGround() {
		// The wall fills x 1 to 2 between the spawn at x 0.5 and the circles round the target
		// centre at x 3.5.
		for (int z = -3; z <= 3; z++) type("block 1 64 " + z);
		type("look 3 63 0", "/afk settarget");
		class_746 player = newPlayer();
		// The player stops walking at the wall; only the momentum it had carries it a little way in
		type("/afk circle 2", "tick 40");
		assertTrue(player.x < 1.2, "walked through the wall at radius 2: x " + player.x);
		player = newPlayer();
		type("/afk circle 0.8", "tick 40");
		assertTrue(player.x > 2.0, "held back at radius 0.8: x " + player.x);
		player = newPlayer();
		// The tick adds no gravity, so the player hangs at y 70 over air; x staying exactly 0.5
		// means it was never moved.
		player.y = 70.0;
		type("/afk circle 0.8", "tick 20");
		assertEquals(0.5, player.x, 1e-9);
	}

	@Test
	void spinTurnsTheStatedWayEasingUpToTheSpeed() {
		// Degrees a tick at full speed: the default 360°/s is 18
		Map<String, Float> spins = Map.of("/afk spin", 18.0f, "/afk spin 720", 36.0f, "/afk spin left", -18.0f,
				"/afk spin left 100", -5.0f, "/afk spin right", 18.0f, "/afk spin right 200", 10.0f);
		spins.forEach((command, perTick) -> {
			newPlayer();
			type(command);
			// The first tick after starting turns 5% of full speed, 0.9° for 18° a tick; 200 ticks
			// later it turns at full speed.
			assertEquals(perTick * 0.05f, turn(), 1e-3f, command);
			type("tick 200");
			assertEquals(perTick, turn(), 1e-3f, command);
			assertTrue(Math.abs(client.field_1724.method_36454()) <= 180.0f, command);
		});
	}

	@Test
	void stopEndsCirclingAndSpinning() {
		class_746 player = newPlayer();
		type("look 3 63 0", "/afk settarget", "/afk circle 2", "/afk spin", "tick 10");
		assertTrue(type("/afk stop").contains("Stopped circling and spinning"));
		// Ten ticks cut leftover velocity to 0.546^10, about 0.24% of what it was, before the
		// position is taken.
		type("tick 10");
		double x = player.x, z = player.z;
		assertEquals(0.0f, turn());
		type("tick 10");
		assertEquals(x, player.x, 1e-3);
		assertEquals(z, player.z, 1e-3);
	}
}
