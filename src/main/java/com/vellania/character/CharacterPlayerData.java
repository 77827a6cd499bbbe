/*
 * Per-player state: which character is active, the village setup flag and version, and for each
 * character an inventory snapshot and an optional location. CharacterInventoryManager reads and
 * writes it through CharacterDataHolder, and at respawn the same object is handed to the new
 * player. CODEC stores it as flat fields keyed by each character's saveKey, with locations under
 * keys such as "steve_location".
 */
package com.vellania.character;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

public final class CharacterPlayerData {
    /**
     * Missing fields take defaults: active becomes STEVE, village_spawns_initialized true and
     * village_spawns_version 1, so older saves count as set up but, being below version 2, still
     * get the broken-spawn check; a missing snapshot becomes EMPTY and a missing location stays
     * absent.
     */
    public static final Codec<CharacterPlayerData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.optionalFieldOf("active", CharacterType.STEVE.id())
                    .forGetter(data -> data.active.id()),
            Codec.BOOL.optionalFieldOf("village_spawns_initialized", true)
                    .forGetter(CharacterPlayerData::villageSpawnsInitialized),
            Codec.INT.optionalFieldOf("village_spawns_version", 1)
                    .forGetter(CharacterPlayerData::villageSpawnsVersion),
            InventorySnapshot.CODEC.optionalFieldOf(CharacterType.STEVE.saveKey(), InventorySnapshot.EMPTY)
                    .forGetter(data -> data.snapshot(CharacterType.STEVE)),
            InventorySnapshot.CODEC.optionalFieldOf(CharacterType.ALEX.saveKey(), InventorySnapshot.EMPTY)
                    .forGetter(data -> data.snapshot(CharacterType.ALEX)),
            InventorySnapshot.CODEC.optionalFieldOf(CharacterType.VILLAGER.saveKey(), InventorySnapshot.EMPTY)
                    .forGetter(data -> data.snapshot(CharacterType.VILLAGER)),
            CharacterLocation.CODEC.optionalFieldOf(locationKey(CharacterType.STEVE))
                    .forGetter(data -> data.location(CharacterType.STEVE)),
            CharacterLocation.CODEC.optionalFieldOf(locationKey(CharacterType.ALEX))
                    .forGetter(data -> data.location(CharacterType.ALEX)),
            CharacterLocation.CODEC.optionalFieldOf(locationKey(CharacterType.VILLAGER))
                    .forGetter(data -> data.location(CharacterType.VILLAGER))
    ).apply(instance, CharacterPlayerData::fromCodec));

    /**
     * Holds an entry for every character from construction on, while locations may lack entries
     * until a switch or village setup fills them.
     */
    private final Map<CharacterType, InventorySnapshot> snapshots = new EnumMap<>(CharacterType.class);
    private final Map<CharacterType, CharacterLocation> locations = new EnumMap<>(CharacterType.class);
    private CharacterType active = CharacterType.STEVE;
    /**
     * Fresh data starts uninitialized at version 0, unlike the codec defaults, so a new player
     * gets village setup on join.
     */
    private boolean villageSpawnsInitialized = false;
    private int villageSpawnsVersion = 0;

    private CharacterPlayerData() {
        for (CharacterType character : CharacterType.values()) {
            snapshots.put(character, InventorySnapshot.EMPTY);
        }
    }

    public static CharacterPlayerData createDefault() {
        return new CharacterPlayerData();
    }

    /**
     * For STEVE this gives "steve_location".
     */
    private static String locationKey(CharacterType character) {
        return character.saveKey() + "_location";
    }

    /**
     * An out-of-range active id becomes STEVE through byId; absent locations leave the map without
     * an entry.
     */
    private static CharacterPlayerData fromCodec(
            int activeId,
            boolean villageSpawnsInitialized,
            int villageSpawnsVersion,
            InventorySnapshot steve,
            InventorySnapshot alex,
            InventorySnapshot villager,
            Optional<CharacterLocation> steveLocation,
            Optional<CharacterLocation> alexLocation,
            Optional<CharacterLocation> villagerLocation
    ) {
        CharacterPlayerData data = createDefault();
        data.active = CharacterType.byId(activeId);
        data.villageSpawnsInitialized = villageSpawnsInitialized;
        data.villageSpawnsVersion = villageSpawnsVersion;
        data.snapshots.put(CharacterType.STEVE, steve);
        data.snapshots.put(CharacterType.ALEX, alex);
        data.snapshots.put(CharacterType.VILLAGER, villager);
        steveLocation.ifPresent(location -> data.locations.put(CharacterType.STEVE, location));
        alexLocation.ifPresent(location -> data.locations.put(CharacterType.ALEX, location));
        villagerLocation.ifPresent(location -> data.locations.put(CharacterType.VILLAGER, location));
        return data;
    }

    public CharacterType active() {
        return active;
    }

    public void setActive(CharacterType active) {
        this.active = active;
    }

    public boolean villageSpawnsInitialized() {
        return villageSpawnsInitialized;
    }

    public void setVillageSpawnsInitialized(boolean villageSpawnsInitialized) {
        this.villageSpawnsInitialized = villageSpawnsInitialized;
    }

    public int villageSpawnsVersion() {
        return villageSpawnsVersion;
    }

    public void setVillageSpawnsVersion(int villageSpawnsVersion) {
        this.villageSpawnsVersion = villageSpawnsVersion;
    }

    /**
     * The default applies only to characters without an entry, which the constructor rules out
     * unless setSnapshot stored null.
     */
    public InventorySnapshot snapshot(CharacterType character) {
        return snapshots.getOrDefault(character, InventorySnapshot.EMPTY);
    }

    public void setSnapshot(CharacterType character, InventorySnapshot snapshot) {
        snapshots.put(character, snapshot);
    }

    /**
     * Empty when no location was ever set for the character.
     */
    public Optional<CharacterLocation> location(CharacterType character) {
        return Optional.ofNullable(locations.get(character));
    }

    public void setLocation(CharacterType character, CharacterLocation location) {
        locations.put(character, location);
    }
}
