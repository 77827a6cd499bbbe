// Stand-in for Fabric Loader: reads fabric.mod.json, has Mixin apply its mixin configs, and runs the entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class FabricLoaderImpl {
	private static final List<JsonObject> MODS = new ArrayList<>();
	private static boolean entrypointsRun;

	private FabricLoaderImpl() {
	}

	/**
	 * Runs as a Java agent before anything else loads, so every class of the game and the mods passes through Mixin.
	 */
	public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
		for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				MODS.add(JsonParser.parseReader(reader).getAsJsonObject());
			}
		}
		MixinBootstrap.init();
		for (JsonObject mod : MODS) {
			// This host is a client, so configs meant for the client environment apply as well.
			names(mod.getAsJsonArray("mixins"), "config").forEach(Mixins::addConfiguration);
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = ((LoaderMixinService) MixinService.getService()).createTransformer();
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader == null || name == null || name.startsWith("java/") || name.startsWith("jdk/") || name.startsWith("sun/")) {
					return null;
				}
				try {
					return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
				} catch (Throwable error) {
					// The JVM would load the class unchanged and say nothing, so a failed mixin crashes the game as it would in Fabric.
					error.printStackTrace();
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
	}

	/**
	 * Creates every mod's main entrypoints and calls onInitialize, then does the same for the client ones; once per JVM.
	 */
	public static synchronized void runEntrypoints() throws ReflectiveOperationException {
		if (entrypointsRun) {
			return;
		}
		entrypointsRun = true;
		for (String name : entrypoints("main")) {
			((ModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitialize();
		}
		for (String name : entrypoints("client")) {
			((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
		}
	}

	public static List<String> modIds() {
		return MODS.stream().map(mod -> mod.get("id").getAsString()).toList();
	}

	private static List<String> entrypoints(String environment) {
		List<String> names = new ArrayList<>();
		for (JsonObject mod : MODS) {
			JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
			if (entrypoints != null && entrypoints.has(environment)) {
				names.addAll(names(entrypoints.getAsJsonArray(environment), "value"));
			}
		}
		return names;
	}

	/**
	 * An entry is either a plain string or an object that holds the string under the given key.
	 */
	private static List<String> names(JsonArray entries, String key) {
		List<String> names = new ArrayList<>();
		if (entries != null) {
			for (JsonElement entry : entries) {
				names.add((entry.isJsonObject() ? entry.getAsJsonObject().get(key) : entry).getAsString());
			}
		}
		return names;
	}
}
