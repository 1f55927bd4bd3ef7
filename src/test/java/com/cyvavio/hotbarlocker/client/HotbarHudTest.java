/*
 * Samples pixels of hotbar renders taken at rising times to check slot 3's lock animation. The
 * gold frame first draws in part, then settles with corner marks and a shaded body. Unlocking
 * clears the shade before the frame.
 */
package com.cyvavio.hotbarlocker.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Host;

/** The hotbar is 200x30: slot 3's frame spans x 71-88 and y 10-27, slot 5's x 111-128. */
class HotbarHudTest {
    private static final int FRAME_GOLD = 0xF0D9A33D;
    private static final int CORNER_GOLD = 0xFFF0C45A;
    private static final int BODY_SHADE = 0xFFB07A22;
    private static final int ITEM_GREY = 0xFF808080;

    @Test
    void lockTracesInSettlesAndUnlockPlaysBackwards() throws Exception {
        LocalPlayer player = Host.start().f_91074_;
        player.m_150109_().m_6836_(3, new ItemStack("stone", 1));
        player.m_150109_().f_35977_ = 3;
        Host.renderHotbar(1000);
        toggle();
        Host.renderHotbar(1100);

        BufferedImage tracing = Host.renderHotbar(1200);
        assertEquals(FRAME_GOLD, tracing.getRGB(79, 27));
        // Mid-trace, the bottom edge is drawn but the right edge is not yet.
        assertEquals(0, tracing.getRGB(88, 19));

        BufferedImage locked = Host.renderHotbar(2000);
        assertEquals(FRAME_GOLD, locked.getRGB(88, 19));
        assertEquals(CORNER_GOLD, locked.getRGB(88, 27));
        // Slot 3's item square starts at x 72, y 11, so this pixel is expected in the shade colour
        // instead of item grey.
        assertEquals(BODY_SHADE, locked.getRGB(72, 12));
        // x 91 is the right edge of the selection outline, blitted at x 68 with width 24, which
        // turns from white to gold while the slot is locked.
        assertEquals(0xFFFFCC66, locked.getRGB(91, 17));
        assertEquals(0, locked.getRGB(128, 19));

        toggle();
        Host.renderHotbar(2100);
        BufferedImage unlocking = Host.renderHotbar(2300);
        assertEquals(FRAME_GOLD, unlocking.getRGB(88, 19));
        assertEquals(ITEM_GREY, unlocking.getRGB(72, 12));

        BufferedImage unlocked = Host.renderHotbar(2700);
        assertEquals(0, unlocked.getRGB(88, 19));
        assertEquals(0xFFFFFFFF, unlocked.getRGB(91, 17));
    }

    private static void toggle() throws Exception {
        Host.bind("key.hotbarlocker.toggle", 76);
        Host.press(76);
        Host.tick();
    }
}
