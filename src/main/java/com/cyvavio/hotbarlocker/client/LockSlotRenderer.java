/*
 * Animates each hotbar slot's lock changes on the client using a timeline that runs forward while
 * the slot is locked and backward while it is unlocked. Every public entry point first calls
 * track, which compares HotbarLockService's current lock mask with the last one seen and restarts
 * the timelines of slots that flipped. renderBackground draws the tint and the traced frame under
 * the items, and renderBadges draws the padlock above them. beginSelection and endSelection wrap
 * the caller's selection-sprite draw, tinting it or tracing it in gold. All state is static and
 * belongs to one tracked player.
 */
package com.cyvavio.hotbarlocker.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.cyvavio.hotbarlocker.HotbarLockService;
import com.cyvavio.hotbarlocker.HotbarLocker;

import java.util.Arrays;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;

/**
 * Draws the hotbar lock visuals.
 *
 * <p>A thin gold frame is traced around a slot when it is locked, the item area gets a gold
 * tint, a padlock badge appears with a small bounce, and the selected locked slot fades
 * towards a gold tint.
 */
public final class LockSlotRenderer {
    /**
     * Full timeline length, in the time units of Util.m_137550_.
     */
    private static final long DURATION = 520L;
    /**
     * Timeline point where the frame trace completes; after it, a locking frame glows and settles
     * over the next 140 units.
     */
    private static final float FRAME_END = 380.0F;
    /**
     * The badge occupies the last 160 units, which is why renderBadges divides by 160.
     */
    private static final float BADGE_START = 360.0F;
    /**
     * Time the selection tint needs to move fully between 0 and 1.
     */
    private static final long SELECTION_FADE = 120L;
    /**
     * Pixels in each mirrored half of the frame trace: 9 along the bottom, 17 up the side and 8
     * along the top.
     */
    private static final int ARM_LENGTH = 34;
    /**
     * The selection sprite's size in pixels; SELECTION_BAND is the thickness of each gold strip in
     * the trace.
     */
    private static final int SELECTION_WIDTH = 24;
    private static final int SELECTION_HEIGHT = 23;
    private static final int SELECTION_BAND = 5;
    /**
     * Colour multipliers at full gold; setTint blends them from white.
     */
    private static final float SELECTION_TINT_R = 1.00F;
    private static final float SELECTION_TINT_G = 0.80F;
    private static final float SELECTION_TINT_B = 0.40F;

    /**
     * ARGB values whose alpha byte scaleAlpha rescales.
     */
    private static final int FRAME_GOLD = 0xF0D9A33D;
    private static final int CORNER_GOLD = 0xFFF0C45A;
    private static final int GLOW_GOLD = 0xFFFFE9A8;
    private static final int TINT_GOLD = 0x30D9A33D;

    /**
     * Palette selected by the characters in PADLOCK.
     */
    private static final int OUTLINE = 0xFF3A2306;
    private static final int SHACKLE = 0xFFC3C8CF;
    private static final int BODY_LIGHT = 0xFFF6D27A;
    private static final int BODY = 0xFFE0A93A;
    private static final int BODY_SHADE = 0xFFB07A22;

    // 7x8 pixel-art padlock. The first SHACKLE_ROWS rows form the shackle, which is
    // lifted during the badge animation.
    private static final String[] PADLOCK = {
            ".ooooo.",
            ".o###o.",
            ".o#o#o.",
            "ooooooo",
            "o+++++o",
            "o==o==o",
            "o-----o",
            "ooooooo"
    };
    private static final int SHACKLE_ROWS = 3;
    /**
     * Offset of the badge from the slot's top-left corner, before scaling.
     */
    private static final int BADGE_X = -1;
    private static final int BADGE_Y = -3;

