/*
 * Adds lock markers to the HUD hotbar by hooking renderHotbar twice. At its end it draws badges.
 * It also replaces one of its blit calls so LockSlotRenderer can draw a background and wrap that
 * sprite's draw. Both hooks derive the same origin from the GuiGraphics values, so every
 * LockSlotRenderer call gets identical left and top coordinates.
 */
package com.cyvavio.hotbarlocker.mixin.client;

import com.cyvavio.hotbarlocker.client.LockSlotRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
abstract class Gui1201Mixin {
	/**
	 * Runs at TAIL, after renderHotbar's own drawing, so the badges are painted over whatever it
	 * drew.
	 */
	@Inject(method = "renderHotbar", at = @At("TAIL"))
	private void hotbarlocker$renderLockMarkers(float partialTick, GuiGraphics graphics, CallbackInfo callback) {
		Minecraft minecraft = Minecraft.m_91087_();
		Player player = minecraft.f_91074_;
		if (player == null) {
			return;
		}

		// The origin is 90 pixels left of half of m_280182_() and 21 above m_280206_(); for
		// example, values 320 and 240 give left 70 and top 219.
		int left = graphics.m_280182_() / 2 - 90;
		int top = graphics.m_280206_() - 21;
		LockSlotRenderer.renderBadges(graphics, player, left, top);
	}

	/**
	 * ordinal = 1 picks the second call with this exact blit signature inside renderHotbar, so a
	 * change in that call order would attach the hook to a different draw.
	 */
	@Redirect(
			method = "renderHotbar",
			at = @At(value = "INVOKE", ordinal = 1, target = "Lnet/minecraft/client/gui/GuiGraphics;blit(Lnet/minecraft/resources/ResourceLocation;IIIIII)V")
	)
	private void hotbarlocker$renderLockedSelection(GuiGraphics graphics, ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
		Player player = Minecraft.m_91087_().f_91074_;
		int left = graphics.m_280182_() / 2 - 90;
		int top = graphics.m_280206_() - 21;
		// The background goes down before the sprite so the sprite is drawn on top of it.
		LockSlotRenderer.renderBackground(graphics, player, left, top);
		LockSlotRenderer.beginSelection(graphics, player);
		// The replaced blit still runs with its unchanged arguments, between beginSelection and
		// endSelection; removing it would drop that sprite.
		graphics.m_280218_(texture, x, y, u, v, width, height);
		// Through this lambda endSelection can redraw the same texture region at any position it
		// passes, with u, v, width and height kept.
		LockSlotRenderer.endSelection(graphics, player, left, top, (spriteX, spriteY) -> graphics.m_280218_(texture, spriteX, spriteY, u, v, width, height));
	}

	private static void drawLockFrame(GuiGraphics graphics, int slotLeft, int slotTop) {
		int shadowGold = 0xD0784512;
		int gold = 0xF0D9A33D;
		int cornerGold = 0xFFF0C45A;
		graphics.m_280509_(slotLeft + 1, slotTop + 1, slotLeft + 19, slotTop + 2, shadowGold);
		graphics.m_280509_(slotLeft + 1, slotTop + 18, slotLeft + 19, slotTop + 19, shadowGold);
		graphics.m_280509_(slotLeft + 1, slotTop + 2, slotLeft + 2, slotTop + 18, shadowGold);
		graphics.m_280509_(slotLeft + 18, slotTop + 2, slotLeft + 19, slotTop + 18, shadowGold);

		graphics.m_280509_(slotLeft + 2, slotTop + 2, slotLeft + 18, slotTop + 3, gold);
		graphics.m_280509_(slotLeft + 2, slotTop + 3, slotLeft + 3, slotTop + 18, gold);
		graphics.m_280509_(slotLeft + 3, slotTop + 17, slotLeft + 18, slotTop + 18, gold);
		graphics.m_280509_(slotLeft + 17, slotTop + 3, slotLeft + 18, slotTop + 17, gold);

		graphics.m_280509_(slotLeft + 2, slotTop + 2, slotLeft + 4, slotTop + 3, cornerGold);
		graphics.m_280509_(slotLeft + 2, slotTop + 2, slotLeft + 3, slotTop + 4, cornerGold);
		graphics.m_280509_(slotLeft + 16, slotTop + 2, slotLeft + 18, slotTop + 3, cornerGold);
		graphics.m_280509_(slotLeft + 17, slotTop + 2, slotLeft + 18, slotTop + 4, cornerGold);
		graphics.m_280509_(slotLeft + 2, slotTop + 17, slotLeft + 4, slotTop + 18, cornerGold);
		graphics.m_280509_(slotLeft + 2, slotTop + 16, slotLeft + 3, slotTop + 18, cornerGold);
		graphics.m_280509_(slotLeft + 16, slotTop + 17, slotLeft + 18, slotTop + 18, cornerGold);
		graphics.m_280509_(slotLeft + 17, slotTop + 16, slotLeft + 18, slotTop + 18, cornerGold);
	}
}
