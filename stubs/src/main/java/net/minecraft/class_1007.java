// Stand-in for Minecraft's PlayerEntityRenderer.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_10055, class_630> {
	public class_1007(class_5617.class_5618 context) {
		super(context, context.method_32167(class_5602.field_27577), 0.5f);
	}

	@Override
	public class_10055 method_55269() {
		return new class_10055();
	}

	@Override
	public void method_62355(class_742 player, class_10055 state, float tickDelta) {
		super.method_62355(player, state, tickDelta);
		// Sets only the skin; Minecraft's also fills cape, pose and more.
		state.skinTextures = player.method_52814();
	}

	@Override
	public class_2960 method_3885(class_10055 state) {
		return state.skinTextures.body().texturePath();
	}
}
