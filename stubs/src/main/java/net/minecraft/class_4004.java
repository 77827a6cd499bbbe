// Stand-in for Minecraft's VillagerHeldItemFeatureRenderer.
package net.minecraft;

public class class_4004 extends class_3887 {
	public class_4004(class_922<?, ?, ?> context) {
		super(context);
	}
}