    /**
     * The animation state below belongs to this player; a different player resets it.
     */
    private static Player trackedPlayer;
    /**
     * Bit n is set when slot n was locked at the last track call.
     */
    private static int lastMask;
    /**
     * Virtual start of each slot's current timeline; Long.MIN_VALUE means no change has been seen,
     * and the slot counts as settled.
     */
    private static final long[] changedAt = new long[HotbarLocker.HOTBAR_SIZE];
    /**
     * Current tint strength of the selected slot, from 0 to 1.
     */
    private static float selectionGold;
    /**
     * Set by beginSelection and read by endSelection, so endSelection must follow beginSelection
     * within the same frame.
     */
    private static boolean selectionTracing;
    /**
     * Time of the previous beginSelection call; it sizes the next fade step.
     */
    private static long lastSelectionUpdate;

    private LockSlotRenderer() {
    }

    /** Draws the locked surface and live trace under vanilla slot items. */
    public static void renderBackground(GuiGraphics graphics, Player player, int left, int top) {
        long now = Util.m_137550_();
        // Runs before any lock state is read, so a slot that changed this frame starts animating
        // at once.
        track(player, now);

        for (int slot = 0; slot < HotbarLocker.HOTBAR_SIZE; slot++) {
            float time = timelineTime(slot, now);
            // A time of 0 means the slot is unlocked and fully settled, so it has nothing to draw.
            if (time <= 0) continue;
            boolean locking = isLocked(slot);
            // Slots are spaced 20 pixels apart.
            drawFrame(graphics, left + slot * 20, top, time, locking);
        }
    }

    /** Draws the lock badge above vanilla slot items and item-count decorations. */
    public static void renderBadges(GuiGraphics graphics, Player player, int left, int top) {
        long now = Util.m_137550_();
        track(player, now);

        for (int slot = 0; slot < HotbarLocker.HOTBAR_SIZE; slot++) {
            float time = timelineTime(slot, now);
            // The badge only plays over the final part of the timeline.
            if (time <= BADGE_START) continue;
            // Maps timeline points 360..520 to 0..1; while a slot unlocks this runs in reverse and
            // the badge shrinks away.
            drawBadge(graphics, left + slot * 20, top, (time - BADGE_START) / 160.0F);
        }
    }

    private static void track(Player player, long now) {
        int mask = HotbarLockService.state(player).mask();
        // A new player takes its mask as-is with no animation, and every slot is marked settled.
        if (player != trackedPlayer) {
            trackedPlayer = player;
            lastMask = mask;
            Arrays.fill(changedAt, Long.MIN_VALUE);
            // Zero makes the next fade step very large, so the selection tint jumps straight to
            // its target.
            lastSelectionUpdate = 0L;
            selectionTracing = false;
            return;
        }

        // XOR leaves only the bits of slots whose lock flipped.
        int changed = mask ^ lastMask;
        if (changed == 0) return;
        for (int slot = 0; slot < HotbarLocker.HOTBAR_SIZE; slot++) {
            if ((changed & (1 << slot)) != 0) {
                // Reverses the timeline at its current point instead of restarting it. Example:
                // 200 units into locking, the slot unlocks, so changedAt becomes now minus 320.
                // The new elapsed is 320, and 520 minus 320 gives 200, the same point, now running
                // backwards. A settled slot (elapsed 520) gets changedAt = now and plays the whole
                // animation.
                long elapsed = elapsed(slot, now);
                changedAt[slot] = now - (DURATION - elapsed);
            }
        }
        lastMask = mask;
    }

    private static boolean isLocked(int slot) {
        return (lastMask & (1 << slot)) != 0;
    }

    private static long elapsed(int slot, long now) {
        // Checked first because now minus Long.MIN_VALUE would overflow.
        if (changedAt[slot] == Long.MIN_VALUE) return DURATION;
        return Math.min(DURATION, Math.max(0L, now - changedAt[slot]));
    }

    private static float timelineTime(int slot, long now) {
        long elapsed = elapsed(slot, now);
        // Position on a shared 0..520 scale, where 0 is fully unlocked and 520 is fully locked.
        return isLocked(slot) ? elapsed : DURATION - elapsed;
    }

