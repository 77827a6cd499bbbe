// Stand-in for Minecraft's VillagerResemblingModel.
package net.minecraft;

public class class_620 {
	public class_620(class_630 root) {
	}
}
