/*
 * Forge entry point for the mod: constructing it initializes HotbarLockerForgeNetwork first, then
 * logs one line saying common startup has finished.
 */
package com.cyvavio.hotbarlocker.forge;

import com.cyvavio.hotbarlocker.HotbarLocker;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.LoggerFactory;

@Mod(HotbarLocker.MOD_ID)
public final class HotbarLockerForge {
	public HotbarLockerForge() {
		HotbarLockerForgeNetwork.initialize();
		LoggerFactory.getLogger(HotbarLocker.MOD_ID).info("hotbarlocker common bootstrap initialized on Forge 1.20.1");
	}
}
