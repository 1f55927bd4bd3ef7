/*
 * Picks a hotbar slot to use in place of a requested one, skipping slots that HotbarLockService
 * reports as locked. Both passes start at the requested slot and wrap around the hotbar. The first
 * pass also requires the slot's m_41619_ check to pass, and the second accepts any unlocked slot.
 * An empty result means the index was out of range or every slot is locked.
 */
package com.cyvavio.hotbarlocker;

import java.util.OptionalInt;

import net.minecraft.world.entity.player.Player;

/** Small public API for other mods that want to respect hotbar locks. */
public final class HotbarLockerApi {
    private HotbarLockerApi() {
    }

    /** Finds an unlocked replacement slot near {@code requestedSlot}, preferring empty slots. */
    public static OptionalInt findReplacementSlot(Player player, int requestedSlot) {
        if (requestedSlot < 0 || requestedSlot >= HotbarLocker.HOTBAR_SIZE) {
            return OptionalInt.empty();
        }

        HotbarLockState locks = HotbarLockService.state(player);
        for (int offset = 0; offset < HotbarLocker.HOTBAR_SIZE; offset++) {
            // Wraps past the last slot, so with requestedSlot 7 the order is 7, 8, 0, 1, … 6.
            int slot = (requestedSlot + offset) % HotbarLocker.HOTBAR_SIZE;
            if (!locks.isLocked(slot) && player.m_150109_().m_8020_(slot).m_41619_()) {
                return OptionalInt.of(slot);
            }
        }

        for (int offset = 0; offset < HotbarLocker.HOTBAR_SIZE; offset++) {
            int slot = (requestedSlot + offset) % HotbarLocker.HOTBAR_SIZE;
            if (!locks.isLocked(slot)) return OptionalInt.of(slot);
        }
        return OptionalInt.empty();
    }
}
