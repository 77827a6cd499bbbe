// Stand-in for DataFixerUpper's Codec: values to a plain data tree (maps, lists, numbers, booleans, strings) and back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
	Codec<Integer> INT = of(value -> value, data -> ((Number) data).intValue());
	Codec<Boolean> BOOL = of(value -> value, data -> (Boolean) data);
	Codec<Double> DOUBLE = of(value -> value, data -> ((Number) data).doubleValue());
	Codec<Float> FLOAT = of(value -> value, data -> ((Number) data).floatValue());
	Codec<String> STRING = of(value -> value, data -> (String) data);

	Object encode(A value);

	/**
	 * Throws when the data does not fit this codec.
	 */
	A decode(Object data);

	static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
		return new Codec<>() {
			public Object encode(A value) {
				return encoder.apply(value);
			}

			public A decode(Object data) {
				return decoder.apply(Objects.requireNonNull(data));
			}
		};
	}

	default Codec<List<A>> listOf() {
		return of(list -> list.stream().map(this::encode).toList(), data -> {
			List<A> list = new ArrayList<>();
			for (Object element : (List<?>) data) {
				list.add(decode(element));
			}
			return List.copyOf(list);
		});
	}

	default MapCodec<A> fieldOf(String name) {
		return MapCodec.of((value, map) -> map.put(name, encode(value)), map -> {
			if (!map.containsKey(name)) {
				throw new IllegalArgumentException("No key " + name + " in " + map);
			}
			return decode(map.get(name));
		});
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		return MapCodec.of((value, map) -> value.ifPresent(present -> map.put(name, encode(present))),
				map -> map.containsKey(name) ? Optional.of(decode(map.get(name))) : Optional.empty());
	}

	/**
	 * A value equal to the default is left out when encoding, and a missing field decodes to it.
	 */
	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return MapCodec.of((value, map) -> {
			if (!Objects.equals(value, defaultValue)) {
				map.put(name, encode(value));
			}
		}, map -> map.containsKey(name) ? decode(map.get(name)) : defaultValue);
	}
}
