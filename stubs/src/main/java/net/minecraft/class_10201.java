// Stand-in for Minecraft's EquipmentModelLoader.
package net.minecraft;

public class class_10201 {
}
