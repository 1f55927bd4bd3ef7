/*
 * Carries hotbar lock changes between client and server over one Forge channel, which initialize
 * must create before toggle is called. Message 0 sends a slot index to the server, and message 1
 * sends a whole mask back. The server handler, queued onto the main thread, checks the sender and
 * the slot, XORs that slot's bit into the mask held by HotbarLockService and replies to the same
 * player with the result. The client handler passes that mask to
 * HotbarLockerForgeClient.applyMask.
 */
package com.cyvavio.hotbarlocker.forge;

import com.cyvavio.hotbarlocker.HotbarLockService;
import com.cyvavio.hotbarlocker.HotbarLocker;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/** The client asks the server to flip a slot's lock; the server answers with the whole mask. */
public final class HotbarLockerForgeNetwork {
	private static final String VERSION = "1";
	private static SimpleChannel channel;

	private HotbarLockerForgeNetwork() {
	}

	public static void initialize() {
		// Both accept predicates take only the string "1", so a peer reporting any other version
		// for this channel is refused.
		channel = NetworkRegistry.newSimpleChannel(new ResourceLocation(HotbarLocker.MOD_ID, "main"), () -> VERSION, VERSION::equals, VERSION::equals);
		channel.registerMessage(0, ToggleSlot.class, (message, buf) -> buf.writeInt(message.slot()), buf -> new ToggleSlot(buf.readInt()), HotbarLockerForgeNetwork::handleToggle);
		channel.registerMessage(1, SyncMask.class, (message, buf) -> buf.writeInt(message.mask()), buf -> new SyncMask(buf.readInt()), HotbarLockerForgeNetwork::handleSync);
	}

	public static void toggle(int slot) {
		channel.sendToServer(new ToggleSlot(slot));
	}

	private static void handleToggle(ToggleSlot message, Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() -> {
			ServerPlayer player = context.getSender();
			if (player == null || message.slot() < 0 || message.slot() >= HotbarLocker.HOTBAR_SIZE) {
				return;
			}
			// Example: mask 0b100 with slot 2 gives 0, and with slot 0 gives 0b101.
			int mask = HotbarLockService.mask(player) ^ (1 << message.slot());
			HotbarLockService.setMask(player, mask);
			channel.send(PacketDistributor.PLAYER.with(() -> player), new SyncMask(mask));
		});
		context.setPacketHandled(true);
	}

	private static void handleSync(SyncMask message, Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() -> HotbarLockerForgeClient.applyMask(message.mask()));
		context.setPacketHandled(true);
	}

	private record ToggleSlot(int slot) {
	}

	private record SyncMask(int mask) {
	}
}
