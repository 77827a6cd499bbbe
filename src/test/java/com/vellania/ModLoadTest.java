/*
 * Boots one game and checks that the mod's main and client entrypoints ran and that both of its
 * mixin configs were applied.
 */
package com.vellania;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vellania.character.CharacterDataHolder;
import com.vellania.client.AuraClient;
import com.vellania.client.CharacterClientState;
import com.vellania.character.CharacterType;
import com.vellania.client.render.VillagerPlayerRenderer;
import com.vellania.network.SwitchCharacterPayload;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class ModLoadTest extends GameTest {
	@Test
	void bootRunsBothEntrypointsAndAppliesBothMixinConfigs() throws Exception {
		Main game = start(true, "join");

		// The registered switch receiver shows that the main entrypoint ran, and the wheel key
		// shows that the client entrypoint did.
		assertTrue(ServerPlayNetworking.RECEIVERS.containsKey(SwitchCharacterPayload.TYPE.id()));
		assertNotNull(AuraClient.characterWheelKey());
		// The player implementing CharacterDataHolder and the villager renderer being chosen show
		// that each mixin config took effect.
		assertInstanceOf(CharacterDataHolder.class, game.player);
		CharacterClientState.setActive(CharacterType.VILLAGER);
		assertInstanceOf(VillagerPlayerRenderer.class, game.client.method_1561().method_3953(game.client.field_1724));
	}
}
