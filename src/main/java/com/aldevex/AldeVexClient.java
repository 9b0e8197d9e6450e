/*
 * Client entry point that registers three key bindings with no default key, the /afk client
 * command tree and an end-of-tick handler, and routes them to CircleWalkManager, ConfigManager and
 * the AFK screen. Each tick first advances CircleWalkManager and reads key presses only while the
 * cursor hovers the window. AFK mode is shared static state: enterAfk saves one client option and
 * forces it false, and exitAfk writes it back and clears the screen.
 */
package com.aldevex;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_11908;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

public final class AldeVexClient implements ClientModInitializer {
	public static final String MOD_ID = "aldevex";

	/**
	 * Null until onInitializeClient runs, which is why isToggleKey checks it first.
	 */
	private static class_304 toggleKey;
	private static class_304 spinLeftKey;
	private static class_304 spinRightKey;

	private static boolean afkActive = false;
	private static boolean prevPauseOnLostFocus = false;

	@Override
	public void onInitializeClient() {
		// Register keybindings; the category may be created only once
		class_304.class_11900 category = class_304.class_11900.method_74698(class_2960.method_60655(MOD_ID, "keybinds"));
		// GLFW_KEY_UNKNOWN leaves each binding unassigned, so these keys do nothing until the
		// player assigns them.
		toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.aldevex.toggle_afk",
			GLFW.GLFW_KEY_UNKNOWN,
			category
		));

		spinLeftKey = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.aldevex.spin_left",
			GLFW.GLFW_KEY_UNKNOWN,
			category
		));

		spinRightKey = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.aldevex.spin_right",
			GLFW.GLFW_KEY_UNKNOWN,
			category
		));

		// Register client commands
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
			// Brigadier rejects out-of-range numbers before any executor runs: radius must be 0.5
			// to 10 and speed 1 to 3600. Each executor returns 1 even when it reports an error.
			dispatcher.register(
			ClientCommandManager.literal("afk")
				.then(ClientCommandManager.literal("settarget")
					.executes(ctx -> {
						class_310 mc = class_310.method_1551();
						CircleWalkManager manager = CircleWalkManager.getInstance();
						// Fails when there is no player or world or the crosshair hit is not a
						// block. On success the stored position is echoed, e.g. [10, 64, -3].
						if (manager.setTargetFromCrosshair(mc)) {
							class_2338 target = manager.getTargetBlock();
							ctx.getSource().sendFeedback(
								class_2561.method_43469("commands.aldevex.settarget.success", 
									String.format("[%d, %d, %d]", target.method_10263(), target.method_10264(), target.method_10260()))
							);
						} else {
							ctx.getSource().sendError(
								class_2561.method_43471("commands.aldevex.settarget.fail")
							);
						}
						return 1;
					})
				)
				.then(ClientCommandManager.literal("circle")
					.then(ClientCommandManager.argument("radius", DoubleArgumentType.doubleArg(0.5, 10.0))
						.executes(ctx -> {
							double radius = DoubleArgumentType.getDouble(ctx, "radius");
							CircleWalkManager manager = CircleWalkManager.getInstance();
							// startCircle returns false only when no target is stored, so
							// settarget must succeed first. The starting angle is the player's
							// current bearing from the block centre.
							if (manager.startCircle(radius)) {
								ctx.getSource().sendFeedback(
									class_2561.method_43469("commands.aldevex.circle.start", radius)
								);
							} else {
								ctx.getSource().sendError(
									class_2561.method_43471("commands.aldevex.circle.notarget")
								);
							}
							return 1;
						})
					)
				)
				.then(ClientCommandManager.literal("stop")
					.executes(ctx -> {
						// Ends both circling and spinning, and zeroes spin velocity at once
						// instead of easing down.
						CircleWalkManager.getInstance().stopAll();
						ctx.getSource().sendFeedback(
							class_2561.method_43471("commands.aldevex.stop")
						);
						return 1;
					})
				)
				.then(ClientCommandManager.literal("spin")
					.executes(ctx -> {
						// The bare spin form, like spin right, is clockwise at the configured
						// default. The reported speed is read separately from the same config
						// value that startSpin(true) uses.
						float speed = ConfigManager.getInstance().getDefaultSpinSpeed();
						CircleWalkManager.getInstance().startSpin(true);  // 時計回り
						ctx.getSource().sendFeedback(
							class_2561.method_43469("commands.aldevex.spin.start", "clockwise", speed)
						);
						return 1;
					})
					.then(ClientCommandManager.argument("speed", DoubleArgumentType.doubleArg(1.0, 3600.0))
						.executes(ctx -> {
							double speed = DoubleArgumentType.getDouble(ctx, "speed");
							// startSpin clamps to 1–3600 and divides by 20 ticks per second, so 90
							// becomes a target of 4.5 degrees per tick, approached through the
							// easing in tickSpin.
							CircleWalkManager.getInstance().startSpin(true, (float)speed);  // 時計回り
							ctx.getSource().sendFeedback(
								class_2561.method_43469("commands.aldevex.spin.start", "clockwise", speed)
							);
							return 1;
						})
					)
					.then(ClientCommandManager.literal("left")
						.executes(ctx -> {
							float speed = ConfigManager.getInstance().getDefaultSpinSpeed();
							// Counter-clockwise gives a negative per-tick target, e.g. -18 degrees
							// at 360 per second.
							CircleWalkManager.getInstance().startSpin(false);  // 反時計回り
							ctx.getSource().sendFeedback(
								class_2561.method_43469("commands.aldevex.spin.start", "counter-clockwise", speed)
							);
							return 1;
						})
						.then(ClientCommandManager.argument("speed", DoubleArgumentType.doubleArg(1.0, 3600.0))
							.executes(ctx -> {
								double speed = DoubleArgumentType.getDouble(ctx, "speed");
								CircleWalkManager.getInstance().startSpin(false, (float)speed);  // 反時計回り
								ctx.getSource().sendFeedback(
									class_2561.method_43469("commands.aldevex.spin.start", "counter-clockwise", speed)
								);
								return 1;
							})
						)
					)
					.then(ClientCommandManager.literal("right")
						.executes(ctx -> {
							float speed = ConfigManager.getInstance().getDefaultSpinSpeed();
							CircleWalkManager.getInstance().startSpin(true);  // 時計回り
							ctx.getSource().sendFeedback(
								class_2561.method_43469("commands.aldevex.spin.start", "clockwise", speed)
							);
							return 1;
						})
						.then(ClientCommandManager.argument("speed", DoubleArgumentType.doubleArg(1.0, 3600.0))
							.executes(ctx -> {
								double speed = DoubleArgumentType.getDouble(ctx, "speed");
								CircleWalkManager.getInstance().startSpin(true, (float)speed);  // 時計回り
								ctx.getSource().sendFeedback(
									class_2561.method_43469("commands.aldevex.spin.start", "clockwise", speed)
								);
								return 1;
							})
						)
					)
				)
				.then(ClientCommandManager.literal("status")
					.executes(ctx -> {
						CircleWalkManager manager = CircleWalkManager.getInstance();
						// Combines circle and spin parts, or falls back to a target-only or Idle
						// message.
						String status = manager.getStatusMessage();
						ctx.getSource().sendFeedback(
							class_2561.method_43469("commands.aldevex.status", status)
						);
						return 1;
					})
				)
				.then(ClientCommandManager.literal("speed")
					.executes(ctx -> {
						float currentSpeed = ConfigManager.getInstance().getDefaultSpinSpeed();
						ctx.getSource().sendFeedback(
							class_2561.method_43469("commands.aldevex.speed.current", currentSpeed)
						);
						return 1;
					})
					.then(ClientCommandManager.argument("speed", DoubleArgumentType.doubleArg(1.0, 3600.0))
						.executes(ctx -> {
							double speed = DoubleArgumentType.getDouble(ctx, "speed");
							// Only spins started later without an explicit speed pick this up,
							// including key toggles. A running spin keeps the per-tick target
							// computed when it started.
							ConfigManager.getInstance().setDefaultSpinSpeed((float)speed);
							ctx.getSource().sendFeedback(
								class_2561.method_43469("commands.aldevex.speed.set", speed)
							);
							return 1;
						})
					)
				)
			);
		});

		// 毎クライアント tick で処理
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// CircleWalkManager.tick runs before the hover check, so circling and spinning keep
			// updating with the cursor outside the window; only key handling is skipped.
			if (client == null) return;
			
			// Handle circle walking and spinning effects
			CircleWalkManager.getInstance().tick(client);

			// マウスが window にホバーしていない場合は何もしない
			if (!isMouseHoveringWindow(client)) return;
			
			// Toggle AFK with configured key
			while (toggleKey.method_1436()) toggleAfk(client);
			
			// Toggle spin left with configured key
			while (spinLeftKey.method_1436()) {
				// Each queued press is handled in turn. toggleSpin stops a spin in the same
				// direction and otherwise starts or reverses it, so two presses of one key from
				// rest leave it stopped.
				CircleWalkManager.getInstance().toggleSpin(false);
			}
			
			// Toggle spin right with configured key
			while (spinRightKey.method_1436()) {
				CircleWalkManager.getInstance().toggleSpin(true);
			}
		});
	}

	public static boolean isAfkActive() {
		return afkActive;
	}

	public static boolean isToggleKey(class_11908 input) {
		return toggleKey != null && toggleKey.method_1417(input);
	}

	public static boolean isMouseHoveringWindow(class_310 client) {
		// A missing window or a zero GLFW handle counts as not hovering.
		if (client == null || client.method_22683() == null) return false;
		long window = client.method_22683().method_4490();
		if (window == 0L) return false;
		// GLFW の属性でウィンドウに対してカーソルがホバーしているかを確認
		return GLFW.glfwGetWindowAttrib(window, GLFW.GLFW_HOVERED) == GLFW.GLFW_TRUE;
	}

	// AFK 画面の開閉をトグル
	public static void toggleAfk(class_310 client) {
		// The choice follows whether an AfkScreen is currently open, not the afkActive flag.
		if (client == null) return;
		// 現在の画面が自分の Screen か確認
		if (client.field_1755 instanceof AfkScreen) {
			exitAfk(client);
		} else {
			enterAfk(client);
		}
	}

	private static void enterAfk(class_310 client) {
		if (!afkActive) {
			// Saved only on the inactive-to-active transition, so a second enterAfk does not
			// overwrite the saved value with the false written here.
			prevPauseOnLostFocus = client.field_1690.field_1837;
			client.field_1690.field_1837 = false;
		}
		afkActive = true;
		client.method_1507(new AfkScreen());
	}

	public static void exitAfk(class_310 client) {
		if (client == null) return;
		// Passes null to method_1507 where enterAfk passed a new AfkScreen.
		afkActive = false;
		client.field_1690.field_1837 = prevPauseOnLostFocus;
		client.method_1507(null);
	}
}
