/*
 * Registers the character wheel key, applies character updates pushed by the server, and on each
 * client tick opens or resolves the wheel screen depending on whether that key is held. Holding
 * the key with no other screen open creates a CharacterWheelScreen, and letting go while it is
 * shown commits the hovered slot. Switches go through requestSwitch, which updates
 * CharacterClientState at once and then tells the server if it accepts SwitchCharacterPayload.
 * Incoming CharacterStatePayload values overwrite that same shared state.
 */
package com.vellania.client;

import com.vellania.character.CharacterType;
import com.vellania.client.gui.CharacterWheelScreen;
import com.vellania.network.CharacterStatePayload;
import com.vellania.network.SwitchCharacterPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class AuraClient implements ClientModInitializer {
    private static class_304 characterWheelKey;

    @Override
    public void onInitializeClient() {
        // Left control is the default binding, and the other methods here read it back from the
        // stored field.
        characterWheelKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.aura.character_wheel",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_LEFT_CONTROL,
                class_304.class_11900.method_74698(class_2960.method_60655("aura", "key.category"))
        ));
        ClientPlayNetworking.registerGlobalReceiver(CharacterStatePayload.TYPE, (payload, context) ->
                context.client().execute(() -> CharacterClientState.setActive(CharacterType.byId(payload.characterId())))
        );
        ClientTickEvents.END_CLIENT_TICK.register(AuraClient::onEndClientTick);
    }

    public static class_304 characterWheelKey() {
        return characterWheelKey;
    }

    public static boolean isCharacterWheelKeyDown(class_310 client) {
        // Before onInitializeClient runs, the binding is null, so the key counts as up.
        if (characterWheelKey == null) {
            return false;
        }
        if (characterWheelKey.method_1434()) {
            return true;
        }

        // Fall back to polling the raw keyboard state, treating either control key as the default binding
        class_3675.class_306 boundKey = KeyBindingHelper.getBoundKeyOf(characterWheelKey);
        // Raw polling only applies to keyboard-type keys, so a binding of any other input type
        // relies on the check above alone.
        if (boundKey.method_1442() != class_3675.class_307.field_1668) {
            return false;
        }
        if (class_3675.method_15987(client.method_22683(), boundKey.method_1444())) {
            return true;
        }
        // For either control key, both sides count: when bound to left control, holding only right
        // control still returns true.
        if (boundKey.method_1444() == GLFW.GLFW_KEY_LEFT_CONTROL || boundKey.method_1444() == GLFW.GLFW_KEY_RIGHT_CONTROL) {
            return class_3675.method_15987(client.method_22683(), GLFW.GLFW_KEY_LEFT_CONTROL)
                    || class_3675.method_15987(client.method_22683(), GLFW.GLFW_KEY_RIGHT_CONTROL);
        }
        return false;
    }

    private static void onEndClientTick(class_310 client) {
        // While either of these client fields is null, the choice is reset to STEVE and all wheel
        // logic is skipped.
        if (client.field_1724 == null || client.field_1687 == null) {
            CharacterClientState.setActive(CharacterType.STEVE);
            return;
        }

        if (client.field_1755 instanceof CharacterWheelScreen wheelScreen) {
            // Release detection: once the key is up, the hovered slot is applied, and the screen's
            // closing flag stops its own key-release handler from switching a second time.
            if (!isCharacterWheelKeyDown(client)) {
                wheelScreen.selectHoveredAndClose();
            }
            return;
        }

        // Any other open screen blocks the wheel, so holding the key does nothing there.
        if (client.field_1755 != null) {
            return;
        }

        if (isCharacterWheelKeyDown(client)) {
            client.method_1507(new CharacterWheelScreen());
        }
    }

    public static void requestSwitch(CharacterType character) {
        // The local state changes even when the server cannot receive the payload, so in that case
        // the switch stays client-side only.
        CharacterClientState.setActive(character);
        if (ClientPlayNetworking.canSend(SwitchCharacterPayload.TYPE)) {
            ClientPlayNetworking.send(new SwitchCharacterPayload(character.id()));
        }
    }
}
