// Stand-in for Minecraft 1.20.1's client: its player, screen, game mode, HUD and creative pick-block.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class Minecraft {
    private static Minecraft f_90981_;

    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public MultiPlayerGameMode f_91072_;
    public final Gui f_91065_ = new Gui();
    /** The item of the block under the crosshair, which the host sets. */
    public ItemStack crosshairItem = ItemStack.f_41583_;

    public Minecraft() {
        f_90981_ = this;
    }

    public static Minecraft m_91087_() {
        return f_90981_;
    }

    /** pickBlock in creative mode. */
    public void m_91280_() {
        if (f_91074_ == null || crosshairItem.m_41619_()) {
            return;
        }
        Inventory inventory = f_91074_.m_150109_();
        inventory.m_36012_(crosshairItem.m_41777_());
        f_91072_.m_105241_(inventory.m_8020_(inventory.f_35977_), 36 + inventory.f_35977_);
    }
}
