// Stand-in for the game's MathHelper.
package net.minecraft;

public final class class_3532 {
	public static double method_15349(double y, double x) {
		return Math.atan2(y, x);
	}

	/** Wraps into [-180, 180). */
	public static float method_15393(float degrees) {
		float wrapped = degrees % 360.0f;
		if (wrapped >= 180.0f) wrapped -= 360.0f;
		if (wrapped < -180.0f) wrapped += 360.0f;
		return wrapped;
	}
}
