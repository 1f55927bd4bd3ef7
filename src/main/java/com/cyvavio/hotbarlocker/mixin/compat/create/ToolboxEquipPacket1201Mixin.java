/*
 * Intercepts the toolbox equip packet's server-side work so that a locked hotbar slot is not used
 * as given. The original handler is wrapped in a new Runnable on the same enqueueWork call. That
 * Runnable either runs it unchanged, ends without running it, or retargets it to a replacement
 * slot. In the last case it then selects that slot once the stored binding confirms the equip.
 */
package com.cyvavio.hotbarlocker.mixin.compat.create;

import com.cyvavio.hotbarlocker.HotbarLockService;
import com.cyvavio.hotbarlocker.HotbarLocker;
import com.cyvavio.hotbarlocker.HotbarLockerApi;

import java.util.OptionalInt;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.protocol.game.ClientboundSetCarriedItemPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "com.simibubi.create.content.equipment.toolbox.ToolboxEquipPacket", remap = false)
abstract class ToolboxEquipPacket1201Mixin {
	@Shadow
	private BlockPos toolboxPos;

	@Shadow
	private int hotbarSlot;

	@Shadow
	private int slot;

	@Redirect(
			method = "handle",
			at = @At(
					value = "INVOKE",
					remap = false,
					target = "Lnet/minecraftforge/network/NetworkEvent$Context;enqueueWork(Ljava/lang/Runnable;)Ljava/util/concurrent/CompletableFuture;"
			),
			remap = false
	)
	private CompletableFuture<Void> hotbarlocker$guardToolboxOnServerThread(NetworkEvent.Context context, Runnable operation) {
		return context.enqueueWork(() -> {
			ServerPlayer player = context.getSender();
			// A null sender or an index outside 0 to HOTBAR_SIZE-1 ends the work without ever
			// running the original handler.
			if (player == null || this.hotbarSlot < 0 || this.hotbarSlot >= HotbarLocker.HOTBAR_SIZE) {
				return;
			}

			if (!HotbarLockService.state(player).isLocked(this.hotbarSlot)) {
				operation.run();
				return;
			}

			if (this.toolboxPos == null) {
				return;
			}

			// Redirect the equip to an unlocked slot instead of the locked one.
			OptionalInt destination = HotbarLockerApi.findReplacementSlot(player, this.hotbarSlot);
			if (destination.isEmpty()) {
				return;
			}

			// This must come before operation.run(), because the wrapped handler reads the
			// shadowed hotbarSlot; for example, locked slot 2 with replacement 5 equips into slot
			// 5.
			this.hotbarSlot = destination.getAsInt();
			operation.run();

			// Select the new slot only if the toolbox binding actually landed there.
			CompoundTag binding = player.getPersistentData()
					.m_128469_("CreateToolboxData")
					.m_128469_(Integer.toString(this.hotbarSlot));
			// All three checks must hold: a Pos entry exists, Slot equals this.slot, and Pos
			// decodes to toolboxPos. Only then is the selection changed and the client sent the
			// new index.
			if (binding.m_128441_("Pos")
					&& binding.m_128451_("Slot") == this.slot
					&& NbtUtils.m_129239_(binding.m_128469_("Pos")).equals(this.toolboxPos)) {
				player.m_150109_().f_35977_ = this.hotbarSlot;
				player.f_8906_.m_9829_(new ClientboundSetCarriedItemPacket(this.hotbarSlot));
			}
		});
	}
}
