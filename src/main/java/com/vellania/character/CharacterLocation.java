/*
 * Immutable saved position of one character: dimension, coordinates and rotation, written to and
 * read from player data through CODEC.
 */
package com.vellania.character;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

public record CharacterLocation(class_5321<class_1937> dimension, double x, double y, double z, float yRot, float xRot) {
    /**
     * The two rotations are optional and default to 0, so saved data without them still decodes.
     */
    public static final Codec<CharacterLocation> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_1937.field_25178.fieldOf("dimension").forGetter(CharacterLocation::dimension),
            Codec.DOUBLE.fieldOf("x").forGetter(CharacterLocation::x),
            Codec.DOUBLE.fieldOf("y").forGetter(CharacterLocation::y),
            Codec.DOUBLE.fieldOf("z").forGetter(CharacterLocation::z),
            Codec.FLOAT.optionalFieldOf("y_rot", 0.0F).forGetter(CharacterLocation::yRot),
            Codec.FLOAT.optionalFieldOf("x_rot", 0.0F).forGetter(CharacterLocation::xRot)
    ).apply(instance, CharacterLocation::new));

    public static CharacterLocation capture(class_3222 player) {
        return new CharacterLocation(
                player.method_51469().method_27983(),
                player.method_23317(),
                player.method_23318(),
                player.method_23321(),
                player.method_36454(),
                player.method_36455()
        );
    }

    /**
     * Moves only x: STEVE keeps it, ALEX gets +3 and VILLAGER -3, so x=100 gives 100, 103 and 97;
     * the switch has to cover any new CharacterType constant.
     */
    public CharacterLocation withInitialSpawnOffset(CharacterType character) {
        double offsetX = switch (character) {
            case STEVE -> 0.0D;
            case ALEX -> 3.0D;
            case VILLAGER -> -3.0D;
        };
        return new CharacterLocation(dimension, x + offsetX, y, z, yRot, xRot);
    }
}
