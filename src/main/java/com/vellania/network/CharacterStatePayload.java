/*
 * Network payload carrying one character id under the identifier aura:character_state. The codec
 * writes the id with method_10804 and reads it with method_10816, so both ends must use this same
 * codec for the bytes to line up.
 */
package com.vellania.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record CharacterStatePayload(int characterId) implements class_8710 {
	public static final class_8710.class_9154<CharacterStatePayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("aura", "character_state"));
	/**
	 * Adapts the private instance writer and the static reader into one codec for class_9129
	 * buffers.
	 */
	public static final class_9139<class_9129, CharacterStatePayload> CODEC = class_8710.method_56484((payload, buffer) -> payload.write(buffer), CharacterStatePayload::read);

	private static CharacterStatePayload read(class_9129 buffer) {
		return new CharacterStatePayload(buffer.method_10816());
	}

	private void write(class_9129 buffer) {
		buffer.method_10804(this.characterId);
	}

	public class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
