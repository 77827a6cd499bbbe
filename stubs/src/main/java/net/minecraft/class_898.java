// Stand-in for Minecraft's EntityRenderDispatcher.
package net.minecraft;

import java.util.function.Supplier;

public class class_898 {
	private final class_10442 field_55289 = new class_10442();
	private final class_330 field_53188 = new class_330();
	private final class_776 field_38886 = new class_776();
	private final class_11697 field_61796 = new class_11697();
	private final class_327 field_4689;
	private final Supplier<class_5599> field_27760 = class_5599::new;
	private final class_10201 field_55290 = new class_10201();
	private final class_11786 field_62254 = new class_11786();
	private class_1007 playerRenderer;

	public class_898(class_327 textRenderer) {
		this.field_4689 = textRenderer;
	}

	public void method_14491(class_3300 manager) {
		// Builds only one player renderer; Minecraft builds one for each entity type, and separate
		// player renderers for wide and slim skins.
		playerRenderer = new class_1007(new class_5617.class_5618(this, field_55289, field_53188, field_38886, manager,
				field_27760.get(), field_55290, field_61796, field_4689, field_62254));
	}

	/**
	 * Players are the only entities of the stand-in.
	 */
	@SuppressWarnings("unchecked")
	public <T extends class_1297> class_897<? super T, ?> method_3953(T entity) {
		return entity instanceof class_742 ? playerRenderer : null;
	}

	@SuppressWarnings("unchecked")
	public <S extends class_10017> class_897<?, ? super S> method_68832(S state) {
		return state instanceof class_10055 ? playerRenderer : null;
	}
}
