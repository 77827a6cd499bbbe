/*
 * Keeps a separate inventory and location for each character on a server player, storing
 * everything in the CharacterPlayerData reached through CharacterDataHolder, so this class holds
 * no state of its own. A switch saves the current character's inventory and position into that
 * data, restores the requested character's snapshot, teleports to that character's saved location,
 * then resyncs the client. Village setup picks one start location per character around the player
 * and writes them only when every character got one. Both paths read and write the same data
 * object, so a location set here is the one a later switch teleports to.
 */
package com.vellania.character;

import com.vellania.network.CharacterStatePayload;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2735;
import net.minecraft.class_2806;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7045;

public final class CharacterInventoryManager {
    /**
     * Distance in blocks from the player to each character's village search anchor, applied
     * through cos and sin of that character's angle.
     */
    private static final int VILLAGE_ANCHOR_DISTANCE = 30_000;
    /**
     * Search radius in chunks for the first village lookup; the fallback radius is tried only when
     * this one finds nothing.
     */
    private static final int VILLAGE_SEARCH_RADIUS_CHUNKS = 512;
    private static final int VILLAGE_FALLBACK_SEARCH_RADIUS_CHUNKS = 1024;
    /**
     * Squared in hasBrokenRemoteVillageSpawns (100,000,000, still within int range); every pair of
     * spawns must be farther apart than this for them to count as remote.
     */
    private static final int MIN_VILLAGE_SPAWN_DISTANCE = 10_000;
    /**
     * Stored after a successful setup; saved data with a lower version is checked again on join.
     */
    private static final int VILLAGE_SETUP_VERSION = 2;

    private CharacterInventoryManager() {
    }

    /**
     * Order matters: the current inventory and position are saved before the requested snapshot
     * overwrites the inventory and before the teleport, otherwise the outgoing character would be
     * stored with the incoming one's items or place.
     */
    public static void switchCharacter(class_3222 player, CharacterType requestedCharacter) {
        CharacterPlayerData data = getData(player);
        CharacterType currentCharacter = data.active();

        // Asking for the character already active changes nothing and only resends the state
        // packet.
        if (requestedCharacter == currentCharacter) {
            syncActiveCharacter(player);
            return;
        }

        // Returns without saving or changing anything while method_5805 is false.
        if (!player.method_5805()) {
            return;
        }

        if (player.method_45015()) {
            player.method_7346();
        }

        class_1661 inventory = player.method_31548();
        CharacterLocation currentLocation = CharacterLocation.capture(player);
        data.setSnapshot(currentCharacter, InventorySnapshot.capture(inventory));
        data.setLocation(currentCharacter, currentLocation);
        // Fills only empty locations, offset from where the player stands now, so every character
        // has a location from here on; a first switch to ALEX at x=100 lands at x=103.
        ensureSpawnPoints(data, currentLocation);

        // A character never saved gets EMPTY, so the inventory is simply cleared.
        data.snapshot(requestedCharacter).applyTo(inventory);
        data.setActive(requestedCharacter);

        // After ensureSpawnPoints the location is always present; the teleport's boolean result is
        // ignored, so an unknown dimension leaves the player in place with the new inventory.
        data.location(requestedCharacter).ifPresent(location -> teleportToCharacterLocation(player, location));

        // Sync visible inventory to the player and slot menus.
        syncInventory(player);
        syncActiveCharacter(player);

        player.method_7353(class_2561.method_43469("text.aura.switched", class_2561.method_43471(requestedCharacter.translationKey())), true);
    }

    /**
     * The level is the one method_3847 returns for class_1937.field_25179, or the player's current
     * level when that lookup is null.
     */
    public static void initializeVillageSpawnsIfNeeded(class_3222 player) {
        CharacterPlayerData data = getData(player);
        if (!player.method_5805()) {
            return;
        }

        class_3218 level = player.method_51469().method_8503().method_3847(class_1937.field_25179);
        if (level == null) {
            level = player.method_51469();
        }

        // Runs when setup never happened, or when the stored version is below 2 and the existing
        // spawns fail the broken-spawn test; fresh data starts uninitialized, while loaded data
        // without the flag decodes as initialized with version 1.
        if (!data.villageSpawnsInitialized()
                || (data.villageSpawnsVersion() < VILLAGE_SETUP_VERSION && hasBrokenRemoteVillageSpawns(data, level))) {
            Map<CharacterType, CharacterLocation> locations = findVillageStartLocations(player, level);
            // A failed village search anywhere yields an empty map, so nothing is written, the
            // flags stay as they were, and the next call tries again.
            if (locations.size() != CharacterType.values().length) {
                return;
            }

            for (Map.Entry<CharacterType, CharacterLocation> entry : locations.entrySet()) {
                data.setLocation(entry.getKey(), entry.getValue());
            }

            data.setVillageSpawnsInitialized(true);
            data.setVillageSpawnsVersion(VILLAGE_SETUP_VERSION);
            data.location(data.active()).ifPresent(location -> teleportToCharacterLocation(player, location));
        }
    }

