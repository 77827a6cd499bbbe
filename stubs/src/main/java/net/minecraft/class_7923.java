// Stand-in for Minecraft's Registries.
package net.minecraft;

public final class class_7923 {
	public static final class_2378<class_3854> field_41194 = new class_2378<>();
	public static final class_2378<class_3852> field_41195 = new class_2378<>();

	static {
		// One entry each, where Minecraft registers every vanilla type and profession.
		field_41194.register(class_3854.field_17073, new class_3854());
		field_41195.register(class_3852.field_17051, new class_3852());
	}
}
