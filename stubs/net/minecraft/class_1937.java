// Stand-in for the game's World: every block below y 64 is solid ground, and more solid blocks
// can be placed.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1937 implements class_1922 {
	public final Set<class_2338> solid = new HashSet<>();

	public class_2680 method_8320(class_2338 pos) {
		return pos.y() < 64 || solid.contains(pos) ? class_2680.SOLID : class_2680.AIR;
	}
}
