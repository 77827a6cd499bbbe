// Stand-in for Minecraft's VillagerType.
package net.minecraft;

public final class class_3854 {
	public static final class_5321<class_3854> field_17073 = new class_5321<>(class_2960.method_60656("villager_type"), class_2960.method_60656("plains"));
}
