// Stand-in for Minecraft's StructureTags.
package net.minecraft;

public final class class_7045 {
	public static final class_6862 field_37045 = new class_6862(class_2960.method_60656("village"));
}
