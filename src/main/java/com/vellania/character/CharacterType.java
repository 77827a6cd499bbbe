/*
 * Three playable characters, each with a numeric id used in packets and saves, a save key for data
 * fields and a translation key for messages.
 */
package com.vellania.character;

public enum CharacterType {
    STEVE(0, "steve", "character.aura.steve"),
    ALEX(1, "alex", "character.aura.alex"),
    VILLAGER(2, "villager", "character.aura.villager");

    /**
     * Indexed by declaration order, so byId works only while each id equals the constant's
     * position (0, 1, 2).
     */
    private static final CharacterType[] BY_ID = values();

    private final int id;
    private final String saveKey;
    private final String translationKey;

    CharacterType(int id, String saveKey, String translationKey) {
        this.id = id;
        this.saveKey = saveKey;
        this.translationKey = translationKey;
    }

    public int id() {
        return id;
    }

    public String saveKey() {
        return saveKey;
    }

    public String translationKey() {
        return translationKey;
    }

    /**
     * Any id outside the table, such as -1 or 5 from a packet or save, falls back to STEVE rather
     * than failing.
     */
    public static CharacterType byId(int id) {
        if (id < 0 || id >= BY_ID.length) {
            return STEVE;
        }
        return BY_ID[id];
    }
}
