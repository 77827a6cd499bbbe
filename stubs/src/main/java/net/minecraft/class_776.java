// Stand-in for Minecraft's BlockRenderManager.
package net.minecraft;

public class class_776 {
}
