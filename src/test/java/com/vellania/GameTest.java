package com.vellania;

import com.vellania.character.CharacterDataHolder;
import com.vellania.character.CharacterPlayerData;
import com.vellania.character.CharacterType;
import com.vellania.network.SwitchCharacterPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.main.Main;

/**
 * Starts the stand-in game as the README's start command does, with the mod loaded by the Java agent.
 */
abstract class GameTest {
	static Main start(boolean villages, String... commands) throws Exception {
		Main game = Main.start(1L, villages);
		for (String command : commands) {
			game.command(command);
		}
		return game;
	}

	static CharacterPlayerData data(Main game) {
		return ((CharacterDataHolder) game.player).aura$getCharacterData();
	}

	/**
	 * Sends the switch as the client does and runs the frames it takes to come back: the server handles it in the
	 * first, and the client applies the state it is sent in the second.
	 */
	static void switchTo(Main game, int characterId) {
		ClientPlayNetworking.send(new SwitchCharacterPayload(characterId));
		game.frame();
		game.frame();
	}

	static void switchTo(Main game, CharacterType character) {
		switchTo(game, character.id());
	}
}
