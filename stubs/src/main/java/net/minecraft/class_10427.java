// Stand-in for Minecraft's ItemHolderEntityRenderState.
package net.minecraft;

public class class_10427 extends class_10017 {
	public class_1799 heldItem = class_1799.field_8037;

	/**
	 * itemModelManager is ignored, whereas the game builds the held item's render state with it.
	 */
	public static void method_65579(class_1297 entity, class_10427 state, class_10442 itemModelManager) {
		if (entity instanceof class_1657 player) {
			state.heldItem = player.method_31548().method_5438(player.method_31548().method_67532());
		}
	}
}
