// Stand-in for Minecraft's VillagerProfession.
package net.minecraft;

public final class class_3852 {
	public static final class_5321<class_3852> field_17051 = new class_5321<>(class_2960.method_60656("villager_profession"), class_2960.method_60656("none"));
}
