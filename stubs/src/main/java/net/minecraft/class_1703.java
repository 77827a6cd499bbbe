// Stand-in for Minecraft's ScreenHandler.
package net.minecraft;

public class class_1703 {
	private final class_1657 player;

	public class_1703(class_1657 player) {
		this.player = player;
	}

	/**
	 * Sends every slot of the inventory to the player's client.
	 */
	public void method_37420() {
		if (player instanceof class_3222 serverPlayer && serverPlayer.field_13987 != null) {
			class_1661 inventory = player.method_31548();
			for (int slot = 0; slot < inventory.method_5439(); slot++) {
				serverPlayer.field_13987.method_14364(inventory.method_61497(slot));
			}
		}
	}
}
