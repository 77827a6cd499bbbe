// Stand-in for Minecraft's PlayerInventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_1661 {
	public static final int SIZE = 41;
	private final class_1799[] stacks = new class_1799[SIZE];
	private int selectedSlot;

	public class_1661() {
		method_5448();
	}

	public static int method_7368() {
		return 9;
	}

	public int method_5439() {
		return stacks.length;
	}

	public class_1799 method_5438(int slot) {
		return stacks[slot];
	}

	public void method_5447(int slot, class_1799 stack) {
		stacks[slot] = stack;
	}

	public void method_5448() {
		Arrays.fill(stacks, class_1799.field_8037);
	}

	public int method_67532() {
		return selectedSlot;
	}

	public void method_61496(int slot) {
		if (slot < 0 || slot >= method_7368()) {
			throw new IllegalArgumentException("Invalid selected slot " + slot);
		}
		selectedSlot = slot;
	}

	/**
	 * Nothing in the stand-in waits for inventory changes.
	 */
	public void method_5431() {
	}

	/**
	 * The packet here is a lambda that copies the slot's stack straight into the client player's
	 * inventory, whereas Minecraft sends a real packet class over the connection.
	 */
	public class_2596 method_61497(int slot) {
		class_1799 stack = stacks[slot].method_7972();
		return client -> client.field_1724.method_31548().method_5447(slot, stack);
	}

	@Override
	public String toString() {
		List<String> items = new ArrayList<>();
		for (int slot = 0; slot < stacks.length; slot++) {
			if (!stacks[slot].method_7960()) {
				items.add(slot + "=" + stacks[slot]);
			}
		}
		return "selected " + selectedSlot + ", items " + (items.isEmpty() ? "none" : String.join(", ", items));
	}
}
