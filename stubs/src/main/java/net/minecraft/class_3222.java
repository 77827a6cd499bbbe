// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
	private final MinecraftServer server;
	private class_3218 world;
	public class_3244 field_13987;

	public class_3222(MinecraftServer server, class_3218 world) {
		this.server = server;
		this.world = world;
	}

	public class_3218 method_51469() {
		return world;
	}

	@Override
	public void method_7353(class_2561 message, boolean overlay) {
		if (field_13987 != null) {
			field_13987.method_14364(client -> client.showMessage(message, overlay));
		}
	}

	/**
	 * The stand-in's ground is flat and safe everywhere, so the spot is the given one on the surface.
	 */
	public class_2338 method_14245(class_3218 world, class_2338 position) {
		int y = world.method_8624(class_2902.class_2903.field_13203, position.method_10263(), position.method_10260());
		return new class_2338(position.method_10263(), y, position.method_10260());
	}

	/**
	 * flags and resetCamera are ignored, and the result is always true, whereas Minecraft's
	 * teleport also applies relative-movement flags.
	 */
	public boolean method_48105(class_3218 world, double x, double y, double z, Set<?> flags, float yaw, float pitch, boolean resetCamera) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
		return true;
	}

	/**
	 * Saves only the dimension, position, rotation, inventory and selected slot, whereas
	 * Minecraft's player saves far more.
	 */
	public void method_5652(class_11372 view) {
		class_1661 inventory = method_31548();
		List<class_11343> stacks = new ArrayList<>();
		for (int slot = 0; slot < inventory.method_5439(); slot++) {
			if (!inventory.method_5438(slot).method_7960()) {
				stacks.add(new class_11343(slot, inventory.method_5438(slot)));
			}
		}
		view.method_71468("Dimension", class_1937.field_25178, world.method_27983());
		view.method_71468("Pos", Codec.DOUBLE.listOf(), List.of(x, y, z));
		view.method_71468("Rotation", Codec.FLOAT.listOf(), List.of(yaw, pitch));
		view.method_71468("Inventory", class_11343.field_60354.listOf(), stacks);
		view.method_71468("SelectedItemSlot", Codec.INT, inventory.method_67532());
	}

	public void method_5749(class_11368 view) {
		class_1661 inventory = method_31548();
		view.method_71426("Dimension", class_1937.field_25178).map(server::method_3847).ifPresent(saved -> world = saved);
		view.method_71426("Pos", Codec.DOUBLE.listOf()).ifPresent(pos -> {
			x = pos.get(0);
			y = pos.get(1);
			z = pos.get(2);
		});
		view.method_71426("Rotation", Codec.FLOAT.listOf()).ifPresent(rotation -> {
			yaw = rotation.get(0);
			pitch = rotation.get(1);
		});
		view.method_71426("Inventory", class_11343.field_60354.listOf()).ifPresent(stacks -> {
			inventory.method_5448();
			stacks.forEach(stack -> inventory.method_5447(stack.comp_4211(), stack.comp_4212()));
		});
		view.method_71426("SelectedItemSlot", Codec.INT).ifPresent(inventory::method_61496);
	}
}
