/*
 * Wraps the inventory update in pickBlock. It records each stack of f_35974_, lets m_36012_ apply
 * the pick, then sends every slot whose stack changed through f_91072_.
 */
package com.cyvavio.hotbarlocker.mixin.client;

import com.cyvavio.hotbarlocker.HotbarLocker;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Minecraft.class)
abstract class MinecraftPick1201Mixin {
	@Redirect(
			method = "pickBlock",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Inventory;setPickedItem(Lnet/minecraft/world/item/ItemStack;)V")
	)
	private void hotbarlocker$syncAllChangedPickSlots(Inventory inventory, ItemStack picked) {
		// Taken before m_36012_ runs; its length also bounds the comparison loop below.
		ItemStack[] before = inventory.f_35974_.stream()
				.map(ItemStack::m_41777_)
				.toArray(ItemStack[]::new);

		inventory.m_36012_(picked);

		Minecraft client = (Minecraft) (Object) this;
		// With f_91072_ null, the pick is applied locally and nothing is sent.
		if (client.f_91072_ == null) {
			return;
		}

		// Send every changed slot to the server; hotbar slots map to menu slots 36-44.
		for (int slot = 0; slot < before.length; slot++) {
			if (!ItemStack.m_41728_(before[slot], inventory.m_8020_(slot))) {
				// Indices below HOTBAR_SIZE are shifted by 36, so slot 3 goes to 39, while slot 20
				// keeps index 20.
				client.f_91072_.m_105241_(inventory.m_8020_(slot), slot < HotbarLocker.HOTBAR_SIZE ? slot + 36 : slot);
			}
		}
	}
}
