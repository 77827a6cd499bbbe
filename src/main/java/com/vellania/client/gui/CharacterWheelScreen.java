/*
 * Draws a three-slot picker around the screen centre and turns mouse position, clicks, number keys
 * or release of the wheel key into one character switch. On each frame and each click, the slot
 * nearest the cursor within PICK_RADIUS becomes hovered, falling back to the active character.
 * Every selection path ends in selectAndClose, which calls AuraClient.requestSwitch once and
 * closes the screen, and the closing flag absorbs any later event. The tick handler creates a new
 * instance each time the wheel opens, so the flag is never reset.
 */
package com.vellania.client.gui;

import com.vellania.character.CharacterType;
import com.vellania.client.AuraClient;
import com.vellania.client.CharacterClientState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class CharacterWheelScreen extends class_437 {
    private static final int SLOT_SIZE = 64;
    private static final int ICON_SIZE = 32;
    private static final int PICK_RADIUS = 88;
    /**
     * Offsets run from the screen centre to each slot's centre. The array order gives the numbers
     * 1 to 3 drawn on the slots, which match the digit keys handled below.
     */
    private static final WheelSlot[] SLOTS = {
            new WheelSlot(CharacterType.STEVE, class_2960.method_60655("aura", "textures/gui/character_steve.png"), 0, -72),
            new WheelSlot(CharacterType.ALEX, class_2960.method_60655("aura", "textures/gui/character_alex.png"), -76, 54),
            new WheelSlot(CharacterType.VILLAGER, class_2960.method_60655("aura", "textures/gui/character_villager.png"), 76, 54)
    };

    /**
     * Render and both click handlers recompute this before using it.
     */
    private CharacterType hovered = CharacterType.STEVE;
    private boolean closing;

    public CharacterWheelScreen() {
        super(class_2561.method_43471("screen.aura.character_wheel"));
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public boolean method_73150() {
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // Recomputed every frame, so releasing the key picks whichever slot the cursor is over at
        // that moment.
        updateHovered(mouseX, mouseY);

        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;

        context.method_25294(0, 0, field_22789, field_22790, 0x99000000);
        // The centre panel is 68 pixels square, reaching 34 pixels on each side of the centre, and
        // shows the active character's name.
        context.method_25294(centerX - 34, centerY - 34, centerX + 34, centerY + 34, 0xAA111318);
        context.method_73198(centerX - 34, centerY - 34, 68, 68, 0x66FFFFFF);
        context.method_27534(field_22793, class_2561.method_43471(CharacterClientState.active().translationKey()), centerX, centerY - 4, 0xFFFFFFFF);

        for (int i = 0; i < SLOTS.length; i++) {
            renderSlot(context, SLOTS[i], i + 1, centerX, centerY);
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubleClick) {
        // The left button selects on both press and release. closing keeps the second event from
        // switching again.
        if (click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            updateHovered((int) click.comp_4798(), (int) click.comp_4799());
            selectAndClose(hovered);
            return true;
        }
        return super.method_25402(click, doubleClick);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        if (click.method_74245() == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            updateHovered((int) click.comp_4798(), (int) click.comp_4799());
            selectAndClose(hovered);
            return true;
        }
        return super.method_25406(click);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        return switch (input.comp_4795()) {
            // Top-row and keypad digits both select directly, ignoring the cursor.
            case GLFW.GLFW_KEY_1, GLFW.GLFW_KEY_KP_1 -> {
                selectAndClose(CharacterType.STEVE);
                yield true;
            }
            case GLFW.GLFW_KEY_2, GLFW.GLFW_KEY_KP_2 -> {
                selectAndClose(CharacterType.ALEX);
                yield true;
            }
            case GLFW.GLFW_KEY_3, GLFW.GLFW_KEY_KP_3 -> {
                selectAndClose(CharacterType.VILLAGER);
                yield true;
            }
            default -> super.method_25404(input);
        };
    }

    @Override
    public boolean method_16803(class_11908 input) {
        // This handles the key release while the screen receives input. The tick handler in
        // AuraClient can catch the same release, and closing ensures that only one switch happens.
        if (AuraClient.characterWheelKey().method_1417(input)) {
            selectHoveredAndClose();
            return true;
        }
        return super.method_16803(input);
    }

    public void selectHoveredAndClose() {
        selectAndClose(hovered);
    }

    private void renderSlot(class_332 context, WheelSlot slot, int number, int centerX, int centerY) {
        // Subtracting ICON_SIZE, which is half of SLOT_SIZE, centres the 64-pixel box on the slot
        // point. For example, the slot at (0, -72) spans -32 to 32 across and -104 to -40 down
        // from the centre.
        int x = centerX + slot.offsetX() - ICON_SIZE;
        int y = centerY + slot.offsetY() - ICON_SIZE;
        boolean isHovered = slot.character() == hovered;
        boolean isActive = slot.character() == CharacterClientState.active();

        int fill = isHovered ? 0xCCECE6D8 : 0xB0181B22;
        // The active colour takes priority over the hover colour, so hovering the current
        // character still shows the active border.
        int border = isActive ? 0xFFFFD166 : isHovered ? 0xFFFFFFFF : 0x66FFFFFF;
        int text = isHovered ? 0xFF17191F : 0xFFFFFFFF;

        context.method_25294(x, y, x + SLOT_SIZE, y + SLOT_SIZE, fill);
        context.method_73198(x, y, SLOT_SIZE, SLOT_SIZE, border);
        // The 32-pixel icon sits 16 pixels in from each side, which centres it horizontally, and 8
        // pixels from the top.
        context.method_25290(class_10799.field_56883, slot.icon(), x + 16, y + 8, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
        context.method_27534(field_22793, class_2561.method_43470(Integer.toString(number)), x + 10, y + 8, text);
        context.method_27534(field_22793, class_2561.method_43471(slot.character().translationKey()), x + SLOT_SIZE / 2, y + 46, text);
    }

    private void updateHovered(int mouseX, int mouseY) {
        int centerX = field_22789 / 2;
        int centerY = field_22790 / 2;
        WheelSlot closest = SLOTS[0];
        double closestDistance = Double.MAX_VALUE;

        for (WheelSlot slot : SLOTS) {
            double x = mouseX - (centerX + slot.offsetX());
            double y = mouseY - (centerY + slot.offsetY());
            // Squared distances avoid square roots and are compared with PICK_RADIUS squared,
            // 7744.
            double distance = x * x + y * y;
            // Strict less-than keeps the earlier slot on a tie. With the cursor at the centre,
            // STEVE is 5184 away and ALEX and VILLAGER are 8692 each, so STEVE is hovered.
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = slot;
            }
        }

        // Beyond the radius, hovered becomes the active character, so releasing far from every
        // slot still sends a switch request, but for the current choice.
        hovered = closestDistance <= PICK_RADIUS * PICK_RADIUS ? closest.character() : CharacterClientState.active();
    }

    private void selectAndClose(CharacterType character) {
        // The flag is set before requestSwitch, so mouse press and release, the key-release
        // handler and the tick check cannot each trigger a switch.
        if (closing) {
            return;
        }
        closing = true;
        AuraClient.requestSwitch(character);
        method_25419();
    }

    @Environment(EnvType.CLIENT)
    private record WheelSlot(CharacterType character, class_2960 icon, int offsetX, int offsetY) {
    }
}
