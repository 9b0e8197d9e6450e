// Stand-in for the game's GameOptions: only pauseOnLostFocus.
package net.minecraft;

public final class class_315 {
	public boolean field_1837 = true;
}
