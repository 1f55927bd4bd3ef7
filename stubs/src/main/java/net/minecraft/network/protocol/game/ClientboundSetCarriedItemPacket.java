// Stand-in for Minecraft 1.20.1's ClientboundSetCarriedItemPacket: selects a hotbar slot on the client.
package net.minecraft.network.protocol.game;

public record ClientboundSetCarriedItemPacket(int slot) {
}
