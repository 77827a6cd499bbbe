// Stand-in for Minecraft's VillagerClothingFeatureRenderer.
package net.minecraft;

public class class_3885 extends class_3887 {
	public class_3885(class_922<?, ?, ?> context, class_3300 resourceManager, String entityType, class_620 model, class_620 babyModel) {
		// Drops all but the context; Minecraft's renderer keeps the rest to draw the clothing.
		super(context);
	}
}
