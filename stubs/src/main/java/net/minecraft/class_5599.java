// Stand-in for Minecraft's LoadedEntityModels.
package net.minecraft;

public class class_5599 {
}
