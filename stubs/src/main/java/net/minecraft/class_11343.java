// Stand-in for Minecraft's StackWithSlot.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record class_11343(int comp_4211, class_1799 comp_4212) {
	public static final Codec<class_11343> field_60354 = RecordCodecBuilder.create(instance -> instance.group(
			Codec.INT.fieldOf("Slot").forGetter(class_11343::comp_4211),
			class_1799.CODEC.fieldOf("item").forGetter(class_11343::comp_4212)
	).apply(instance, class_11343::new));

	public boolean method_71368(int size) {
		return comp_4211 >= 0 && comp_4211 < size;
	}
}
