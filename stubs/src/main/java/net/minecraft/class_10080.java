// Stand-in for Minecraft's VillagerEntityRenderState.
package net.minecraft;

public class class_10080 extends class_10427 {
	public boolean field_53605;
	public class_3850 field_53606;
}
