// Stand-in for the game's Window: a real GLFW window with no graphics context where a display
// is there, else handle 0.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public final class class_1041 {
	public static final int WIDTH = 320, HEIGHT = 240;
	private final long handle;

	public class_1041() {
		long window = 0L;
		if (GLFW.glfwInit()) {
			GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
			window = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "aldevex", 0L, 0L);
		}
		handle = window;
	}

	public long method_4490() {
		return handle;
	}
}
