// Stand-in for the game's start: an integrated server and a client in one JVM, driven by typed commands.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_10017;
import net.minecraft.class_10080;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2735;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_332;
import net.minecraft.class_3300;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_8685;
import net.minecraft.class_922;
import net.minecraft.server.MinecraftServer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;

public final class Main {
	private static final String USAGE = "usage: join | leave | die | give SLOT ITEM COUNT | select SLOT | press KEY | release KEY"
			+ " | move X Y | click X Y | tick [N] | screenshot FILE | saved | status";
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Map<String, Integer> KEYS = new HashMap<>();
	/**
	 * Image pixels to a GUI pixel, on each axis.
	 */
	private static final int SCALE = 2;

	public final MinecraftServer server;
	public final class_310 client = new class_310();
	public class_3222 player;
	/**
	 * What writeCustomData wrote when the player left, as JSON text: the server keeps it until the player is back.
	 */
	public String savedData;
	private int mouseX;
	private int mouseY;

	private Main(long seed, boolean villages) {
		server = new MinecraftServer(seed, villages);
	}

	public static void main(String[] args) throws Exception {
		// The seed is random on each run and villages are always on; Minecraft takes both from the
		// world's settings.
		Main game = start(new Random().nextLong(), true);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			game.command(line);
		}
	}

	/**
	 * Boots as the game does: the mods' entrypoints run (once per JVM), a new server and client start, and the
	 * client loads its resources: the mods' lang files, and the entity renderers.
	 */
	public static Main start(long seed, boolean villages) throws Exception {
		System.setProperty("java.awt.headless", "true");
		FabricLoaderImpl.runEntrypoints();
		Main game = new Main(seed, villages);
		for (String namespace : FabricLoaderImpl.modIds()) {
			try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
				if (in != null) {
					// Only each mod's own en_us file is read, straight from the classpath into one
					// shared map; Minecraft loads language files through its resource packs for
					// the chosen language.
					class_2561.LANGUAGE.putAll(GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }));
				}
			}
		}
		game.client.method_1561().method_14491(new class_3300());
		return game;
	}

	/**
	 * Runs one typed command; an input command is followed by a frame. A bad one prints why and changes nothing.
	 */
	public void command(String line) {
		Runnable action;
		try {
			action = parse(line.trim().split("\\s+"));
		} catch (IllegalStateException notNow) {
			System.out.println(notNow.getMessage());
			return;
		} catch (RuntimeException badArgument) {
			System.out.println(USAGE);
			return;
		}
		action.run();
	}

	private Runnable parse(String[] words) {
		return switch (words[0]) {
			case "" -> () -> { };
			case "join" -> inWorld(false, this::join);
			case "leave" -> inWorld(true, this::leave);
			case "die" -> inWorld(true, this::die);
			case "give" -> {
				int slot = Objects.checkIndex(Integer.parseInt(words[1]), class_1661.SIZE);
				class_1799 stack = new class_1799(words[2], Integer.parseInt(words[3]));
				yield inWorld(true, () -> {
					player.method_31548().method_5447(slot, stack);
					player.field_13987.method_14364(player.method_31548().method_61497(slot));
				});
			}
			case "select" -> {
				int slot = Objects.checkIndex(Integer.parseInt(words[1]), class_1661.method_7368());
				yield inWorld(true, () -> {
					player.method_31548().method_61496(slot);
					player.field_13987.method_14364(new class_2735(slot));
				});
			}
			case "press", "release" -> frameAfter(key(Objects.requireNonNull(KEYS.get(words[1])), words[0].equals("press")));
			case "move", "click" -> {
				int x = Integer.parseInt(words[1]);
				int y = Integer.parseInt(words[2]);
				boolean click = words[0].equals("click");
				yield frameAfter(() -> {
					mouseX = x;
					mouseY = y;
					// The left button goes down, then up; each event goes to the screen open at that moment.
					if (click && client.field_1755 != null) {
						client.field_1755.method_25402(new class_11909(x, y, 0), false);
					}
					if (click && client.field_1755 != null) {
						client.field_1755.method_25406(new class_11909(x, y, 0));
					}
				});
			}
			case "tick" -> {
				int count = words.length > 1 ? Integer.parseInt(words[1]) : 1;
				yield () -> {
					for (int frame = 0; frame < count; frame++) {
						frame();
					}
				};
			}
			case "screenshot" -> () -> {
				try {
					ImageIO.write(render(), "png", new File(words[1]));
				} catch (IOException unwritable) {
					System.out.println("cannot write " + words[1] + ": " + unwritable);
				}
			};
			case "saved" -> () -> System.out.println(player != null ? save() : savedData != null ? savedData : "no saved data");
			case "status" -> this::status;
			default -> throw new IllegalArgumentException(words[0]);
		};
	}

	private Runnable inWorld(boolean inWorld, Runnable action) {
		if ((player != null) != inWorld) {
			throw new IllegalStateException(inWorld ? "not in a world: join first" : "already in a world");
		}
		return frameAfter(action);
	}

	private Runnable frameAfter(Runnable action) {
		return () -> {
			action.run();
			frame();
		};
	}

	/**
	 * A frame: a client tick, a server tick, and the open screen drawn with the mouse where it is.
	 */
	public void frame() {
		client.tick();
		// Both sides tick once per frame on this thread, client first; Minecraft's integrated
		// server ticks on its own thread at twenty ticks a second.
		server.tick();
		if (client.field_1755 != null) {
			// Only an open screen is drawn, and nothing while none is open; Minecraft draws the
			// world and HUD every frame.
			render();
		}
	}

	/**
	 * A new player object at the world spawn reads back its saved data, the client enters the world and is sent the
	 * inventory, then the JOIN event runs.
	 */
	private void join() {
		player = spawnPlayer();
		if (savedData != null) {
			// The saved data lives only in memory as JSON text, where Minecraft writes player data
			// to files in the world save.
			player.method_5749(new class_11368(GSON.fromJson(savedData, new TypeToken<Map<String, Object>>() { })));
		}
		player.field_13987 = new class_3244(player, client);
		client.connection = player.field_13987;
		client.field_1687 = new class_638(player.method_51469().method_27983());
		client.field_1724 = new class_746();
		sendInventory();
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
	}

	private void leave() {
		savedData = save();
		player.field_13987 = null;
		player = null;
		client.connection = null;
		client.field_1724 = null;
		client.field_1687 = null;
		client.method_1507(null);
	}

	/**
	 * The player respawns as a new player object, and the client gets a new local player.
	 */
	private void die() {
		class_3222 oldPlayer = player;
		oldPlayer.alive = false;
		player = spawnPlayer();
		player.field_13987 = oldPlayer.field_13987;
		player.field_13987.field_14140 = player;
		oldPlayer.field_13987 = null;
		client.field_1724 = new class_746();
		ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, player, false);
		sendInventory();
	}

	private class_3222 spawnPlayer() {
		class_3222 spawned = new class_3222(server, server.method_3847(class_1937.field_25179));
		spawned.x = 0.5;
		spawned.y = class_1937.GROUND_Y + 1;
		spawned.z = 0.5;
		return spawned;
	}

	private void sendInventory() {
		player.field_7498.method_37420();
		player.field_13987.method_14364(new class_2735(player.method_31548().method_67532()));
	}

	private String save() {
		Map<String, Object> data = new LinkedHashMap<>();
		player.method_5652(new class_11372(data));
		return GSON.toJson(data);
	}

	/**
	 * While a screen is open, key events go to it and not to the key bindings.
	 */
	private Runnable key(int code, boolean pressed) {
		return () -> {
			if (pressed) {
				// Pressed keys are kept in a set on the window that class_3675.method_15987 reads,
				// where Minecraft gets key events and key state from GLFW.
				client.method_22683().pressedKeys.add(code);
			} else {
				client.method_22683().pressedKeys.remove(code);
			}
			class_437 screen = client.field_1755;
			if (screen == null) {
				class_304.ALL.stream().filter(binding -> binding.boundKey.method_1444() == code).forEach(binding -> binding.setPressed(pressed));
			} else if (pressed) {
				screen.method_25404(new class_11908(code));
			} else {
				screen.method_16803(new class_11908(code));
			}
		};
	}

	public BufferedImage render() {
		// The screen is painted into an image at SCALE image pixels per GUI pixel, where Minecraft
		// draws with OpenGL at the window's own scale factor.
		BufferedImage image = new BufferedImage(client.method_22683().width * SCALE, client.method_22683().height * SCALE, BufferedImage.TYPE_INT_RGB);
		if (client.field_1755 != null) {
			client.field_1755.method_25394(new class_332(image, SCALE), mouseX, mouseY, 1.0f);
		}
		return image;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void status() {
		if (player == null) {
			System.out.println("not in a world");
			return;
		}
		System.out.printf("dimension %s, position %.2f %.2f %.2f, facing yaw %.1f pitch %.1f%n", player.method_51469().method_27983(),
				player.x, player.y, player.z, player.yaw, player.pitch);
		System.out.println("server inventory: " + player.method_31548());
		System.out.println("client inventory: " + client.field_1724.method_31548());
		System.out.println("action bar: " + (client.actionBar == null ? "none" : client.actionBar.getString()));
		System.out.println("screen: " + (client.field_1755 == null ? "none" : client.field_1755.getClass().getSimpleName()));
		class_922 renderer = (class_922) client.method_1561().method_3953(client.field_1724);
		class_10017 state = renderer.method_55269();
		renderer.method_62355(client.field_1724, state, 1.0f);
		class_922 drawing = (class_922) client.method_1561().method_68832(state);
		System.out.println("local player drawn by " + drawing.getClass().getSimpleName() + " with texture " + drawing.method_3885(state)
				+ ", features " + drawing.features.stream().map(feature -> feature.getClass().getSimpleName()).toList()
				+ (state instanceof class_10080 villager ? ", villager data " + villager.field_53606 : ""));
		class_8685 skin = client.field_1724.method_52814();
		System.out.println("local player skin: " + skin.body().texturePath() + ", " + skin.model() + " model");
	}

	// GLFW's key codes by name without GLFW_KEY_, read from its class file: initialising the class loads native code.
	static {
		try (InputStream in = ClassLoader.getSystemResourceAsStream("org/lwjgl/glfw/GLFW.class")) {
			new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
				@Override
				public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
					if (name.startsWith("GLFW_KEY_") && value instanceof Integer code) {
						KEYS.put(name.substring("GLFW_KEY_".length()), code);
					}
					return null;
				}
			}, ClassReader.SKIP_CODE);
		} catch (IOException unreadable) {
			throw new ExceptionInInitializerError(unreadable);
		}
	}
}
