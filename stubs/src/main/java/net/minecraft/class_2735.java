// Stand-in for Minecraft's UpdateSelectedSlotS2CPacket.
package net.minecraft;

public record class_2735(int slot) implements class_2596 {
	@Override
	public void apply(class_310 client) {
		client.field_1724.method_31548().method_61496(slot);
	}
}
