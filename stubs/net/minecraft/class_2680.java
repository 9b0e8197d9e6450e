// Stand-in for the game's BlockState: solid or not.
package net.minecraft;

public record class_2680(boolean solid) {
	public static final class_2680 SOLID = new class_2680(true), AIR = new class_2680(false);

	public boolean method_26212(class_1922 world, class_2338 pos) {
		return solid;
	}
}
