/*
 * Lets a player take back the stack in one slot of a per-mod inventory held by a duplicator block
 * entity. The packet carries the mod id string, the block position and a slot index, encoded in
 * that order as a UTF-8 string, a position and a fixed-width int. handle runs on the game thread,
 * only for server players, and checks reach before fetching the inventory array for the mod id.
 * When the index is in range and the slot is not empty, it gives a copy of the stack to the player
 * and empties the slot.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorUltimateBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record EmptySlotPacket(String modId, BlockPos pos, int slotIndex) implements CustomPacketPayload {
    public static final Type<EmptySlotPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "empty_slot"));

    public static final StreamCodec<RegistryFriendlyByteBuf, EmptySlotPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8,
                    EmptySlotPacket::modId,
                    BlockPos.STREAM_CODEC,
                    EmptySlotPacket::pos,
                    ByteBufCodecs.INT,
                    EmptySlotPacket::slotIndex,
                    EmptySlotPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(EmptySlotPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer player) {
                if (!player.canInteractWithBlock(packet.pos(), 4.0)) {
                    return;
                }
                BlockEntity blockEntity = player.level().getBlockEntity(packet.pos());

                if (blockEntity instanceof SuperDuplicatorUltimateBlockEntity be) {
                    ItemStack[] inv = be.getOrCreateInventory(packet.modId());

                    // A negative or too-large index is ignored; for example, slot index 9 against
                    // a 9-slot array does nothing.
                    if (packet.slotIndex() >= 0 && packet.slotIndex() < inv.length) {
                        ItemStack stack = inv[packet.slotIndex()];

                        if (!stack.isEmpty()) {
                            // Redonner l'item au joueur
                            ItemStack toGive = stack.copy();
                            // Inventory.add shrinks the stack by whatever fits; when it returns
                            // false, the leftover is dropped near the player so it is not lost.
                            if (!player.getInventory().add(toGive)) {
                                player.drop(toGive, false);
                            }

                            // Vider le slot
                            inv[packet.slotIndex()] = ItemStack.EMPTY;
                            // The block entity is marked changed after the array slot is cleared,
                            // so the emptied slot is saved.
                            be.setChanged();
                        }
                    }
                }
            }
        });
    }
}