    private static void drawFrame(GuiGraphics graphics, int x, int y, float time, boolean locking) {
        // Reaches 1 at time 380; the cubic easing slows both ends of the trace.
        float progress = easeInOutCubic(clamp01(time / FRAME_END));
        // Tint the 16px item area.
        graphics.m_280509_(x + 2, y + 2, x + 18, y + 18, scaleAlpha(TINT_GOLD, progress));

        int color = FRAME_GOLD;
        // The glow fades from 1 to 0 between 380 and 520, and squaring makes it drop faster. At
        // time 450 the glow is 0.5, so the colour moves 25% towards GLOW_GOLD.
        if (locking && time > FRAME_END) {
            float glow = 1.0F - clamp01((time - FRAME_END) / 140.0F);
            color = lerpColor(FRAME_GOLD, GLOW_GOLD, glow * glow);
        }

        // Once the trace is complete, the 18x18 ring around the 16px item area is drawn whole.
        if (progress >= 1.0F) {
            graphics.m_280509_(x + 1, y + 1, x + 19, y + 2, color);
            graphics.m_280509_(x + 1, y + 18, x + 19, y + 19, color);
            graphics.m_280509_(x + 1, y + 2, x + 2, y + 18, color);
            graphics.m_280509_(x + 18, y + 2, x + 19, y + 18, color);
            // Corners are brighter only after the glow has ended; during the glow they match the
            // edges.
            int corner = color == FRAME_GOLD ? CORNER_GOLD : color;
            graphics.m_280509_(x + 1, y + 1, x + 2, y + 2, corner);
            graphics.m_280509_(x + 18, y + 1, x + 19, y + 2, corner);
            graphics.m_280509_(x + 1, y + 18, x + 2, y + 19, corner);
            graphics.m_280509_(x + 18, y + 18, x + 19, y + 19, corner);
            return;
        }

        // Trace from the bottom centre outward along the bottom edge, up the side, then
        // along the top edge towards the centre. Each pixel is mirrored on the right half.
        float length = progress * ARM_LENGTH;
        for (int i = 0; i < ARM_LENGTH; i++) {
            // Gives the leading pixel partial alpha, so a length of 16.4 draws pixel 16 at 0.4
            // coverage.
            float coverage = clamp01(length - i);
            if (coverage <= 0) break;
            int px;
            int py;
            if (i < 9) {
                px = 9 - i;
                py = 18;
            } else if (i < 26) {
                px = 1;
                py = 17 - (i - 9);
            } else {
                px = 2 + (i - 26);
                py = 1;
            }
            int pixel = scaleAlpha(color, coverage);
            graphics.m_280509_(x + px, y + py, x + px + 1, y + py + 1, pixel);
            // Mirrors across the slot, so px 9 on the left becomes x + 10 on the right.
            graphics.m_280509_(x + 19 - px, y + py, x + 20 - px, y + py + 1, pixel);
        }
    }

    /**
     * Applies the gold tint for the selected slot before the selection sprite is drawn.
     */
    public static void beginSelection(GuiGraphics graphics, Player player) {
        long now = Util.m_137550_();
        track(player, now);

        int slot = player.m_150109_().f_35977_;
        boolean locked = isLocked(slot);
        // Only a locking slot below FRAME_END counts as tracing; an unlocking slot uses the fade
        // branch.
        boolean tracing = locked && timelineTime(slot, now) < FRAME_END;
        if (tracing) {
            // While the frame is tracing the tint stays off; the trace is drawn in endSelection.
            selectionGold = 0.0F;
        } else if (selectionTracing && locked) {
            // The trace has just finished: switch straight to full gold.
            selectionGold = 1.0F;
        } else {
            // The step is proportional to the time since the last call, so 60 units moves the tint
            // halfway.
            float step = (now - lastSelectionUpdate) / (float) SELECTION_FADE;
            float target = locked ? 1.0F : 0.0F;
            selectionGold = target > selectionGold
                    ? Math.min(target, selectionGold + step)
                    : Math.max(target, selectionGold - step);
        }
        // Stored for endSelection, and for the next call to spot the end of a trace.
        selectionTracing = tracing;
        lastSelectionUpdate = now;
        // The tint stays applied while the caller draws its sprite; endSelection clears it.
        setTint(graphics, selectionGold);
    }

