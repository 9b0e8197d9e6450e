// Stand-in for the game's ClientPlayerEntity: position, yaw and velocity.
package net.minecraft;

public final class class_746 {
	public double x, y, z;
	private float yaw;
	private class_243 velocity = new class_243(0, 0, 0);

	public class_746(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public float method_36454() {
		return yaw;
	}

	public void method_36456(float yaw) {
		this.yaw = yaw;
	}

	public class_243 method_18798() {
		return velocity;
	}

	public void method_18800(double x, double y, double z) {
		velocity = new class_243(x, y, z);
	}
}
