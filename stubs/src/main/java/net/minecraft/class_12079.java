// Stand-in for Minecraft's AssetInfo.
package net.minecraft;

public interface class_12079 {
	record class_10726(class_2960 id, class_2960 texturePath) implements class_12079 {
		public class_10726(class_2960 id) {
			this(id, class_2960.method_60655(id.namespace(), "textures/" + id.path() + ".png"));
		}
	}
}
