// Stand-in for Minecraft's LivingEntityRenderer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * It extends the raw class_897, so that a subclass can be handed where a class_897 of any entity and state type is
 * wanted, as EntityRenderDispatcherMixin does with VillagerPlayerRenderer.
 */
@SuppressWarnings("rawtypes")
public abstract class class_922<T extends class_1297, S extends class_10017, M> extends class_897 {
	protected final class_10442 field_55298;
	public final List<class_3887> features = new ArrayList<>();

	protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
		super(context);
		this.field_55298 = context.itemModelManager();
	}

	public abstract class_2960 method_3885(S state);

	public void method_62355(T entity, S state, float tickDelta) {
	}

	protected final boolean method_4046(class_3887 feature) {
		return features.add(feature);
	}
}
