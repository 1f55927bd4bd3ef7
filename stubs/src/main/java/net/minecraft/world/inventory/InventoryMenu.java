// Stand-in for Minecraft 1.20.1's InventoryMenu: 46 menu slots, of which 9-35 are the main inventory and 36-44 the hotbar; the others hold nothing here.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu {
    private final Inventory inventory;

    public InventoryMenu(Inventory inventory) {
        this.inventory = inventory;
    }

    public NonNullList<ItemStack> m_38927_() {
        NonNullList<ItemStack> items = NonNullList.m_122780_(46, ItemStack.f_41583_);
        for (int slot = 9; slot < 45; slot++) {
            items.set(slot, getItem(slot));
        }
        return items;
    }

    public ItemStack getItem(int slot) {
        return slot >= 9 && slot < 45 ? inventory.m_8020_(slot < 36 ? slot : slot - 36) : ItemStack.f_41583_;
    }

    public void setItem(int slot, ItemStack stack) {
        if (slot >= 9 && slot < 45) {
            inventory.m_6836_(slot < 36 ? slot : slot - 36, stack);
        }
    }
}
