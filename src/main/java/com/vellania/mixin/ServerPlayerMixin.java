/*
 * Mixin that gives each server player (class_3222) a CharacterPlayerData and saves it with the
 * player under the key "AuraCharacterSwitcher". When method_5652 finishes, the current inventory
 * and position are captured into the active character's slots and the whole object is encoded.
 * When method_5749 finishes, the object is decoded back or replaced by a default. Other code
 * reaches it through the CharacterDataHolder getter and setter.
 */
package com.vellania.mixin;

import com.vellania.character.CharacterDataHolder;
import com.vellania.character.CharacterLocation;
import com.vellania.character.CharacterPlayerData;
import com.vellania.character.InventorySnapshot;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerMixin implements CharacterDataHolder {
	/**
	 * Starts as a default so a player who was never loaded from saved data still has an object.
	 */
	@Unique
	private CharacterPlayerData aura$characterData = CharacterPlayerData.createDefault();

	@Inject(method = "method_5652", at = @At("TAIL"))
	private void aura$writeCharacterData(class_11372 output, CallbackInfo callbackInfo) {
		class_3222 player = (class_3222)(Object)this;
		// Store the current inventory and position under the active character before saving
		this.aura$characterData.setSnapshot(this.aura$characterData.active(), InventorySnapshot.capture(player.method_31548()));
		this.aura$characterData.setLocation(this.aura$characterData.active(), CharacterLocation.capture(player));
		// The key must match the one read below, or saved characters come back as a default.
		output.method_71468("AuraCharacterSwitcher", CharacterPlayerData.CODEC, this.aura$characterData);
	}

	@Inject(method = "method_5749", at = @At("TAIL"))
	private void aura$readCharacterData(class_11368 input, CallbackInfo callbackInfo) {
		// An absent entry yields createDefault(), so the field is never left holding the previous
		// player's data.
		this.aura$characterData = input.method_71426("AuraCharacterSwitcher", CharacterPlayerData.CODEC)
			.orElseGet(CharacterPlayerData::createDefault);
	}

	public CharacterPlayerData aura$getCharacterData() {
		return this.aura$characterData;
	}

	/**
	 * Replaces the reference outright, and the next save captures the inventory and position into
	 * the new object's active character.
	 */
	public void aura$setCharacterData(CharacterPlayerData data) {
		this.aura$characterData = data;
	}
}
