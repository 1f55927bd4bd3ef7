// Stand-in for Create's ToolboxEquipPacket: binds a toolbox slot to a hotbar slot, or unbinds it.
package com.simibubi.create.content.equipment.toolbox;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraftforge.network.NetworkEvent;

public class ToolboxEquipPacket {
    private BlockPos toolboxPos;
    private int slot;
    private int hotbarSlot;

    public ToolboxEquipPacket(BlockPos toolboxPos, int slot, int hotbarSlot) {
        this.toolboxPos = toolboxPos;
        this.slot = slot;
        this.hotbarSlot = hotbarSlot;
    }

    public boolean handle(NetworkEvent.Context context) {
        context.enqueueWork(() -> {
            CompoundTag data = context.getSender().getPersistentData();
            CompoundTag bindings = data.m_128469_("CreateToolboxData");
            String key = String.valueOf(hotbarSlot);
            // Create also checks the toolbox block entity and syncs the client, but this stub only
            // stores or removes the binding.
            if (toolboxPos == null) {
                bindings.m_128473_(key);
            } else {
                CompoundTag binding = new CompoundTag();
                binding.m_128365_("Pos", NbtUtils.m_129224_(toolboxPos));
                binding.m_128405_("Slot", slot);
                bindings.m_128365_(key, binding);
            }
            data.m_128365_("CreateToolboxData", bindings);
        });
        return true;
    }
}
