// Stand-in for Minecraft 1.20.1's MultiPlayerGameMode: creative slot changes sent to the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {
    private final LocalPlayer player;

    public MultiPlayerGameMode(LocalPlayer player) {
        this.player = player;
    }

    /** handleCreativeModeItemAdd: the server sets the menu slot (1-45) and syncs that slot back. */
    public void m_105241_(ItemStack stack, int menuSlot) {
        if (menuSlot < 1 || menuSlot > 45) {
            return;
        }
        player.server.f_36095_.setItem(menuSlot, stack.m_41777_());
        player.f_36095_.setItem(menuSlot, player.server.f_36095_.getItem(menuSlot).m_41777_());
    }
}
