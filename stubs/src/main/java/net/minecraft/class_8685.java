// Stand-in for Minecraft's SkinTextures.
package net.minecraft;

public record class_8685(class_12079.class_10726 body, class_12079.class_10726 cape, class_12079.class_10726 elytra,
		class_7920 model, boolean secure) {
}