    /**
     * Sends nothing when the client cannot receive CharacterStatePayload.
     */
    public static void syncActiveCharacter(class_3222 player) {
        CharacterType active = getData(player).active();
        if (ServerPlayNetworking.canSend(player, CharacterStatePayload.TYPE)) {
            ServerPlayNetworking.send(player, new CharacterStatePayload(active.id()));
        }
    }

    private static CharacterPlayerData getData(class_3222 player) {
        return ((CharacterDataHolder) player).aura$getCharacterData();
    }

    private static void ensureSpawnPoints(CharacterPlayerData data, CharacterLocation centerLocation) {
        for (CharacterType character : CharacterType.values()) {
            if (data.location(character).isEmpty()) {
                data.setLocation(character, centerLocation.withInitialSpawnOffset(character));
            }
        }
    }

    /**
     * Anchors sit evenly around the player at random rotation: with three characters, start angle
     * 0 and the player at x=0, z=0, STEVE's anchor is (30000, 0), ALEX's (-15000, 25981) and
     * VILLAGER's (-15000, -25981). Any character without a village makes the whole result
     * Map.of().
     */
    private static Map<CharacterType, CharacterLocation> findVillageStartLocations(class_3222 player, class_3218 level) {
        Map<CharacterType, CharacterLocation> locations = new EnumMap<>(CharacterType.class);
        ThreadLocalRandom random = ThreadLocalRandom.current();
        double startAngle = random.nextDouble(Math.PI * 2.0D);
        class_2338 center = class_2338.method_49637(player.method_23317(), player.method_23318(), player.method_23321());
        for (CharacterType character : CharacterType.values()) {
            double angle = startAngle + character.id() * Math.PI * 2.0D / CharacterType.values().length;
            int anchorX = center.method_10263() + (int) Math.round(Math.cos(angle) * VILLAGE_ANCHOR_DISTANCE);
            int anchorZ = center.method_10260() + (int) Math.round(Math.sin(angle) * VILLAGE_ANCHOR_DISTANCE);
            class_2338 anchor = new class_2338(anchorX, level.method_8615(), anchorZ);
            class_2338 village = findNearestVillage(level, anchor);
            if (village == null) {
                return Map.of();
            }
            // Each character gets its own random yaw from 0 to 359.
            locations.put(character, createVillageLocation(player, level, village, random.nextInt(360)));
        }
        return locations;
    }

    /**
     * The surface is looked up at the village column, passed through method_14245, then looked up
     * again at the adjusted column; x and z get +0.5 to stand in the block's middle, and pitch is
     * 0.
     */
    private static CharacterLocation createVillageLocation(class_3222 player, class_3218 level, class_2338 village, float yRot) {
        class_2338 surface = findGeneratedSurface(level, village);
        class_2338 adjusted = player.method_14245(level, surface);
        class_2338 spawn = findGeneratedSurface(level, adjusted);
        return new CharacterLocation(level.method_27983(), spawn.method_10263() + 0.5D, spawn.method_10264(), spawn.method_10260() + 0.5D, yRot, 0.0F);
    }

    /**
     * May still return null when neither radius finds a structure.
     */
    private static class_2338 findNearestVillage(class_3218 level, class_2338 anchor) {
        class_2338 village = level.method_8487(class_7045.field_37045, anchor, VILLAGE_SEARCH_RADIUS_CHUNKS, false);
        if (village != null) {
            return village;
        }

        return level.method_8487(class_7045.field_37045, anchor, VILLAGE_FALLBACK_SEARCH_RADIUS_CHUNKS, false);
    }

    /**
     * Loads the surrounding chunks first so both heightmap reads see generated terrain, then takes
     * the higher of the two values.
     */
    private static class_2338 findGeneratedSurface(class_3218 level, class_2338 position) {
        loadDestinationArea(level, position);
        int motionBlockingY = level.method_8624(class_2902.class_2903.field_13203, position.method_10263(), position.method_10260());
        int surfaceY = level.method_8624(class_2902.class_2903.field_13202, position.method_10263(), position.method_10260());
        int y = Math.max(motionBlockingY, surfaceY);
        // When the column reports nothing above method_31607, Y falls back to the larger of
        // method_8615 + 1 and method_31607 + 1.
        if (y <= level.method_31607()) {
            y = Math.max(level.method_8615() + 1, level.method_31607() + 1);
        }

        return new class_2338(position.method_10263(), y, position.method_10260());
    }

