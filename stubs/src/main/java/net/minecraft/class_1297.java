// Stand-in for Minecraft's Entity.
package net.minecraft;

public class class_1297 {
	public double x;
	public double y;
	public double z;
	public float yaw;
	public float pitch;
	public boolean alive = true;

	/**
	 * Just this flag; Minecraft's tests removal instead.
	 */
	public boolean method_5805() {
		return alive;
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

	public float method_36455() {
		return pitch;
	}

	/**
	 * Nothing rides anything in the stand-in.
	 */
	public void method_5848() {
	}
}
