// Stand-in for Minecraft 1.20.1's ItemStack: an item id and a count.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack("air", 0);

    public final String item;
    public final int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return count <= 0 || item.equals("air");
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    /**
     * Compares only item id and count, while Minecraft's version also compares NBT tags.
     */
    public static boolean m_41728_(ItemStack first, ItemStack second) {
        return first.m_41619_() && second.m_41619_() || first.item.equals(second.item) && first.count == second.count;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
