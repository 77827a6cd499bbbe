// Stand-in for Minecraft's ItemModelManager.
package net.minecraft;

public class class_10442 {
}
