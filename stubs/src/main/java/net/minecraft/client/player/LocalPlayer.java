// Stand-in for Minecraft 1.20.1's LocalPlayer, paired with its player on the integrated server.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer server;

    public LocalPlayer(ServerPlayer server) {
        this.server = server;
    }
}
