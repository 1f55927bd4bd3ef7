// Stand-in for Minecraft 1.20.1's CreativeModeInventoryScreen: its destroy-item slot.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends Screen {
    private Slot f_98512_ = new Slot();

    public Slot destroyItemSlot() {
        return f_98512_;
    }

    /** slotClicked: a shift-click on the destroy-item slot clears every inventory menu slot. */
    public void m_6597_(Slot slot, int slotId, int button, ClickType clickType) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (slot == f_98512_ && clickType == ClickType.QUICK_MOVE) {
            for (int menuSlot = 0; menuSlot < minecraft.f_91074_.f_36095_.m_38927_().size(); menuSlot++) {
                minecraft.f_91072_.m_105241_(ItemStack.f_41583_, menuSlot);
            }
        }
    }
}
