package com.vellania.client.mixin;

import com.vellania.client.CharacterClientState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives the entity in field_1724 the active character's skin. Every other class_742 keeps its own,
 * as EntityRenderDispatcherMixin limits its swap to that one player.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_742.class)
public abstract class AbstractClientPlayerEntityMixin {
    @Inject(method = "method_52814", at = @At("HEAD"), cancellable = true)
    private void aura$getCharacterSkin(CallbackInfoReturnable<class_8685> cir) {
        if (class_310.method_1551().field_1724 == (Object) this) {
            cir.setReturnValue(CharacterClientState.activeSkin());
        }
    }
}
