// Stand-in for the game's Screen: Escape closes it; the drawing steps draw nothing.
package net.minecraft;

public class class_437 {
	protected class_310 field_22787;

	protected class_437(class_2561 title) {
	}

	protected void method_25426() {
	}

	public boolean method_25421() {
		return true;
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	public boolean method_25404(class_11908 input) {
		// Only Escape is handled here; the game's screens also move focus with Tab and the arrow
		// keys.
		if (input.key() != 256) return false;
		method_25419();
		return true;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
	}

	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
	}

	public void method_52752(class_332 context) {
	}

	public void method_57735(class_332 context) {
	}

	public void method_57736(class_332 context, int x, int y, int width, int height) {
	}

	public void method_57734(class_332 context) {
	}

	public void method_57728(class_332 context, float delta) {
	}
}
