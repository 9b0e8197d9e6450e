// Stand-in for the game's Mouse: remembers whether the cursor is free.
package net.minecraft;

public final class class_312 {
	public boolean cursorFree;

	public void method_1610() {
		// Only sets the flag; the game also releases the GLFW cursor.
		cursorFree = true;
	}
}
