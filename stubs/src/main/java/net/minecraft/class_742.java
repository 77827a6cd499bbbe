// Stand-in for Minecraft's AbstractClientPlayerEntity.
package net.minecraft;

public class class_742 extends class_1657 {
	/**
	 * The profile's own skin; the stand-in has no skin server.
	 */
	private static final class_8685 PROFILE_SKIN = new class_8685(
			new class_12079.class_10726(class_2960.method_60656("entity/player/wide/steve")), null, null, class_7920.field_41123, false);

	public class_8685 method_52814() {
		return PROFILE_SKIN;
	}
}
