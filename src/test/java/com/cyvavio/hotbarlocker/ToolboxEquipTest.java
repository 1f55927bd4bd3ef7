/*
 * Sends toolbox equip packets for a server player, then reads back its CreateToolboxData bindings
 * and the selected slots. An unlocked target binds in place and leaves the selection alone. A
 * locked target is expected to bind to the replacement slot and select it on server and client,
 * while bad input or a full lock changes nothing.
 */
package com.cyvavio.hotbarlocker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.simibubi.create.content.equipment.toolbox.ToolboxEquipPacket;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class ToolboxEquipTest {
    private static final BlockPos TOOLBOX = new BlockPos(1, 64, 2);
    private LocalPlayer player;
    private ServerPlayer server;

    @BeforeEach
    void start() throws Exception {
        player = Host.start().f_91074_;
        server = player.server;
    }

    @Test
    void equipIntoAnUnlockedSlotLandsThereAndKeepsTheSelection() {
        equip(TOOLBOX, 5, 2);
        assertEquals(5, bindings().m_128469_("2").m_128451_("Slot"));
        assertEquals(0, server.m_150109_().f_35977_);
    }

    @Test
    void equipIntoALockedSlotLandsInTheReplacementSlotAndSelectsIt() {
        // Slot 2 is locked and slot 3 is filled, so the search from 2 passes 3 and lands on empty
        // slot 4.
        HotbarLockService.setMask(server, 1 << 2);
        server.m_150109_().m_6836_(3, new ItemStack("stone", 1));
        equip(TOOLBOX, 5, 2);
        assertFalse(bindings().m_128441_("2"));
        assertEquals(5, bindings().m_128469_("4").m_128451_("Slot"));
        assertEquals(4, server.m_150109_().f_35977_);
        assertEquals(4, player.m_150109_().f_35977_);
    }

    @Test
    void nullPositionOnALockedSlotOutOfRangeSlotOrAllLockedChangeNothing() {
        // Bindings at 2 and 3 are made first, so the later calls can be seen to leave them intact.
        equip(TOOLBOX, 5, 2);
        equip(TOOLBOX, 5, 3);
        HotbarLockService.setMask(server, 1 << 2);
        // Unbinding locked slot 2 with a null position is expected to be ignored.
        equip(null, 5, 2);
        equip(TOOLBOX, 5, HotbarLocker.HOTBAR_SIZE);
        HotbarLockService.setMask(server, 0x1FF);
        equip(TOOLBOX, 7, 2);
        assertEquals(5, bindings().m_128469_("2").m_128451_("Slot"));
        assertEquals(5, bindings().m_128469_("3").m_128451_("Slot"));
        assertFalse(bindings().m_128441_("9"));
    }

    private void equip(BlockPos toolbox, int slot, int hotbarSlot) {
        new ToolboxEquipPacket(toolbox, slot, hotbarSlot).handle(new NetworkEvent.Context(server));
    }

    private CompoundTag bindings() {
        // Bindings are keyed by the hotbar slot as a string, and each holds Pos and Slot.
        return server.getPersistentData().m_128469_("CreateToolboxData");
    }
}
