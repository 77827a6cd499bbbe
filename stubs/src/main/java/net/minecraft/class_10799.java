// Stand-in for Minecraft's RenderPipelines: a pipeline is only its name here.
package net.minecraft;

public final class class_10799 {
	public static final String field_56883 = "minecraft:pipeline/gui_textured";
}
