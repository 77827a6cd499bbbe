/*
 * Drives the game through typed commands to check the character wheel and number keys on the
 * client, the server's state payload, and that only the local player is drawn as the character.
 * Each test starts its own game with start(true, ...). The pointer positions used are the slot
 * centres listed in litSlots, so 137 174 is Alex's slot and 289 174 is the Villager's. Client
 * state lives in statics such as CharacterClientState and ServerPlayNetworking.RECEIVERS, so a
 * test that swaps a receiver puts the old one back before it ends.
 */
package com.vellania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.vellania.character.CharacterType;
import com.vellania.client.CharacterClientState;
import com.vellania.client.gui.CharacterWheelScreen;
import com.vellania.client.render.VillagerPlayerRenderState;
import com.vellania.client.render.VillagerPlayerRenderer;
import com.vellania.network.CharacterStatePayload;
import com.vellania.network.SwitchCharacterPayload;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1007;
import net.minecraft.class_2561;
import net.minecraft.class_3885;
import net.minecraft.class_4004;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_898;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class ClientJobsTest extends GameTest {
	@Test
	@SuppressWarnings("unchecked")
	void holdingTheWheelKeyOpensTheWheelAndReleasingOrClickingPicksOnce() throws Exception {
		// Holding control keeps the wheel open; releasing over Alex's slot at 137 174 then picks
		// Alex and closes the screen.
		Main game = start(true, "join", "press LEFT_CONTROL");
		assertInstanceOf(CharacterWheelScreen.class, game.client.field_1755);
		game.command("move 137 174");
		game.command("release LEFT_CONTROL");
		assertNull(game.client.field_1755);
		assertSame(CharacterType.ALEX, data(game).active());

		// The cast is unchecked because RECEIVERS holds handlers of any payload type; the original
		// handler is kept so the counting wrapper can pass each payload on to it.
		var receiver = (ServerPlayNetworking.PlayPayloadHandler<SwitchCharacterPayload>) ServerPlayNetworking.RECEIVERS.get(SwitchCharacterPayload.TYPE.id());
		int[] switches = {0};
		ServerPlayNetworking.registerGlobalReceiver(SwitchCharacterPayload.TYPE, (payload, context) -> {
			switches[0]++;
			receiver.receive(payload, context);
		});
		try {
			game.command("press LEFT_CONTROL");
			game.command("click 289 174");
			// Clicking the Villager slot at 289 174 must reach the server as exactly one switch.
			assertEquals(1, switches[0]);
			assertSame(CharacterType.VILLAGER, data(game).active());
		} finally {
			// RECEIVERS is static and shared by every test in the JVM, so the original handler is
			// restored even when an assertion fails.
			ServerPlayNetworking.registerGlobalReceiver(SwitchCharacterPayload.TYPE, receiver);
			game.command("release LEFT_CONTROL");
		}
	}

	@Test
	void numberKeysPickDirectlyEitherCtrlOpensTheWheelAndAnotherScreenKeepsItShut() throws Exception {
		// The pointer is parked at 400 10, away from every slot, so the later release lands on no
		// slot; the digit 2 with control held picks Alex.
		Main game = start(true, "join", "move 400 10", "press LEFT_CONTROL", "press 2", "tick");
		assertSame(CharacterType.ALEX, CharacterClientState.active());
		// Keypad digits work as well: KP_3 picks the Villager, and a tick runs before the client
		// state is checked.
		game.command("press KP_3");
		game.command("tick");
		assertSame(CharacterType.VILLAGER, CharacterClientState.active());
		game.command("press 1");
		game.command("tick");
		game.command("release LEFT_CONTROL");
		// After 1 picks Steve, the server's data must agree, not just the client state.
		assertSame(CharacterType.STEVE, data(game).active());

		// Right control opens the wheel just as left control does.
		game.command("press RIGHT_CONTROL");
		assertInstanceOf(CharacterWheelScreen.class, game.client.field_1755);
		game.command("release RIGHT_CONTROL");
		class_437 other = new class_437(class_2561.method_43470("other")) { };
		game.client.method_1507(other);
		// With another screen open, pressing control leaves that screen in place instead of
		// opening the wheel.
		game.command("press LEFT_CONTROL");
		assertSame(other, game.client.field_1755);
		game.command("release LEFT_CONTROL");
	}

	@Test
	void theWheelLightsTheHoveredSlotAndFarFromEverySlotTheActiveOne() throws Exception {
		// Hovering the Villager slot lights only that slot; at 400 10, far from every slot, the
		// active character Steve is the lit one.
		Main game = start(true, "join", "press LEFT_CONTROL", "move 289 174");
		assertEquals("dark dark lit", litSlots(game));
		game.command("move 400 10");
		assertEquals("lit dark dark", litSlots(game));
		game.command("release LEFT_CONTROL");
		assertSame(CharacterType.STEVE, CharacterClientState.active());
	}

	@Test
	void theServersStatePayloadSetsTheCharacterAndLeavingResetsIt() throws Exception {
		Main game = start(true, "join");
		// The payload goes through the stub's byte round trip and is handed over through
		// field_13987.method_14364, so one frame runs before the client state is checked.
		ServerPlayNetworking.send(game.player, new CharacterStatePayload(CharacterType.VILLAGER.id()));
		game.frame();
		assertSame(CharacterType.VILLAGER, CharacterClientState.active());
		// Leaving the world puts the client state back to Steve.
		game.command("leave");
		assertSame(CharacterType.STEVE, CharacterClientState.active());
	}

	@Test
	void onlyTheLocalPlayerIsDrawnAsAVillagerAndWithTheCharactersSkin() throws Exception {
		Main game = start(true, "join");
		class_898 dispatcher = game.client.method_1561();
		// The character is set on the client directly, with no switch sent through the server.
		CharacterClientState.setActive(CharacterType.VILLAGER);
		var renderer = (VillagerPlayerRenderer) dispatcher.method_3953(game.client.field_1724);
		VillagerPlayerRenderState state = renderer.method_55269();
		// method_62355 fills the new state from the player with a partial tick of 1.0, and the
		// dispatcher must then map that state back to the same renderer.
		renderer.method_62355(game.client.field_1724, state, 1.0f);
		assertSame(renderer, dispatcher.method_68832(state));
		assertEquals("minecraft:textures/entity/villager/villager.png", renderer.method_3885(state).toString());
		// The villager data in the state must read plains type, no profession, level 1.
		assertEquals("minecraft:plains minecraft:none 1", state.field_53606.type() + " " + state.field_53606.profession() + " " + state.field_53606.level());
		assertEquals(List.of(class_3885.class, class_4004.class), renderer.features.stream().map(Object::getClass).toList());
		// AbstractClientPlayerEntityMixin gives the local player the Villager skin, and that
		// texture must also exist on the classpath.
		assertEquals("aura:textures/entity/player/villager.png", game.client.field_1724.method_52814().body().texturePath().toString());
		assertNotNull(ClassLoader.getSystemResource("assets/aura/textures/entity/player/villager.png"));

		// A player that is not field_1724 keeps the class_1007 renderer and the default wide Steve
		// skin.
		class_746 otherPlayer = new class_746();
		assertInstanceOf(class_1007.class, dispatcher.method_3953(otherPlayer));
		assertEquals("minecraft:textures/entity/player/wide/steve.png", otherPlayer.method_52814().body().texturePath().toString());
		// Switching back to Alex brings back class_1007 for the local player, whose skin is then
		// the very object skinFor(ALEX) returns.
		CharacterClientState.setActive(CharacterType.ALEX);
		assertInstanceOf(class_1007.class, dispatcher.method_3953(game.client.field_1724));
		assertSame(CharacterClientState.skinFor(CharacterType.ALEX), game.client.field_1724.method_52814());
	}

	/**
	 * Steve's, Alex's and Villager's slot, each dark or filled light, looked at inside the slot clear of its icon and text.
	 */
	private static String litSlots(Main game) {
		BufferedImage image = game.render();
		int[][] centers = {{213, 48}, {137, 174}, {289, 174}};
		// Each slot is read at the pixel 20 units right of its centre, with both coordinates
		// doubled; for Alex at 137 174 that is pixel 314 348. A red channel above 0x80 counts as
		// lit, anything else as dark.
		return Arrays.stream(centers).map(center -> (image.getRGB((center[0] + 20) * 2, center[1] * 2) >> 16 & 0xFF) > 0x80 ? "lit" : "dark")
				.collect(Collectors.joining(" "));
	}
}
