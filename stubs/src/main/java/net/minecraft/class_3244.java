// Stand-in for Minecraft's ServerPlayNetworkHandler.
package net.minecraft;

public class class_3244 {
	public class_3222 field_14140;
	private final class_310 client;

	public class_3244(class_3222 player, class_310 client) {
		this.field_14140 = player;
		this.client = client;
	}

	/**
	 * In one JVM the packet reaches the client at once.
	 */
	public void method_14364(class_2596 packet) {
		packet.apply(client);
	}
}
