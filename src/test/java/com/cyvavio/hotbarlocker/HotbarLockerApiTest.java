/*
 * Checks findReplacementSlot's search order and its empty results, setting each mask directly and
 * filling slots with stone.
 */
package com.cyvavio.hotbarlocker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.OptionalInt;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class HotbarLockerApiTest {
    /**
     * JUnit builds a new instance per test, so each test gets a fresh player with no mask.
     */
    private final ServerPlayer player = new ServerPlayer();

    @Test
    void prefersTheFirstUnlockedEmptySlotInWrapOrder() {
        HotbarLockService.setMask(player, 1 << 7);
        player.m_150109_().m_6836_(8, new ItemStack("stone", 1));
        // From locked slot 7 the search wraps past filled slot 8 to empty slot 0.
        assertEquals(OptionalInt.of(0), HotbarLockerApi.findReplacementSlot(player, 7));
    }

    @Test
    void fallsBackToTheFirstUnlockedSlotWhenNoneIsEmpty() {
        HotbarLockService.setMask(player, 1 << 7);
        for (int slot = 0; slot < HotbarLocker.HOTBAR_SIZE; slot++) {
            player.m_150109_().m_6836_(slot, new ItemStack("stone", 1));
        }
        // With no empty slot, the first unlocked slot after 7 wins.
        assertEquals(OptionalInt.of(8), HotbarLockerApi.findReplacementSlot(player, 7));
    }

    @Test
    void emptyForAnOutOfRangeSlotOrWhenEverySlotIsLocked() {
        assertEquals(OptionalInt.empty(), HotbarLockerApi.findReplacementSlot(player, -1));
        assertEquals(OptionalInt.empty(), HotbarLockerApi.findReplacementSlot(player, HotbarLocker.HOTBAR_SIZE));
        // 0x1FF sets bits 0 through 8.
        HotbarLockService.setMask(player, 0x1FF);
        assertEquals(OptionalInt.empty(), HotbarLockerApi.findReplacementSlot(player, 0));
    }
}
