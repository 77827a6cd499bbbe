// Stand-in for Minecraft's MapRenderer.
package net.minecraft;

public class class_330 {
}
