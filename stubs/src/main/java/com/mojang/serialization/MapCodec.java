// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public interface MapCodec<A> {
	void encode(A value, Map<String, Object> map);

	A decode(Map<String, Object> map);

	static <A> MapCodec<A> of(BiConsumer<A, Map<String, Object>> encoder, Function<Map<String, Object>, A> decoder) {
		return new MapCodec<>() {
			public void encode(A value, Map<String, Object> map) {
				encoder.accept(value, map);
			}

			// Failures throw here; DataFixerUpper's MapCodec returns them in a DataResult.
			public A decode(Map<String, Object> map) {
				return decoder.apply(map);
			}
		};
	}

	default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>(this, getter);
	}
}
