// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
	private final MapCodec<F> field;
	private final Function<O, F> getter;

	public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
		this.field = field;
		this.getter = getter;
	}

	public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
		return builder.apply(new Instance<>());
	}

	private static <O> Codec<O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
		return Codec.of(value -> {
			Map<String, Object> map = new LinkedHashMap<>();
			fields.forEach(field -> field.encodeInto(value, map));
			return map;
		}, data -> {
			// A non-map throws here; DataFixerUpper reports decode failures as an error
			// DataResult.
			if (!(data instanceof Map<?, ?> map)) {
				throw new IllegalArgumentException("Not a map: " + data);
			}
			@SuppressWarnings("unchecked")
			Map<String, Object> fieldsByName = (Map<String, Object>) map;
			return constructor.apply(fields.stream().map(field -> field.field.decode(fieldsByName)).toArray());
		});
	}

	private void encodeInto(O value, Map<String, Object> map) {
		field.encode(getter.apply(value), map);
	}

	public interface Function6<A, B, C, D, E, G, R> {
		R apply(A a, B b, C c, D d, E e, G g);
	}

	public interface Function9<A, B, C, D, E, G, H, I, J, R> {
		R apply(A a, B b, C c, D d, E e, G g, H h, I i, J j);
	}

	/**
	 * Only groups of two, six or nine fields exist here; DataFixerUpper's Instance has group for
	 * one to sixteen.
	 */
	public static final class Instance<O> {
		public <A, B> Group2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
			return new Group2<>(List.of(a, b));
		}

		public <A, B, C, D, E, G> Group6<O, A, B, C, D, E, G> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b,
				RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g) {
			return new Group6<>(List.of(a, b, c, d, e, g));
		}

		public <A, B, C, D, E, G, H, I, J> Group9<O, A, B, C, D, E, G, H, I, J> group(RecordCodecBuilder<O, A> a,
				RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e,
				RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h, RecordCodecBuilder<O, I> i, RecordCodecBuilder<O, J> j) {
			return new Group9<>(List.of(a, b, c, d, e, g, h, i, j));
		}
	}

	@SuppressWarnings("unchecked")
	public record Group2<O, A, B>(List<RecordCodecBuilder<O, ?>> fields) {
		public Codec<O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
			return build(fields, v -> constructor.apply((A) v[0], (B) v[1]));
		}
	}

	@SuppressWarnings("unchecked")
	public record Group6<O, A, B, C, D, E, G>(List<RecordCodecBuilder<O, ?>> fields) {
		public Codec<O> apply(Instance<O> instance, Function6<A, B, C, D, E, G, O> constructor) {
			return build(fields, v -> constructor.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (G) v[5]));
		}
	}

	@SuppressWarnings("unchecked")
	public record Group9<O, A, B, C, D, E, G, H, I, J>(List<RecordCodecBuilder<O, ?>> fields) {
		public Codec<O> apply(Instance<O> instance, Function9<A, B, C, D, E, G, H, I, J, O> constructor) {
			return build(fields, v -> constructor.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (G) v[5],
					(H) v[6], (I) v[7], (J) v[8]));
		}
	}
}
