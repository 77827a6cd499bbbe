/*
 * Adds a villager-style renderer to the entity render dispatcher and routes lookups to it. After
 * each run of method_14491, the renderer is rebuilt from the dispatcher's shadowed fields and the
 * resource manager that call received. The entity lookup returns it only for the entity the client
 * holds in field_1724, and only while the chosen character is VILLAGER. The render-state lookup
 * returns it for any VillagerPlayerRenderState, and every other case falls through to the
 * dispatcher's normal result.
 */
package com.vellania.client.mixin;

import com.vellania.character.CharacterType;
import com.vellania.client.CharacterClientState;
import com.vellania.client.render.VillagerPlayerRenderState;
import com.vellania.client.render.VillagerPlayerRenderer;

import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10201;
import net.minecraft.class_10442;
import net.minecraft.class_11697;
import net.minecraft.class_11786;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_330;
import net.minecraft.class_3300;
import net.minecraft.class_5599;
import net.minecraft.class_5617;
import net.minecraft.class_742;
import net.minecraft.class_776;
import net.minecraft.class_897;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_898.class)
public abstract class EntityRenderDispatcherMixin {
    /**
     * These are shadowed so the injected code can pass the dispatcher's own instances into the
     * renderer context.
     */
    @Shadow
    @Final
    private class_10442 field_55289;

    @Shadow
    @Final
    private class_330 field_53188;

    @Shadow
    @Final
    private class_776 field_38886;

    @Shadow
    @Final
    private class_11697 field_61796;

    @Shadow
    @Final
    private class_327 field_4689;

    @Shadow
    @Final
    private Supplier<class_5599> field_27760;

    @Shadow
    @Final
    private class_10201 field_55290;

    @Shadow
    @Final
    private class_11786 field_62254;

    @Unique
    private VillagerPlayerRenderer aura$villagerPlayerRenderer;

    @Inject(method = "method_14491", at = @At("TAIL"))
    private void aura$createVillagerPlayerRenderer(class_3300 manager, CallbackInfo ci) {
        class_5617.class_5618 context = new class_5617.class_5618(
                (class_898) (Object) this,
                field_55289,
                field_53188,
                field_38886,
                manager,
                field_27760.get(),
                field_55290,
                field_61796,
                field_4689,
                field_62254
        );
        // The renderer is replaced on every call, so it always uses the latest resource manager
        // passed in.
        aura$villagerPlayerRenderer = new VillagerPlayerRenderer(context);
    }

    @Inject(method = "method_3953", at = @At("HEAD"), cancellable = true)
    private <T extends class_1297> void aura$getVillagerPlayerRenderer(T entity, CallbackInfoReturnable<class_897<? super T, ?>> cir) {
        // This stays null until method_14491 has run at least once, and until then both lookups
        // leave the normal behaviour alone.
        if (aura$villagerPlayerRenderer != null && aura$shouldRenderAsVillager(entity)) {
            // Setting the return value cancels the rest of the original method. Otherwise the
            // original method runs unchanged.
            cir.setReturnValue(aura$villagerPlayerRenderer);
        }
    }

    @Inject(method = "method_68832", at = @At("HEAD"), cancellable = true)
    private <S extends class_10017> void aura$getVillagerPlayerStateRenderer(S entityRenderState, CallbackInfoReturnable<class_897<?, ? super S>> cir) {
        // The match is on the state's type alone, so such a state goes to the villager renderer
        // regardless of the current character.
        if (aura$villagerPlayerRenderer != null && entityRenderState instanceof VillagerPlayerRenderState) {
            cir.setReturnValue(aura$villagerPlayerRenderer);
        }
    }

    @Unique
    private static boolean aura$shouldRenderAsVillager(class_1297 entity) {
        class_310 client = class_310.method_1551();
        // Only the entity the client holds in field_1724 qualifies, so other class_742 entities
        // keep their usual renderer, and the decision rests on client-side state alone.
        return entity instanceof class_742
                && client.field_1724 == entity
                && CharacterClientState.active() == CharacterType.VILLAGER;
    }
}
