/*
 * Client-only renderer that draws a player (class_742) using villager model parts and texture. The
 * constructor bakes the base model and adds two layers. The texture lookup ignores the state and
 * returns one fixed texture. Each state update first lets the superclass and class_10427 fill the
 * state, then overwrites two fields with fixed values, so those fields never vary between players.
 */
package com.vellania.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10427;
import net.minecraft.class_2960;
import net.minecraft.class_3850;
import net.minecraft.class_3852;
import net.minecraft.class_3854;
import net.minecraft.class_3885;
import net.minecraft.class_4004;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_620;
import net.minecraft.class_742;
import net.minecraft.class_7923;
import net.minecraft.class_922;

@Environment(EnvType.CLIENT)
public final class VillagerPlayerRenderer extends class_922<class_742, VillagerPlayerRenderState, class_620> {
	private static final class_2960 VILLAGER_TEXTURE = class_2960.method_60656("textures/entity/villager/villager.png");
	/**
	 * Built once from registry entries for class_3854.field_17073 and class_3852.field_17051 with
	 * level 1, and shared by every render state this renderer updates.
	 */
	private static final class_3850 DEFAULT_VILLAGER_DATA = new class_3850(
		class_7923.field_41194.method_47983(class_7923.field_41194.method_31140(class_3854.field_17073)),
		class_7923.field_41195.method_47983(class_7923.field_41195.method_31140(class_3852.field_17051)),
		1
	);

	public VillagerPlayerRenderer(class_5617.class_5618 context) {
		// The base model is a fresh class_620 baked from layer field_27675, passed to the
		// superclass together with 0.5f.
		super(context, new class_620(context.method_32167(class_5602.field_27675)), 0.5f);
		// The layer gets its own class_620 instances, one baked from the same layer as the base
		// model and one from field_55121, rather than reusing the base model.
		this.method_4046(new class_3885(
			this,
			context.method_32169(),
			"villager",
			new class_620(context.method_32167(class_5602.field_27675)),
			new class_620(context.method_32167(class_5602.field_55121))
		));
		this.method_4046(new class_4004(this));
	}

	public class_2960 method_3885(VillagerPlayerRenderState renderState) {
		return VILLAGER_TEXTURE;
	}

	/**
	 * A new empty state is returned on each call, so nothing carries over between players until
	 * method_62355 fills it.
	 */
	public VillagerPlayerRenderState method_55269() {
		return new VillagerPlayerRenderState();
	}

	@Override
	public void method_62355(class_742 player, VillagerPlayerRenderState renderState, float tickDelta) {
		super.method_62355(player, renderState, tickDelta);
		// Runs after the superclass copy so that copy cannot overwrite what this call stores, and
		// it is given this renderer's field_55298.
		class_10427.method_65579(player, renderState, this.field_55298);
		// These two assignments come last, so their fixed values replace anything the calls above
		// may have put in the same fields.
		renderState.field_53605 = false;
		renderState.field_53606 = DEFAULT_VILLAGER_DATA;
	}
}
