/*
 * Moves every item it can from a cable's source container into one chosen container of that
 * cable's network, on request from the client. The packet names the cable and the destination; the
 * server side checks that the player can still use the cable, that a source exists and that the
 * destination is among the cable's known containers. It then forces the cable into ALL mode, walks
 * the source slots moving whatever the destination accepts, restores the earlier mode and syncs
 * the cable to the client only if something moved.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.ItemCableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record TransferAllToDestinationPacket(BlockPos cablePos, BlockPos destination) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<TransferAllToDestinationPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "transfer_all_to_destination"));

    /**
     * Two positions in fixed order: cable first, then destination.
     */
    public static final StreamCodec<FriendlyByteBuf, TransferAllToDestinationPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            TransferAllToDestinationPacket::cablePos,
            BlockPos.STREAM_CODEC,
            TransferAllToDestinationPacket::destination,
            TransferAllToDestinationPacket::new);

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            if (level != null) {
                BlockEntity blockEntity = level.getBlockEntity(cablePos);
                if (blockEntity instanceof ItemCableBlockEntity cable) {
                    // Container.stillValidBlockEntity requires that the cable block entity is
                    // still present at its position and that the player is close enough to use it.
                    if (!Container.stillValidBlockEntity(cable, ctx.player())) return;
                    BlockPos source = cable.getSourceContainer();
                    if (source == null) return;
                    // The destination must be a key in the cable's network map, so the client can
                    // only target containers the cable already tracks.
                    if (!cable.getContainersInNetwork().containsKey(destination)) return;

                    // Both handlers are looked up with a null side; if either block exposes no
                    // item handler, nothing is moved and the mode is never changed.
                    IItemHandler sourceHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, source, null);
                    IItemHandler destHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, destination, null);

                    if (sourceHandler == null || destHandler == null) return;

                    // Forcer le mode ALL pour le transfert unique
                    ItemCableBlockEntity.TransferMode oldMode = cable.getTransferMode();
                    cable.setTransferModeForced(ItemCableBlockEntity.TransferMode.ALL);

                    boolean transferred = false;
                    for (int i = 0; i < sourceHandler.getSlots(); i++) {
                        ItemStack stack = sourceHandler.getStackInSlot(i);
                        if (!stack.isEmpty()) {
                            // The simulated insert works on a copy, since a stack returned by
                            // getStackInSlot must not be modified.
                            ItemStack toTransfer = stack.copy();
                            ItemStack remaining = ItemHandlerHelper.insertItemStacked(destHandler, toTransfer, true);
                            // Example: 64 items in the slot and a simulated insert leaving 24
                            // gives canTransfer 40, so exactly 40 are extracted.
                            int canTransfer = toTransfer.getCount() - remaining.getCount();
                            if (canTransfer > 0) {
                                ItemStack extracted = sourceHandler.extractItem(i, canTransfer, false);
                                if (!extracted.isEmpty()) {
                                    // The real insert receives only what was actually extracted,
                                    // which can be fewer than canTransfer.
                                    ItemHandlerHelper.insertItemStacked(destHandler, extracted, false);
                                    transferred = true;
                                }
                            }
                        }
                    }

                    // Restaurer le mode précédent
                    cable.setTransferModeForced(oldMode);

                    // Clients are notified only when at least one slot yielded a non-empty
                    // extraction.
                    if (transferred) {
                        cable.syncItemsToClient(); // Notifier du changement
                    }
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
