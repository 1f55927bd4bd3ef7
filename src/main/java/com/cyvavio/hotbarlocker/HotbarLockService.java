/*
 * Keeps each player's lock mask in memory, keyed by the player object, so the client player and
 * the server player each hold their own. The map is shared by the client and integrated-server
 * threads, and a player it has not seen has no slot locked.
 */
package com.cyvavio.hotbarlocker;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;

public final class HotbarLockService {
    private static final Map<Player, Integer> MASKS = Collections.synchronizedMap(new WeakHashMap<>());

    private HotbarLockService() {
    }

    public static HotbarLockState state(Player player) {
        return new HotbarLockState(mask(player));
    }

    public static int mask(Player player) {
        return MASKS.getOrDefault(player, 0);
    }

    public static void setMask(Player player, int mask) {
        MASKS.put(player, mask);
    }
}
