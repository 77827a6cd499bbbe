// Stand-in for Minecraft's ServerWorld: villages spread from the world's seed.
package net.minecraft;

import java.util.Random;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	/**
	 * Villages spread as in the game: one at a seeded chunk in each region of 34 × 34 chunks, at least 8 chunks
	 * from the next region's.
	 */
	private static final int VILLAGE_SPACING = 34;
	private static final int VILLAGE_SEPARATION = 8;
	private static final long VILLAGE_SALT = 10387312L;

	private final MinecraftServer server;
	private final long seed;
	private final boolean villages;

	public class_3218(MinecraftServer server, class_5321<class_1937> key, long seed, boolean villages) {
		super(key);
		this.server = server;
		this.seed = seed;
		this.villages = villages;
	}

	public MinecraftServer method_8503() {
		return server;
	}

	/**
	 * The village nearest to the center whose chunk lies within radius chunks of the center's chunk on each
	 * axis, or null when there is none.
	 */
	public class_2338 method_8487(class_6862 structures, class_2338 center, int radius, boolean skipReferenced) {
		if (!villages || !structures.equals(class_7045.field_37045)) {
			return null;
		}
		int centerChunkX = center.method_10263() >> 4;
		int centerChunkZ = center.method_10260() >> 4;
		class_2338 nearest = null;
		long nearestDistance = Long.MAX_VALUE;
		for (int regionX = Math.floorDiv(centerChunkX - radius, VILLAGE_SPACING); regionX <= Math.floorDiv(centerChunkX + radius, VILLAGE_SPACING); regionX++) {
			for (int regionZ = Math.floorDiv(centerChunkZ - radius, VILLAGE_SPACING); regionZ <= Math.floorDiv(centerChunkZ + radius, VILLAGE_SPACING); regionZ++) {
				Random random = new Random(regionX * 341873128712L + regionZ * 132897987541L + seed + VILLAGE_SALT);
				int chunkX = regionX * VILLAGE_SPACING + random.nextInt(VILLAGE_SPACING - VILLAGE_SEPARATION);
				int chunkZ = regionZ * VILLAGE_SPACING + random.nextInt(VILLAGE_SPACING - VILLAGE_SEPARATION);
				if (Math.abs(chunkX - centerChunkX) > radius || Math.abs(chunkZ - centerChunkZ) > radius) {
					continue;
				}
				class_2338 village = new class_2338(chunkX * 16 + 8, GROUND_Y, chunkZ * 16 + 8);
				long dx = village.method_10263() - center.method_10263();
				long dz = village.method_10260() - center.method_10260();
				if (dx * dx + dz * dz < nearestDistance) {
					nearestDistance = dx * dx + dz * dz;
					nearest = village;
				}
			}
		}
		return nearest;
	}
}
