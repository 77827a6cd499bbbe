/*
 * Network payload carrying one requested character id under aura:switch_character. Its byte layout
 * is the same as CharacterStatePayload's, and the separate TYPE keeps the two apart. Receivers get
 * the id exactly as sent, without any range check here.
 */
package com.vellania.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SwitchCharacterPayload(int characterId) implements class_8710 {
	public static final class_8710.class_9154<SwitchCharacterPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("aura", "switch_character"));
	public static final class_9139<class_9129, SwitchCharacterPayload> CODEC = class_8710.method_56484((payload, buffer) -> payload.write(buffer), SwitchCharacterPayload::read);

	/**
	 * Reads back exactly the single integer that write produced, so any change to one side must be
	 * mirrored in the other.
	 */
	private static SwitchCharacterPayload read(class_9129 buffer) {
		return new SwitchCharacterPayload(buffer.method_10816());
	}

	private void write(class_9129 buffer) {
		buffer.method_10804(this.characterId);
	}

	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
