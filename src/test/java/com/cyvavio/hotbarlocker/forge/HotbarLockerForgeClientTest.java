/*
 * Presses the bound toggle key with slot 2 selected. Each handled press must flip bit 2, 0b100, in
 * the masks stored for both the server player and the client player.
 */
package com.cyvavio.hotbarlocker.forge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cyvavio.hotbarlocker.HotbarLockService;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.player.LocalPlayer;

import org.junit.jupiter.api.Test;

import standin.Host;

class HotbarLockerForgeClientTest {
	private static final int KEY = 76;

	@Test
	void toggleKeyFlipsTheSelectedSlotOnServerAndClientInGameOnly() throws Exception {
		Minecraft minecraft = Host.start();
		LocalPlayer player = minecraft.f_91074_;
		Host.bind("key.hotbarlocker.toggle", KEY);
		player.m_150109_().f_35977_ = 2;

		Host.press(KEY);
		Host.tick();
		assertEquals(0b100, HotbarLockService.mask(player.server));
		assertEquals(0b100, HotbarLockService.mask(player));

		Host.press(KEY);
		Host.tick();
		assertEquals(0, HotbarLockService.mask(player.server));
		assertEquals(0, HotbarLockService.mask(player));

		// Presses with a screen open, or with no player, are drained without toggling.
		minecraft.f_91080_ = new CreativeModeInventoryScreen();
		Host.press(KEY);
		Host.tick();
		minecraft.f_91080_ = null;
		minecraft.f_91074_ = null;
		Host.press(KEY);
		Host.tick();
		// Ticking again with the player back shows the earlier presses were used up, not left
		// pending.
		minecraft.f_91074_ = player;
		Host.tick();
		assertEquals(0, HotbarLockService.mask(player.server));
		assertEquals(0, HotbarLockService.mask(player));
	}
}
