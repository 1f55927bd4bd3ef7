/*
 * Replaces a QUICK_MOVE click on the creative screen's f_98512_ slot while any hotbar slot is
 * locked: every inventory menu slot is cleared except the locked hotbar ones. Other clicks, or a
 * zero mask, fall through to the original slotClicked.
 */
package com.cyvavio.hotbarlocker.mixin.client;

import com.cyvavio.hotbarlocker.HotbarLockService;
import com.cyvavio.hotbarlocker.HotbarLocker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CreativeModeInventoryScreen.class)
abstract class CreativeModeInventoryScreenMixin {
	@Shadow
	private Slot f_98512_;

	@Inject(method = "slotClicked", at = @At("HEAD"), cancellable = true)
	private void hotbarlocker$clearCreativeInventoryExceptLockedHotbar(Slot slot, int slotId, int button, ClickType clickType, CallbackInfo callback) {
		// The comparison is by identity against the shadowed f_98512_, so only clicks on that
		// exact slot object qualify.
		if (slot != this.f_98512_ || clickType != ClickType.QUICK_MOVE) {
			return;
		}

		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null || minecraft.f_91072_ == null) {
			return;
		}

		int lockMask = HotbarLockService.mask(minecraft.f_91074_);
		if (lockMask == 0) {
			return;
		}

		// Clear every inventory menu slot except the locked hotbar slots (menu slots 36-44).
		NonNullList<ItemStack> inventoryItems = minecraft.f_91074_.f_36095_.m_38927_();
		for (int menuSlot = 0; menuSlot < inventoryItems.size(); menuSlot++) {
			// Bit n of the mask marks hotbar slot n as locked. For example, mask 0b101 keeps menu
			// slots 36 and 38 and clears 37, every slot below 36, and any index at or past 36 plus
			// HOTBAR_SIZE.
			int hotbarSlot = menuSlot - 36;
			if (hotbarSlot < 0 || hotbarSlot >= HotbarLocker.HOTBAR_SIZE || (lockMask & (1 << hotbarSlot)) == 0) {
				minecraft.f_91072_.m_105241_(ItemStack.f_41583_, menuSlot);
			}
		}

		// Cancelling skips the original slotClicked body, so only the clears above apply to this
		// click.
		callback.cancel();
	}
}
