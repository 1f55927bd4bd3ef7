// Stand-in for Minecraft 1.20.1's ServerGamePacketListenerImpl: delivers packets to the paired client.
package net.minecraft.server.network;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundSetCarriedItemPacket;

public class ServerGamePacketListenerImpl {
    private final LocalPlayer client;

    public ServerGamePacketListenerImpl(LocalPlayer client) {
        this.client = client;
    }

    public void m_9829_(ClientboundSetCarriedItemPacket packet) {
        client.m_150109_().f_35977_ = packet.slot();
    }
}
