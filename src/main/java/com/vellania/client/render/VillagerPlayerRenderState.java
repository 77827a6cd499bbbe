/*
 * Empty client-only render state subclass that VillagerPlayerRenderer creates and then fills in.
 */
package com.vellania.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10080;

@Environment(EnvType.CLIENT)
public final class VillagerPlayerRenderState extends class_10080 {
}
