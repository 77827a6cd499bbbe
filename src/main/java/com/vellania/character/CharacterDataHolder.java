/*
 * Per-player character data, reached by casting player objects to this interface.
 */
package com.vellania.character;

public interface CharacterDataHolder {
    CharacterPlayerData aura$getCharacterData();

    void aura$setCharacterData(CharacterPlayerData data);
}
