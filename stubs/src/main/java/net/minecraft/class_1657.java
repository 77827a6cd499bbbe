// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

public class class_1657 extends class_1297 {
	private final class_1661 inventory = new class_1661();
	public final class_1703 field_7498 = new class_1703(this);
	public class_1703 field_7512 = field_7498;

	public class_1661 method_31548() {
		return inventory;
	}

	public boolean method_45015() {
		return field_7512 != field_7498;
	}

	public void method_7346() {
		field_7512 = field_7498;
	}

	public void method_7353(class_2561 message, boolean overlay) {
	}
}