    private static void loadDestinationArea(class_3218 level, class_2338 position) {
        // floorDiv keeps negative coordinates in the right chunk: x=-1 gives chunk -1, not 0.
        int chunkX = Math.floorDiv(position.method_10263(), 16);
        int chunkZ = Math.floorDiv(position.method_10260(), 16);
        // Nine calls, the position's chunk and its eight neighbours.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                level.method_8402(chunkX + x, chunkZ + z, class_2806.field_12803, true);
            }
        }
    }

    /**
     * True only when all three locations exist, every pair is more than 10,000 blocks apart
     * horizontally, and at least one spawn lies more than 8 below method_8615 or is not near a
     * village; any missing location yields false, so setup is not redone.
     */
    private static boolean hasBrokenRemoteVillageSpawns(CharacterPlayerData data, class_3218 level) {
        CharacterLocation steve = data.location(CharacterType.STEVE).orElse(null);
        CharacterLocation alex = data.location(CharacterType.ALEX).orElse(null);
        CharacterLocation villager = data.location(CharacterType.VILLAGER).orElse(null);
        if (steve == null || alex == null || villager == null) {
            return false;
        }

        boolean remoteSpawns = horizontalDistanceSquared(steve, alex) > MIN_VILLAGE_SPAWN_DISTANCE * MIN_VILLAGE_SPAWN_DISTANCE
                && horizontalDistanceSquared(steve, villager) > MIN_VILLAGE_SPAWN_DISTANCE * MIN_VILLAGE_SPAWN_DISTANCE
                && horizontalDistanceSquared(alex, villager) > MIN_VILLAGE_SPAWN_DISTANCE * MIN_VILLAGE_SPAWN_DISTANCE;
        boolean unsafeHeight = steve.y() < level.method_8615() - 8
                || alex.y() < level.method_8615() - 8
                || villager.y() < level.method_8615() - 8;
        boolean notNearVillage = !isNearVillage(level, steve)
                || !isNearVillage(level, alex)
                || !isNearVillage(level, villager);

        return remoteSpawns && (unsafeHeight || notNearVillage);
    }

    /**
     * A location in another dimension never counts; otherwise a village found within 16 chunks
     * must also lie within 512 blocks horizontally.
     */
    private static boolean isNearVillage(class_3218 level, CharacterLocation location) {
        if (!location.dimension().equals(level.method_27983())) {
            return false;
        }

        class_2338 position = class_2338.method_49637(location.x(), location.y(), location.z());
        class_2338 village = level.method_8487(class_7045.field_37045, position, 16, false);
        return village != null && horizontalDistanceSquared(position, village) <= 512 * 512;
    }

    /**
     * Squared distance on x and z only, compared against squared limits so no square root is
     * needed.
     */
    private static double horizontalDistanceSquared(CharacterLocation first, CharacterLocation second) {
        double x = first.x() - second.x();
        double z = first.z() - second.z();
        return x * x + z * z;
    }

    private static double horizontalDistanceSquared(class_2338 first, class_2338 second) {
        double x = first.method_10263() - second.method_10263();
        double z = first.method_10260() - second.method_10260();
        return x * x + z * z;
    }

    /**
     * Returns false without moving the player when the target dimension's level is missing; the
     * destination chunks are loaded before method_5848 and the move.
     */
    private static boolean teleportToCharacterLocation(class_3222 player, CharacterLocation location) {
        class_3218 targetLevel = player.method_51469().method_8503().method_3847(location.dimension());
        if (targetLevel == null) {
            return false;
        }

        loadDestinationArea(targetLevel, class_2338.method_49637(location.x(), location.y(), location.z()));
        player.method_5848();
        return player.method_48105(
                targetLevel,
                location.x(),
                location.y(),
                location.z(),
                Set.of(),
                location.yRot(),
                location.xRot(),
                true
        );
    }

    /**
     * One packet per slot, then the class_2735 packet with the value method_67532 returns, the
     * same value InventorySnapshot stores as its selected slot.
     */
    private static void syncInventory(class_3222 player) {
        class_1661 inventory = player.method_31548();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            player.field_13987.method_14364(inventory.method_61497(slot));
        }

        player.field_13987.method_14364(new class_2735(inventory.method_67532()));
        player.field_7498.method_37420();

        // If another menu is open, make sure its slots are synced as well.
        if (player.field_7512 != player.field_7498) {
            player.field_7512.method_37420();
        }
    }
}
