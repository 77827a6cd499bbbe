// Stand-in for Minecraft's InputUtil.
package net.minecraft;

public final class class_3675 {
	public static boolean method_15987(class_1041 window, int code) {
		// Reads a set kept on the window; Minecraft asks GLFW for the key's state.
		return window.pressedKeys.contains(code);
	}

	public enum class_307 {
		field_1668
	}

	public record class_306(class_307 method_1442, int method_1444) {
	}
}
