package com.cyvavio.hotbarlocker;

import java.io.File;

import javax.imageio.ImageIO;

import net.minecraft.client.player.LocalPlayer;

import standin.Host;

/** The README's example: loads the mod in the stand-in host, locks hotbar slots with the toggle key and draws the hotbar. */
public final class Example {
    private static final int KEY = 76;

    public static void main(String[] args) throws Exception {
        LocalPlayer player = Host.start().f_91074_;
        Host.bind("key.hotbarlocker.toggle", KEY);
        Host.renderHotbar(0);
        for (String slot : args.length > 0 ? args : new String[] {"2", "5"}) {
            player.m_150109_().f_35977_ = Integer.parseInt(slot);
            Host.press(KEY);
            Host.tick();
        }
        for (int slot = 0; slot < HotbarLocker.HOTBAR_SIZE; slot++) {
            System.out.printf("slot %d locked: client %b, server %b%n", slot,
                    HotbarLockService.state(player).isLocked(slot), HotbarLockService.state(player.server).isLocked(slot));
        }
        Host.renderHotbar(1);
        ImageIO.write(Host.renderHotbar(1000), "png", new File("hotbar.png"));
    }
}
