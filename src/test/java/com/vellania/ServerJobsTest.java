/*
 * Checks the server side of switching characters: each character keeps its own inventory and
 * place, requests that should change nothing leave the data alone, first-join village spawns are
 * chosen and saved, and old or broken saves load as expected. Tests drive a game through commands
 * and switchTo, then compare inventoryAndPlace strings, where an inventory prints its selected
 * slot and its items as slot=count id. start(false, ...) runs without villages and start(true,
 * ...) with them, and savedData is set before join so that a given save is loaded.
 */
package com.vellania;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vellania.character.CharacterLocation;
import com.vellania.character.CharacterType;
import com.vellania.client.CharacterClientState;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_7045;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class ServerJobsTest extends GameTest {
	/**
	 * Steve joins, gets five diamonds in slot 0 and selects slot 2, so his state reads selected 2,
	 * items 0=5 minecraft:diamond.
	 */
	private static final String[] STEVE_ITEMS = {"join", "give 0 minecraft:diamond 5", "select 2"};

	@Test
	void switchingStoresTheOldCharacterAndRestoresTheNewOne() throws Exception {
		Main game = start(false, STEVE_ITEMS);
		switchTo(game, CharacterType.ALEX);
		// Alex starts empty at 3.5 65.0 0.5 while Steve stood at 0.5 65.0 0.5, and the client's
		// copy of the inventory must match the server's.
		assertEquals("selected 0, items none 3.5 65.0 0.5", inventoryAndPlace(game));
		assertEquals("selected 0, items none", game.client.field_1724.method_31548().toString());
		assertEquals("Switched to Alex", game.client.actionBar.getString());
		assertSame(CharacterType.ALEX, CharacterClientState.active());

		// The apples stay with Alex: Steve comes back with his diamonds and place, and Alex later
		// comes back with his apples.
		game.command("give 1 minecraft:apple 3");
		switchTo(game, CharacterType.STEVE);
		assertEquals("selected 2, items 0=5 minecraft:diamond 0.5 65.0 0.5", inventoryAndPlace(game));
		assertEquals("selected 2, items 0=5 minecraft:diamond", game.client.field_1724.method_31548().toString());
		switchTo(game, CharacterType.ALEX);
		assertEquals("selected 0, items 1=3 minecraft:apple 3.5 65.0 0.5", inventoryAndPlace(game));
	}

	@Test
	void theActiveCharacterOnlyResendsTheStateAnUnknownIdMeansSteveAndTheDeadAreLeftAlone() throws Exception {
		Main game = start(false, STEVE_ITEMS);
		// The Villager is set on the client only; switching to the already active Steve must
		// resend the state, show no action bar message and store no location for Alex.
		CharacterClientState.setActive(CharacterType.VILLAGER);
		switchTo(game, CharacterType.STEVE);
		assertSame(CharacterType.STEVE, CharacterClientState.active());
		assertNull(game.client.actionBar);
		assertTrue(data(game).location(CharacterType.ALEX).isEmpty());

		switchTo(game, CharacterType.ALEX);
		// Id 7 names no character, so it counts as Steve, and his diamonds and place come back.
		switchTo(game, 7);
		assertEquals("selected 2, items 0=5 minecraft:diamond 0.5 65.0 0.5", inventoryAndPlace(game));

		// A dead player's switch is ignored: Steve stays active and nothing moves.
		game.player.alive = false;
		switchTo(game, CharacterType.VILLAGER);
		assertSame(CharacterType.STEVE, data(game).active());
		assertEquals("selected 2, items 0=5 minecraft:diamond 0.5 65.0 0.5", inventoryAndPlace(game));
	}

	@Test
	void theFirstJoinPlacesEachCharacterBesideAFarVillageOfItsOwnAndLaterJoinsChangeNothing() throws Exception {
		Main game = start(true, "join");
		List<CharacterLocation> locations = locations(game);
		for (CharacterLocation location : locations) {
			// Each spot lies about 30,000 blocks from the origin, within 1,000, at height 65.
			assertEquals(30_000, Math.hypot(location.x(), location.z()), 1_000, "its anchor is 30,000 blocks out");
			assertEquals(65.0, location.y());
			class_2338 spot = class_2338.method_49637(location.x(), 0, location.z());
			// The search with method_8487 from each spot, taken at height 0, must return the
			// spot's own x and z.
			class_2338 village = game.server.method_3847(class_1937.field_25179).method_8487(class_7045.field_37045, spot, 1, false);
			assertEquals(spot.method_10263() + " " + spot.method_10260(), village.method_10263() + " " + village.method_10260());
			// With three locations, (index + 1) % 3 pairs 0 with 1, 1 with 2 and 2 with 0, so
			// every pair must lie over 40,000 blocks apart.
			CharacterLocation next = locations.get((locations.indexOf(location) + 1) % 3);
			assertTrue(Math.hypot(location.x() - next.x(), location.z() - next.z()) > 40_000);
		}
		// A fresh Steve prints selected 0, items none plus a space, which is 23 characters, so the
		// rest is his place and must equal the first location.
		assertEquals(locations.get(0).x() + " 65.0 " + locations.get(0).z(), inventoryAndPlace(game).substring(23));

		game.command("leave");
		game.command("join");
		// Rejoining must leave the stored locations untouched.
		assertEquals(locations, locations(game));
	}

	@Test
	void aFailedVillageSearchWritesNothingSoTheNextJoinTriesAgain() throws Exception {
		Main noVillages = start(false, "join", "leave");
		Main villages = start(true);
		// The save from a world without villages records village_spawns_initialized as false, so
		// joining a world that has villages runs the search again and fills all three locations.
		villages.savedData = noVillages.savedData;
		assertTrue(villages.savedData.contains("\"village_spawns_initialized\": false"));
		villages.command("join");
		assertEquals(3, locations(villages).size());
	}

	@Test
	void olderDataIsSetUpAgainWhenItsFarApartSpawnsAreTooLow() throws Exception {
		String farApartAndLow = "{'AuraCharacterSwitcher': {'steve_location': {'dimension': 'overworld', 'x': 30000, 'y': -100, 'z': 0},"
				+ " 'alex_location': {'dimension': 'overworld', 'x': -15000, 'y': -100, 'z': 26000},"
				+ " 'villager_location': {'dimension': 'overworld', 'x': -15000, 'y': -100, 'z': -26000}}}";
		Main game = start(true);
		game.savedData = farApartAndLow;
		game.command("join");
		// Spawns that are far apart but low are set up again: the version becomes 2 and the second
		// location is back at height 65.
		assertEquals(2, data(game).villageSpawnsVersion());
		assertEquals(65.0, locations(game).get(1).y());

		Main close = start(true);
		// Replacing 000 with 0 turns 30000 into 300, 15000 into 150 and 26000 into 260, so these
		// close spawns are kept at version 1 and height -100.
		close.savedData = farApartAndLow.replace("000", "0");
		close.command("join");
		assertEquals(1, data(close).villageSpawnsVersion());
		assertEquals(-100.0, locations(close).get(1).y());
	}

	@Test
	void leavingAndJoiningBringsBackEveryCharacter() throws Exception {
		Main game = start(true, STEVE_ITEMS);
		String steve = inventoryAndPlace(game);
		switchTo(game, CharacterType.ALEX);
		game.command("give 1 minecraft:apple 3");
		String alex = inventoryAndPlace(game);

		game.command("leave");
		game.command("join");
		// One frame after rejoining delivers the server's state, so Alex is active again on the
		// client with the inventory and place he had.
		game.frame();
		assertSame(CharacterType.ALEX, CharacterClientState.active());
		assertEquals(alex, inventoryAndPlace(game));
		switchTo(game, CharacterType.STEVE);
		assertEquals(steve, inventoryAndPlace(game));
	}

	@Test
	void savesWithFieldsMissingLoadWithTheCodecDefaultsAndUndecodableOnesAsNew() throws Exception {
		Main game = start(false);
		// Only active is given, so the other fields take the codec defaults: Alex is active, and
		// the village spawns count as set up at version 1.
		game.savedData = "{'AuraCharacterSwitcher': {'active': 1}}";
		game.command("join");
		assertSame(CharacterType.ALEX, data(game).active());
		assertTrue(data(game).villageSpawnsInitialized());
		assertEquals(1, data(game).villageSpawnsVersion());

		game = start(false);
		// steve_location lacks its other keys and cannot be decoded, so the player starts as new:
		// Steve is active and the spawns are not set up.
		game.savedData = "{'AuraCharacterSwitcher': {'active': 1, 'steve_location': {'x': 1}}}";
		game.command("join");
		assertSame(CharacterType.STEVE, data(game).active());
		assertFalse(data(game).villageSpawnsInitialized());
	}

	@Test
	void respawnKeepsEveryCharactersData() throws Exception {
		Main game = start(true, STEVE_ITEMS);
		switchTo(game, CharacterType.ALEX);
		// Dying while Alex is active keeps Alex active and keeps Steve's stored items.
		game.command("die");
		assertSame(CharacterType.ALEX, data(game).active());
		switchTo(game, CharacterType.STEVE);
		assertTrue(inventoryAndPlace(game).startsWith("selected 2, items 0=5 minecraft:diamond"));
	}

	/**
	 * The inventory text followed by the x, y and z coordinates, separated by spaces.
	 */
	private static String inventoryAndPlace(Main game) {
		return game.player.method_31548() + " " + game.player.method_23317() + " " + game.player.method_23318() + " " + game.player.method_23321();
	}

	private static List<CharacterLocation> locations(Main game) {
		// Only characters that have a stored location are listed, in CharacterType.values() order,
		// so the list can hold fewer than three entries.
		return Arrays.stream(CharacterType.values()).flatMap(character -> data(game).location(character).stream()).toList();
	}
}
