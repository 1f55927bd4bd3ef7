// Stand-in for Minecraft 1.20.1's Gui: renderHotbar draws in vanilla's order.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class Gui {
    private static final ResourceLocation f_92982_ = new ResourceLocation("textures/gui/widgets.png");

    /** renderHotbar. */
    public void m_280518_(float partialTick, GuiGraphics graphics) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            return;
        }
        int center = graphics.m_280182_() / 2;
        int height = graphics.m_280206_();
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(0.0F, 0.0F, -90.0F);
        graphics.m_280218_(f_92982_, center - 91, height - 22, 0, 0, 182, 22);
        graphics.m_280218_(f_92982_, center - 91 - 1 + player.m_150109_().f_35977_ * 20, height - 22 - 1, 0, 22, 24, 22);
        graphics.m_280168_().m_85849_();
        // Items are drawn without count or durability overlays, and the offhand slot is not drawn,
        // unlike vanilla's renderHotbar.
        for (int slot = 0; slot < 9; slot++) {
            graphics.m_280480_(player.m_150109_().m_8020_(slot), center - 90 + slot * 20 + 2, height - 16 - 3);
        }
    }
}
