// Stand-in for Minecraft's Registry.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
	private final Map<class_5321<T>, T> values = new LinkedHashMap<>();

	void register(class_5321<T> key, T value) {
		values.put(key, value);
	}

	public T method_31140(class_5321<T> key) {
		T value = values.get(key);
		if (value == null) {
			throw new IllegalStateException("Missing key in registry: " + key);
		}
		return value;
	}

	public class_6880<T> method_47983(T value) {
		return values.entrySet().stream().filter(entry -> entry.getValue() == value).findFirst()
				.map(entry -> new class_6880<>(entry.getKey(), value))
				.orElseThrow(() -> new IllegalStateException("Unregistered value " + value));
	}
}
