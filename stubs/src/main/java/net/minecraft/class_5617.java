// Stand-in for Minecraft's EntityRendererFactory and its Context.
package net.minecraft;

public interface class_5617 {
	class class_5618 {
		private final class_10442 itemModelManager;
		private final class_3300 resourceManager;

		public class_5618(class_898 dispatcher, class_10442 itemModelManager, class_330 mapRenderer, class_776 blockRenderManager,
				class_3300 resourceManager, class_5599 models, class_10201 equipmentModelLoader, class_11697 class11697,
				class_327 textRenderer, class_11786 class11786) {
			this.itemModelManager = itemModelManager;
			this.resourceManager = resourceManager;
		}

		/**
		 * Any layer gives an empty part; Minecraft builds it from the loaded models.
		 */
		public class_630 method_32167(class_5601 layer) {
			return new class_630();
		}

		public class_3300 method_32169() {
			return resourceManager;
		}

		public class_10442 itemModelManager() {
			return itemModelManager;
		}
	}
}
