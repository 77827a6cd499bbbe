// Stand-in for Minecraft's Screen.
package net.minecraft;

public abstract class class_437 {
	protected class_310 client;
	public int field_22789;
	public int field_22790;
	public class_327 field_22793;
	protected class_437(class_2561 title) {
	}

	/**
	 * Only stores these four values; Minecraft's Screen also clears its widgets and runs its own
	 * setup.
	 */
	public void init(class_310 client, int width, int height) {
		this.client = client;
		this.field_22789 = width;
		this.field_22790 = height;
		this.field_22793 = client.textRenderer;
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
	}

	public boolean method_25402(class_11909 click, boolean doubleClick) {
		return false;
	}

	public boolean method_25406(class_11909 click) {
		return false;
	}

	public boolean method_25404(class_11908 input) {
		return false;
	}

	public boolean method_16803(class_11908 input) {
		return false;
	}

	public void method_25419() {
		client.method_1507(null);
	}

	public boolean method_25421() {
		return true;
	}

	public boolean method_73150() {
		return false;
	}
}
