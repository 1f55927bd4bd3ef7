/*
 * Covers two creative-mode paths that change slots through creative slot messages instead of
 * clicks: the destroy-item shift-click and pick-block. Each test starts a host whose client and
 * integrated-server players hold the same items. The server side only changes when the client
 * sends the change, and every test checks the server's copy.
 */
package com.cyvavio.hotbarlocker.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class CreativeInventoryTest {
    private Minecraft minecraft;
    private LocalPlayer player;

    /** A fresh client and server player, both with item N in every inventory slot N. */
    @BeforeEach
    void start() throws Exception {
        minecraft = Host.start();
        player = minecraft.f_91074_;
        Host.bind("key.hotbarlocker.toggle", 76);
        for (Player side : new Player[] {player, player.server}) {
            for (int slot = 0; slot < 36; slot++) {
                side.m_150109_().m_6836_(slot, new ItemStack("item" + slot, 1));
            }
        }
    }

    @Test
    void destroyItemShiftClickKeepsOnlyTheLockedHotbarItems() throws Exception {
        // Each slot gets a tick after its press while it is selected, so slots 1 and 4 both end up
        // locked.
        for (int slot : new int[] {1, 4}) {
            player.m_150109_().f_35977_ = slot;
            Host.press(76);
            Host.tick();
        }
        CreativeModeInventoryScreen screen = new CreativeModeInventoryScreen();
        minecraft.f_91080_ = screen;
        // A plain pickup on the destroy slot and a shift-click on any other slot must both leave
        // all 36 items.
        screen.m_6597_(screen.destroyItemSlot(), 0, 0, ClickType.PICKUP);
        screen.m_6597_(new Slot(), 0, 0, ClickType.QUICK_MOVE);
        assertEquals(36, count(player));

        // Only a shift-click on the destroy slot clears, and locked slots 1 and 4 must survive on
        // both sides.
        screen.m_6597_(screen.destroyItemSlot(), 0, 0, ClickType.QUICK_MOVE);
        for (Player side : new Player[] {player, player.server}) {
            assertEquals(2, count(side));
            assertEquals("1 item1", side.m_150109_().m_8020_(1).toString());
            assertEquals("1 item4", side.m_150109_().m_8020_(4).toString());
        }
    }

    @Test
    void destroyItemShiftClickWithNoLockClearsEverything() {
        CreativeModeInventoryScreen screen = new CreativeModeInventoryScreen();
        screen.m_6597_(screen.destroyItemSlot(), 0, 0, ClickType.QUICK_MOVE);
        assertEquals(0, count(player));
        assertEquals(0, count(player.server));
    }

    @Test
    void pickBlockSendsTheDisplacedItemToo() {
        // Slot 20 becomes the free slot. With a full hotbar, the diamond goes into selected slot 0
        // and the displaced item0 moves to slot 20, which the server only sees if that slot is
        // sent as well.
        player.m_150109_().m_6836_(20, ItemStack.f_41583_);
        player.server.m_150109_().m_6836_(20, ItemStack.f_41583_);
        minecraft.crosshairItem = new ItemStack("diamond", 1);
        minecraft.m_91280_();
        assertEquals("1 item0", player.server.m_150109_().m_8020_(20).toString());
        assertEquals(player.m_150109_().f_35974_.toString(), player.server.m_150109_().f_35974_.toString());
    }

    @Test
    void pickBlockOfAMainInventoryItemSyncsTheSwap() {
        // item20 sits in main slot 20, so pick-block swaps it with selected slot 0, and the server
        // must see both halves of the swap.
        minecraft.crosshairItem = new ItemStack("item20", 1);
        minecraft.m_91280_();
        assertEquals("1 item0", player.server.m_150109_().m_8020_(20).toString());
        assertEquals(player.m_150109_().f_35974_.toString(), player.server.m_150109_().f_35974_.toString());
    }

    private static long count(Player side) {
        return side.m_150109_().f_35974_.stream().filter(stack -> !stack.m_41619_()).count();
    }
}
