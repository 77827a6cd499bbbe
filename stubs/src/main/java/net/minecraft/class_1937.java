// Stand-in for Minecraft's World: flat ground with heightmaps, and the chunks loaded so far.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.HashSet;
import java.util.Set;

public class class_1937 {
	private static final class_2960 DIMENSIONS = class_2960.method_60656("dimension");
	public static final class_5321<class_1937> field_25179 = new class_5321<>(DIMENSIONS, class_2960.method_60656("overworld"));
	public static final Codec<class_5321<class_1937>> field_25178 = Codec.of(key -> key.toString(),
			data -> new class_5321<>(DIMENSIONS, class_2960.parse((String) data)));
	/**
	 * The top block of the ground, in every column.
	 */
	public static final int GROUND_Y = 64;

	private final class_5321<class_1937> key;
	private final Set<Long> loadedChunks = new HashSet<>();

	public class_1937(class_5321<class_1937> key) {
		this.key = key;
	}

	public class_5321<class_1937> method_27983() {
		return key;
	}

	public int method_8615() {
		return 63;
	}

	public int method_31607() {
		return -64;
	}

	/**
	 * The first free y above the ground; a chunk that is not loaded has no blocks yet, so it gives the bottom.
	 */
	public int method_8624(class_2902.class_2903 type, int x, int z) {
		return loadedChunks.contains(chunkKey(x >> 4, z >> 4)) ? GROUND_Y + 1 : method_31607();
	}

	public void method_8402(int chunkX, int chunkZ, class_2806 status, boolean create) {
		if (create) {
			loadedChunks.add(chunkKey(chunkX, chunkZ));
		}
	}

	private static long chunkKey(int chunkX, int chunkZ) {
		return ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
	}
}
