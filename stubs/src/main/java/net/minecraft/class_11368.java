// Stand-in for Minecraft's ReadView.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.Optional;

public class class_11368 {
	private final Map<String, Object> data;

	public class_11368(Map<String, Object> data) {
		this.data = data;
	}

	/**
	 * Empty when the key is absent or its data does not decode.
	 */
	public <T> Optional<T> method_71426(String key, Codec<T> codec) {
		if (!data.containsKey(key)) {
			return Optional.empty();
		}
		try {
			return Optional.of(codec.decode(data.get(key)));
		} catch (RuntimeException badData) {
			System.err.println("Failed to read " + key + " from saved data: " + badData);
			return Optional.empty();
		}
	}
}
