/*
 * Holds the client's current character as shared static state and maps each character to a fixed
 * skin built once at class load. setActive is the only writer and replaces null with STEVE, so
 * active() and activeSkin() never see null.
 */
package com.vellania.client;

import com.vellania.character.CharacterType;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12079;
import net.minecraft.class_2960;
import net.minecraft.class_7920;
import net.minecraft.class_8685;

@Environment(EnvType.CLIENT)
public final class CharacterClientState {
    private static final class_8685 STEVE_SKIN = skin("minecraft", "entity/player/wide/steve", class_7920.field_41123);
    private static final class_8685 ALEX_SKIN = skin("minecraft", "entity/player/slim/alex", class_7920.field_41122);
    private static final class_8685 VILLAGER_SKIN = skin("aura", "entity/player/villager", class_7920.field_41123);

    private static CharacterType active = CharacterType.STEVE;

    private CharacterClientState() {
    }

    public static CharacterType active() {
        return active;
    }

    public static void setActive(CharacterType character) {
        active = character == null ? CharacterType.STEVE : character;
    }

    public static class_8685 activeSkin() {
        return skinFor(active);
    }

    public static class_8685 skinFor(CharacterType character) {
        // The switch has no default, so it compiles only while every CharacterType constant is
        // listed, and a null argument throws NullPointerException.
        return switch (character) {
            case ALEX -> ALEX_SKIN;
            case VILLAGER -> VILLAGER_SKIN;
            case STEVE -> STEVE_SKIN;
        };
    }

    private static class_8685 skin(String namespace, String path, class_7920 modelType) {
        class_12079.class_10726 texture = new class_12079.class_10726(class_2960.method_60655(namespace, path));
        // Every skin is built from a single texture id with the same two null arguments and true.
        // Only the namespace, path and model type differ.
        return new class_8685(texture, null, null, modelType, true);
    }
}
