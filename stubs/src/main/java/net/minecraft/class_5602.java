// Stand-in for Minecraft's EntityModelLayers.
package net.minecraft;

/**
 * Unlike Minecraft's class, this stub registers none of these layers.
 */
public final class class_5602 {
	public static final class_5601 field_27577 = new class_5601(class_2960.method_60656("player"), "main");
	public static final class_5601 field_27675 = new class_5601(class_2960.method_60656("villager"), "main");
	public static final class_5601 field_55121 = new class_5601(class_2960.method_60656("villager_baby"), "main");
}
