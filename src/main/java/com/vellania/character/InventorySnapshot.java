/*
 * Saved inventory of one character: the non-empty slots paired with their slot index, plus the
 * selected slot. It is captured when a character is left and applied when it becomes active again,
 * and CODEC lets it be stored inside CharacterPlayerData, with both fields optional.
 */
package com.vellania.character;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11343;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

public record InventorySnapshot(List<class_11343> items, int selectedSlot) {
    public static final InventorySnapshot EMPTY = new InventorySnapshot(List.of(), 0);

    public static final Codec<InventorySnapshot> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_11343.field_60354.listOf().optionalFieldOf("items", List.of()).forGetter(InventorySnapshot::items),
            Codec.INT.optionalFieldOf("selected_slot", 0).forGetter(InventorySnapshot::selectedSlot)
    ).apply(instance, InventorySnapshot::new));

    /**
     * Only slots whose stack reports method_7960 as false are kept, and the result is wrapped by
     * List.copyOf as an unmodifiable list.
     */
    public static InventorySnapshot capture(class_1661 inventory) {
        List<class_11343> items = new ArrayList<>();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960()) {
                items.add(new class_11343(slot, stack.method_7972()));
            }
        }

        return new InventorySnapshot(List.copyOf(items), inventory.method_67532());
    }

    public void applyTo(class_1661 inventory) {
        // Clear everything first so stale items don't survive a switch.
        inventory.method_5448();

        // Entries that fail the method_71368 check against the current inventory size are skipped
        // instead of being written.
        for (class_11343 item : items) {
            if (item.method_71368(inventory.method_5439())) {
                inventory.method_5447(item.comp_4211(), item.comp_4212().method_7972());
            }
        }

        // Clamped into 0 to method_7368() minus 1: if that returns 9, a stored 12 becomes 8 and -2
        // becomes 0.
        int selected = Math.max(0, Math.min(selectedSlot, class_1661.method_7368() - 1));
        inventory.method_61496(selected);
        inventory.method_5431();
    }
}
