// Stand-in for Minecraft's Text.
package net.minecraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public final class class_2561 {
	/**
	 * Filled from assets/<namespace>/lang/en_us.json when the game loads its resources.
	 */
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String content;
	private final Object[] args;
	private final boolean translatable;

	private class_2561(String content, Object[] args, boolean translatable) {
		this.content = content;
		this.args = args;
		this.translatable = translatable;
	}

	public static class_2561 method_43471(String key) {
		return new class_2561(key, new Object[0], true);
	}

	public static class_2561 method_43469(String key, Object... args) {
		return new class_2561(key, args, true);
	}

	public static class_2561 method_43470(String text) {
		return new class_2561(text, new Object[0], false);
	}

	public String getString() {
		if (!translatable) {
			return content;
		}
		String format = LANGUAGE.getOrDefault(content, content);
		Object[] shown = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
		try {
			// Any String.format specifier works here, whereas Minecraft's translations accept only
			// %s, positional %n$s and %%.
			return String.format(format, shown);
		} catch (IllegalFormatException badFormat) {
			return format;
		}
	}

	@Override
	public String toString() {
		return getString();
	}
}
