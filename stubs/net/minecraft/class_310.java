// Stand-in for the game's MinecraftClient: one instance that holds the player, world, options,
// screen and key bindings, ticks and routes key presses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public final class class_310 {
	private static class_310 instance;

	public class_746 field_1724;
	public class_638 field_1687;
	public class_239 field_1765;
	public final class_315 field_1690 = new class_315();
	public class_437 field_1755;
	public final class_312 field_1729 = new class_312();
	public final List<class_304> keyBindings = new ArrayList<>();
	private final class_1041 window;

	public class_310(class_1041 window) {
		this.window = window;
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_1041 method_22683() {
		return window;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) {
			screen.field_22787 = this;
			screen.method_25426();
		}
	}

	/** Moves the player by its velocity, damps it as ground friction does, then ends the tick. */
	public void tick() {
		// Unlike the game, there is no gravity or block collision: the player moves straight by
		// its velocity, and y velocity is kept.
		class_243 v = field_1724.method_18798();
		field_1724.x += v.field_1352;
		field_1724.y += v.field_1351;
		field_1724.z += v.field_1350;
		field_1724.method_18800(v.field_1352 * 0.546, v.field_1351, v.field_1350 * 0.546);
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/** A key press goes to the open screen, else counts on each key binding bound to it. */
	public void keyPress(int code) {
		class_11908 input = new class_11908(code, 0, 0);
		if (field_1755 != null) {
			field_1755.method_25404(input);
			return;
		}
		for (class_304 key : keyBindings) {
			if (key.method_1417(input)) key.presses++;
		}
	}
}
