// Stand-in for Minecraft 1.20.1's Player: its inventory and inventory menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.InventoryMenu;

public abstract class Player {
    public final Inventory f_36093_ = new Inventory();
    public final InventoryMenu f_36095_ = new InventoryMenu(f_36093_);

    public Inventory m_150109_() {
        return f_36093_;
    }
}
