// Stand-in for Minecraft's MinecraftClient.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
	private static class_310 instance;

	public class_746 field_1724;
	public class_638 field_1687;
	public class_437 field_1755;
	/**
	 * The server end of this client's connection to the integrated server, or null outside a world.
	 */
	public class_3244 connection;
	public class_2561 actionBar;
	public final class_327 textRenderer = new class_327();
	private final class_1041 window = new class_1041();
	private final class_898 entityRenderDispatcher = new class_898(textRenderer);
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_1041 method_22683() {
		return window;
	}

	public class_898 method_1561() {
		return entityRenderDispatcher;
	}

	public void execute(Runnable task) {
		tasks.add(task);
	}

	/**
	 * Opening a screen releases every key binding and gives the screen the window's size.
	 */
	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) {
			class_304.ALL.forEach(binding -> binding.setPressed(false));
			screen.init(this, window.width, window.height);
		}
	}

	public void showMessage(class_2561 message, boolean overlay) {
		if (overlay) {
			actionBar = message;
		} else {
			System.out.println("[chat] " + message.getString());
		}
	}

	/**
	 * Runs the tasks queued before this tick, then the end-of-tick callbacks.
	 */
	public void tick() {
		for (int count = tasks.size(); count > 0; count--) {
			tasks.poll().run();
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}
}