    /**
     * Resets the tint and, while a lock is tracing, redraws the selection sprite in gold,
     * clipped to a border that grows from the bottom centre up both sides and across the top.
     * {@code left/top} are slot 0's top-left coordinates.
     */
    public static void endSelection(GuiGraphics graphics, Player player, int left, int top, SelectionSprite sprite) {
        // Cleared first so that later drawing is untinted even when no trace is running.
        setTint(graphics, 0.0F);
        if (!selectionTracing) return;

        int slot = player.m_150109_().f_35977_;
        // Uses the same curve as drawFrame, so the selection trace keeps pace with the slot frame.
        float progress = easeInOutCubic(clamp01(timelineTime(slot, Util.m_137550_()) / FRAME_END));
        // The sprite's origin is 2 pixels left of and above the slot.
        int x = left + slot * 20 - 2;
        int y = top - 2;
        int half = SELECTION_WIDTH / 2;
        // Total path length is 12 + 23 + 12 = 47 pixels.
        float length = progress * (half + SELECTION_HEIGHT + half);

        // Splits the length into its three legs. Example: progress 0.5 gives a length of 23.5, so
        // bottom is 12, side is round(11.5) = 12 and across is 0.
        int bottom = Math.round(Math.min(length, half));
        int side = Math.round(clamp(length - half, SELECTION_HEIGHT));
        int across = Math.round(clamp(length - half - SELECTION_HEIGHT, half));
        setTint(graphics, 1.0F);
        // The bottom band grows outward from the centre.
        clipped(graphics, sprite, x, y, half - bottom, SELECTION_HEIGHT -
                SELECTION_BAND, half + bottom, SELECTION_HEIGHT);
        // Both side bands grow upward from the bottom edge.
        clipped(graphics, sprite, x, y, 0, SELECTION_HEIGHT - side,
                SELECTION_BAND, SELECTION_HEIGHT);
        clipped(graphics, sprite, x, y, SELECTION_WIDTH - SELECTION_BAND,
                SELECTION_HEIGHT - side, SELECTION_WIDTH, SELECTION_HEIGHT);
        // The top bands grow from the corners towards the centre.
        clipped(graphics, sprite, x, y, 0, 0, across, SELECTION_BAND);
        clipped(graphics, sprite, x, y, SELECTION_WIDTH - across, 0,
                SELECTION_WIDTH, SELECTION_BAND);
        setTint(graphics, 0.0F);
    }

    @FunctionalInterface
    public interface SelectionSprite {
        void draw(int x, int y);
    }

    private static void clipped(
            GuiGraphics graphics, SelectionSprite sprite,
            int x, int y, int minX, int minY, int maxX, int maxY
    ) {
        // Skips empty rectangles, such as a leg that has not started yet.
        if (maxX <= minX || maxY <= minY) return;
        // The clip rectangle is given relative to the sprite origin and converted to absolute
        // coordinates; the whole sprite is drawn, but only the region inside the clip shows.
        graphics.m_280588_(x + minX, y + minY, x + maxX, y + maxY);
        sprite.draw(x, y);
        graphics.m_280618_();
    }

    private static void setTint(GuiGraphics graphics, float gold) {
        // Gold 0 gives white (1, 1, 1) and gold 1 the full tint; gold 0.5 gives (1, 0.9, 0.7).
        graphics.m_280246_(
                1.0F + (SELECTION_TINT_R - 1.0F) * gold,
                1.0F + (SELECTION_TINT_G - 1.0F) * gold,
                1.0F + (SELECTION_TINT_B - 1.0F) * gold,
                1.0F);
    }

