// Stand-in for Minecraft's Packet.
package net.minecraft;

public interface class_2596 {
	void apply(class_310 client);
}
