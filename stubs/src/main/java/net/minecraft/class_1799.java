// Stand-in for Minecraft's ItemStack.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799("minecraft:air", 0);
	/**
	 * Accepts any id and count, even air or zero; Minecraft's codec rejects empty stacks.
	 */
	public static final Codec<class_1799> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			Codec.STRING.fieldOf("id").forGetter(stack -> stack.item),
			Codec.INT.fieldOf("count").forGetter(stack -> stack.count)
	).apply(instance, class_1799::new));

	private final String item;
	private final int count;

	public class_1799(String item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean method_7960() {
		return count <= 0 || item.equals(field_8037.item);
	}

	public class_1799 method_7972() {
		return method_7960() ? field_8037 : new class_1799(item, count);
	}

	@Override
	public String toString() {
		return count + " " + item;
	}
}
