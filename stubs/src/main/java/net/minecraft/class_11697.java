// Stand-in for Minecraft's class_11697, which a renderer context holds.
package net.minecraft;

public class class_11697 {
}
