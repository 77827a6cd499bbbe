package com.vellania;

import com.vellania.character.CharacterDataHolder;
import com.vellania.character.CharacterInventoryManager;
import com.vellania.character.CharacterType;
import com.vellania.network.CharacterStatePayload;
import com.vellania.network.SwitchCharacterPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point. It registers both payload types and the server handlers for switching
 * characters, for join-time setup and for handing the character data on at respawn.
 */
public class Aura implements ModInitializer {
	public static final String MOD_ID = "aura";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Payloads are registered on both sides.
		PayloadTypeRegistry.playC2S().register(SwitchCharacterPayload.TYPE, SwitchCharacterPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(CharacterStatePayload.TYPE, CharacterStatePayload.CODEC);

		// Server-side: switch inventory and position to the requested character.
		ServerPlayNetworking.registerGlobalReceiver(SwitchCharacterPayload.TYPE, (payload, context) -> {
			// byId maps any unknown or out-of-range id to STEVE, so a bad id from the client
			// switches to STEVE instead of failing.
			var requestedCharacter = CharacterType.byId(payload.characterId());
			CharacterInventoryManager.switchCharacter(context.player(), requestedCharacter);
		});

		// The saved active character is sent first. Village setup is queued with server.execute
		// instead of running inside the JOIN callback.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			CharacterInventoryManager.syncActiveCharacter(handler.field_14140);
			server.execute(() -> CharacterInventoryManager.initializeVillageSpawnsIfNeeded(handler.field_14140));
		});

		// A respawn replaces the player object, so the new one takes over the old one's character data.
		ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) ->
			((CharacterDataHolder) newPlayer).aura$setCharacterData(((CharacterDataHolder) oldPlayer).aura$getCharacterData()));

		LOGGER.info("Aura character switcher loaded.");
	}
}
