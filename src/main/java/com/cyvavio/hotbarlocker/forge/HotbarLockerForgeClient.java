/*
 * Client-only key handling: a toggle key mapping is registered on the mod bus and polled at the
 * end of every client tick. Each counted press sends a toggle for the index in
 * m_150109_().f_35977_ through HotbarLockerForgeNetwork. applyMask writes a given mask into
 * HotbarLockService.
 */
package com.cyvavio.hotbarlocker.forge;

import com.mojang.blaze3d.platform.InputConstants;
import com.cyvavio.hotbarlocker.HotbarLockService;
import com.cyvavio.hotbarlocker.HotbarLocker;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = HotbarLocker.MOD_ID, value = Dist.CLIENT)
public final class HotbarLockerForgeClient {
	/**
	 * Usable only after Registration has registered it with the game; its default key comes from
	 * InputConstants.f_84822_.
	 */
	private static final KeyMapping TOGGLE = new KeyMapping(
			"key.hotbarlocker.toggle",
			InputConstants.Type.KEYSYM,
			InputConstants.f_84822_.m_84873_(),
			"key.categories.hotbarlocker"
	);

	/**
	 * When f_91074_ is null the mask is dropped rather than stored.
	 */
	public static void applyMask(int mask) {
		Minecraft client = Minecraft.m_91087_();
		if (client.f_91074_ != null) {
			HotbarLockService.setMask(client.f_91074_, mask);
		}
	}

	@SubscribeEvent
	public static void tick(TickEvent.ClientTickEvent event) {
		// Client ticks fire in both START and END phases; acting only on END handles each tick
		// once.
		if (event.phase != TickEvent.Phase.END) {
			return;
		}
		Minecraft client = Minecraft.m_91087_();
		// Drain all queued presses; only toggle when in-game with no screen open.
		while (TOGGLE.m_90859_()) {
			if (client.f_91074_ != null && client.f_91080_ == null) {
				HotbarLockerForgeNetwork.toggle(client.f_91074_.m_150109_().f_35977_);
			}
		}
	}

	/**
	 * RegisterKeyMappingsEvent is posted on the mod bus, so this nested subscriber uses Bus.MOD
	 * while tick stays on the default Forge bus.
	 */
	@Mod.EventBusSubscriber(modid = HotbarLocker.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
	public static final class Registration {
		@SubscribeEvent
		public static void keys(RegisterKeyMappingsEvent event) {
			event.register(TOGGLE);
		}
	}
}
