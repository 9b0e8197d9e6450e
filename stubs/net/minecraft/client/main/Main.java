// Stand-in for the game's client start: starts the stand-in client, loads the mod as the Fabric
// loader does, then takes typed lines for chat, keys, the pointer and ticks from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_1041;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

public final class Main {
	private static final Map<String, String> LANG = new HashMap<>();
	private static final StringBuilder OUT = new StringBuilder();
	private static final FabricClientCommandSource SOURCE = new FabricClientCommandSource() {
		@Override
		public void sendFeedback(class_2561 message) {
			OUT.append(show(message)).append('\n');
		}

		@Override
		public void sendError(class_2561 message) {
			OUT.append("[error] ").append(show(message)).append('\n');
		}
	};
	private static CommandDispatcher<FabricClientCommandSource> dispatcher;

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			System.out.println(type(line));
		}
	}

	/** Starts the client with its player and window, and loads every mod on the classpath. */
	public static class_310 start() throws Exception {
		class_310 client = new class_310(new class_1041());
		client.field_1687 = new class_638();
		client.field_1724 = new class_746(0.5, 64, 0.5);
		cursor(client, true);
		Gson gson = new Gson();
		Enumeration<URL> mods = Main.class.getClassLoader().getResources("fabric.mod.json");
		while (mods.hasMoreElements()) {
			JsonObject mod;
			try (Reader reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
				mod = gson.fromJson(reader, JsonObject.class);
			}
			InputStream lang = Main.class.getResourceAsStream("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
			if (lang != null) {
				try (Reader reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
					gson.fromJson(reader, JsonObject.class).entrySet().forEach(e -> LANG.put(e.getKey(), e.getValue().getAsString()));
				}
			}
			// Each entry must be a class name string here; Fabric also takes objects with an
			// adapter and a value.
			for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
				((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
			}
		}
		dispatcher = new CommandDispatcher<>();
		// Commands register once here, after every entrypoint has run; Fabric API fires this event
		// when a world's command tree arrives.
		ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
		return client;
	}

	/** A text as the game shows it, through the lang files. */
	private static String show(class_2561 text) {
		return String.format(LANG.getOrDefault(text.key(), text.key()), text.args());
	}

	/** Moves the pointer to the middle of the window, or beside it. */
	private static void cursor(class_310 client, boolean in) {
		long window = client.method_22683().method_4490();
		if (window == 0L) return;
		GLFW.glfwSetCursorPos(window, (in ? 0.5 : 1.5) * class_1041.WIDTH, (in ? 0.5 : 1.5) * class_1041.HEIGHT);
		GLFW.glfwPollEvents();
	}

	/** Takes one typed line; returns what it printed and then the status line. */
	public static String type(String line) {
		OUT.setLength(0);
		class_310 client = class_310.method_1551();
		String[] words = line.trim().split(" +");
		try {
			if (line.startsWith("/")) {
				dispatcher.execute(line.substring(1), SOURCE);
			} else {
				switch (words[0]) {
					case "block" -> client.field_1687.solid.add(pos(words));
					case "look" -> client.field_1765 = words.length < 4 ? new class_239(class_239.class_240.field_1333) : new class_3965(pos(words));
					case "bind" -> {
						for (class_304 key : client.keyBindings) {
							if (key.translationKey.equals(words[1])) key.code = Integer.parseInt(words[2]);
						}
					}
					case "press" -> client.keyPress(Integer.parseInt(words[1]));
					case "cursor" -> cursor(client, words[1].equals("in"));
					case "tick" -> {
						for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--) client.tick();
					}
					default -> OUT.append("unknown line: ").append(line).append('\n');
				}
			}
		} catch (CommandSyntaxException e) {
			OUT.append(e.getMessage()).append('\n');
		} catch (NumberFormatException | IndexOutOfBoundsException e) {
			OUT.append("bad line: ").append(line).append('\n');
		}
		class_746 player = client.field_1724;
		class_437 screen = client.field_1755;
		OUT.append(String.format(Locale.ROOT, "player %.2f %.2f %.2f yaw %.1f | screen %s | pauseOnLostFocus %b",
				player.x, player.y, player.z, player.method_36454(), screen == null ? "none" : screen.getClass().getSimpleName(), client.field_1690.field_1837));
		return OUT.toString();
	}

	private static class_2338 pos(String[] words) {
		return new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}
}
