// Stand-in for Minecraft's integrated server.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

public class MinecraftServer {
	private final Map<class_5321<class_1937>, class_3218> worlds = new HashMap<>();
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public MinecraftServer(long seed, boolean villages) {
		worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, seed, villages));
	}

	public class_3218 method_3847(class_5321<class_1937> key) {
		return worlds.get(key);
	}

	public void execute(Runnable task) {
		tasks.add(task);
	}

	/**
	 * Runs the tasks queued before this tick; the ones they queue wait for the next tick.
	 */
	public void tick() {
		for (int count = tasks.size(); count > 0; count--) {
			tasks.poll().run();
		}
	}
}
