// Stand-in for Minecraft's KeyBinding.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	/**
	 * Every registered binding; key events reach them while no screen is open.
	 */
	public static final List<class_304> ALL = new ArrayList<>();

	public final class_3675.class_306 boundKey;
	private boolean pressed;

	/**
	 * Ignores translationKey and category, which Minecraft's binding keeps, and never adds itself
	 * to ALL.
	 */
	public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
		this.boundKey = new class_3675.class_306(type, code);
	}

	public boolean method_1434() {
		return pressed;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	public boolean method_1417(class_11908 input) {
		return boundKey.method_1442() == class_3675.class_307.field_1668 && input.comp_4795() == boundKey.method_1444();
	}

	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) {
			return new class_11900(id);
		}
	}
}