    private static void drawBadge(GuiGraphics graphics, int x, int y, float progress) {
        float alpha = easeOutCubic(progress);
        // Back-out easing overshoots before settling at 1.0, giving a small bounce.
        float scale = 0.6F + 0.4F * easeOutBack(progress);
        // The shackle stays raised 2 pixels until progress 0.4, then drops. At progress 0.7 the
        // ratio is 0.5, which squares to 0.25, giving a lift of 1.5.
        float shackleLift = 2.0F * (1.0F - easeInQuad(clamp01((progress - 0.4F) / 0.6F)));

        PoseStack pose = graphics.m_280168_();
        // Translates to the badge centre (3.5, 4 on the 7x8 grid), scales, then translates back,
        // so the badge scales about its centre.
        pose.m_85836_();
        pose.m_252880_(x + BADGE_X + 3.5F, y + BADGE_Y + 4.0F, 250.0F);
        pose.m_85841_(scale, scale, 1.0F);
        pose.m_252880_(-3.5F, -4.0F, 0.0F);

        for (int row = 0; row < PADLOCK.length; row++) {
            // Row 0 shifts up by the lift and row 3 shifts back down, so only the shackle rows are
            // raised and the pose ends unshifted.
            if (row == SHACKLE_ROWS) {
                pose.m_252880_(0.0F, shackleLift, 0.0F);
            } else if (row == 0) {
                pose.m_252880_(0.0F, -shackleLift, 0.0F);
            }
            String line = PADLOCK[row];
            for (int column = 0; column < line.length(); column++) {
                int color = switch (line.charAt(column)) {
                    case 'o' -> OUTLINE;
                    case '#' -> SHACKLE;
                    case '-' -> BODY_SHADE;
                    case '=' -> BODY;
                    case '+' -> BODY_LIGHT;
                    // The 0 sentinel means "skip"; every palette colour has non-zero alpha, so
                    // none is mistaken for it.
                    default -> 0;
                };
                if (color != 0) graphics.m_280509_(column, row, column + 1, row + 1, scaleAlpha(color, alpha));
            }
        }
        // Balances the push above and restores the caller's pose.
        pose.m_85849_();
    }

    private static int scaleAlpha(int color, float factor) {
        // The unsigned shift avoids sign extension; TINT_GOLD at factor 0.5 halves its alpha byte.
        int alpha = Math.round((color >>> 24) * clamp01(factor));
        return alpha << 24 | color & 0xFFFFFF;
    }

    private static int lerpColor(int from, int to, float t) {
        int result = 0;
        // Blends every byte, alpha included; for t between 0 and 1 each channel stays within
        // 0..255.
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xFF;
            int b = (to >>> shift) & 0xFF;
            result |= Math.round(a + (b - a) * t) << shift;
        }
        return result;
    }

    private static float easeInOutCubic(float t) {
        // Maps 0 to 0, 0.5 to 0.5 and 1 to 1, slow at both ends.
        return t < 0.5F ? 4.0F * t * t * t : 1.0F - (float) Math.pow(-2.0F * t + 2.0F, 3.0F) / 2.0F;
    }

    private static float easeOutCubic(float t) {
        float inverse = 1.0F - t;
        return 1.0F - inverse * inverse * inverse;
    }

    private static float easeOutBack(float t) {
        float c1 = 1.70158F;
        float c3 = c1 + 1.0F;
        float shifted = t - 1.0F;
        // Returns 0 at t = 0 and 1 at t = 1, rising above 1 in between.
        return 1.0F + c3 * shifted * shifted * shifted + c1 * shifted * shifted;
    }

    private static float easeInQuad(float t) {
        return t * t;
    }

    private static float clamp(float value, float max) {
        // Limits value to the range 0..max.
        return Math.max(0.0F, Math.min(max, value));
    }

    private static float clamp01(float value) {
        return Math.max(0.0F, Math.min(1.0F, value));
    }
}
