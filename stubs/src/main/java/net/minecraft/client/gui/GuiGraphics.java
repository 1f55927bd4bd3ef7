// Stand-in for Minecraft 1.20.1's GuiGraphics: paints into an image; a blit, with no texture here, draws its rectangle's outline.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final BufferedImage image;
    private final PoseStack pose = new PoseStack();
    private Rectangle scissor;
    private float[] color = {1.0F, 1.0F, 1.0F, 1.0F};

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public int m_280182_() {
        return image.getWidth();
    }

    public int m_280206_() {
        return image.getHeight();
    }

    public PoseStack m_280168_() {
        return pose;
    }

    /** fill: blends the ARGB colour over the rectangle, through the pose and the scissor. */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        int left = Math.round(pose.x(Math.min(x1, x2)));
        int right = Math.round(pose.x(Math.max(x1, x2)));
        int top = Math.round(pose.y(Math.min(y1, y2)));
        int bottom = Math.round(pose.y(Math.max(y1, y2)));
        for (int y = Math.max(0, top); y < Math.min(bottom, image.getHeight()); y++) {
            for (int x = Math.max(0, left); x < Math.min(right, image.getWidth()); x++) {
                if (scissor == null || scissor.contains(x, y)) {
                    image.setRGB(x, y, over(argb, image.getRGB(x, y)));
                }
            }
        }
    }

    private static int over(int source, int target) {
        float alpha = (source >>> 24) / 255.0F;
        float below = (target >>> 24) / 255.0F * (1.0F - alpha);
        float out = alpha + below;
        if (out == 0.0F) {
            return 0;
        }
        int result = Math.round(out * 255.0F) << 24;
        for (int shift = 0; shift < 24; shift += 8) {
            float channel = ((source >>> shift & 0xFF) * alpha + (target >>> shift & 0xFF) * below) / out;
            result |= Math.round(channel) << shift;
        }
        return result;
    }

    /** enableScissor. */
    public void m_280588_(int x1, int y1, int x2, int y2) {
        // A new scissor replaces any earlier one, whereas vanilla's GuiGraphics pushes it onto a
        // stack, intersected with the one below; disableScissor here drops them all rather than
        // popping one.
        scissor = new Rectangle(x1, y1, x2 - x1, y2 - y1);
    }

    /** disableScissor. */
    public void m_280618_() {
        scissor = null;
    }

    /** setColor: tints later blits. */
    public void m_280246_(float red, float green, float blue, float alpha) {
        color = new float[] {red, green, blue, alpha};
    }

    /** blit: the sprite's outline in white times the tint. */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        int argb = Math.round(color[3] * 255.0F) << 24 | Math.round(color[0] * 255.0F) << 16
                | Math.round(color[1] * 255.0F) << 8 | Math.round(color[2] * 255.0F);
        m_280509_(x, y, x + width, y + 1, argb);
        m_280509_(x, y + height - 1, x + width, y + height, argb);
        m_280509_(x, y + 1, x + 1, y + height - 1, argb);
        m_280509_(x + width - 1, y + 1, x + width, y + height - 1, argb);
    }

    /** renderItem: a grey square for any stack that is not empty. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) {
            m_280509_(x, y, x + 16, y + 16, 0xFF808080);
        }
    }
}
