// Stand-in for Minecraft 1.20.1's Inventory: 36 item slots (0-8 the hotbar) and the selected slot.
package net.minecraft.world.entity.player;

import java.util.function.Predicate;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public int f_35977_;

    public ItemStack m_8020_(int slot) {
        return f_35974_.get(slot);
    }

    public void m_6836_(int slot, ItemStack stack) {
        f_35974_.set(slot, stack);
    }

    /** setPickedItem: selects a matching hotbar stack, or swaps or puts the stack into the hotbar. */
    public void m_36012_(ItemStack stack) {
        // Matches by item alone, whereas vanilla's findSlotMatchingItem also compares tags.
        int found = find(item -> !item.m_41619_() && item.item.equals(stack.item));
        if (found >= 0 && found < 9) {
            f_35977_ = found;
            return;
        }
        f_35977_ = suitableHotbarSlot();
        ItemStack old = m_8020_(f_35977_);
        if (found >= 0) {
            m_6836_(f_35977_, m_8020_(found));
            m_6836_(found, old);
            return;
        }
        int free = find(ItemStack::m_41619_);
        if (!old.m_41619_() && free >= 0) {
            m_6836_(free, old);
        }
        m_6836_(f_35977_, stack);
    }

    private int find(Predicate<ItemStack> test) {
        for (int slot = 0; slot < f_35974_.size(); slot++) {
            if (test.test(m_8020_(slot))) {
                return slot;
            }
        }
        return -1;
    }

    private int suitableHotbarSlot() {
        for (int offset = 0; offset < 9; offset++) {
            int slot = (f_35977_ + offset) % 9;
            if (m_8020_(slot).m_41619_()) {
                return slot;
            }
        }
        // A full hotbar keeps the selection here, with no second pass for an unenchanted slot as
        // in vanilla.
        return f_35977_;
    }
}
