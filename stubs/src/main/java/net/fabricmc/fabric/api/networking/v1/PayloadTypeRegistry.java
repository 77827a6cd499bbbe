// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
	private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry();
	private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry();

	private final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();

	public static PayloadTypeRegistry playC2S() {
		return PLAY_C2S;
	}

	public static PayloadTypeRegistry playS2C() {
		return PLAY_S2C;
	}

	public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
		// A second registration replaces the first; Fabric throws for an id already registered.
		codecs.put(id.id(), codec);
	}

	/**
	 * Encodes the payload into bytes with its registered codec and decodes them again, as the other side does.
	 */
	@SuppressWarnings("unchecked")
	public class_8710 transmit(class_8710 payload) {
		class_2960 id = payload.method_56479().id();
		class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) codecs.get(id);
		if (codec == null) {
			throw new IllegalArgumentException("Payload type " + id + " is not registered");
		}
		class_9129 buffer = new class_9129();
		codec.encode(buffer, payload);
		return codec.decode(new class_9129(buffer.toByteArray()));
	}
}
