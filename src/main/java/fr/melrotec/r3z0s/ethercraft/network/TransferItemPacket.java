/*
 * Moves items between a player's inventory and a slot of a SuperStorageUltimateBlockEntity at the
 * client's request, then resends the open storage page so the client view catches up. The record
 * carries the block position, the storage slot, the player slot and whether to move a stack or a
 * single item, and STREAM_CODEC writes them in that order. On the server, handle first checks that
 * the player's open SuperStorageUltimateMenu belongs to the same position and is still valid. It
 * then decides between inserting and extracting. addToInventory places extracted items and hands
 * back what did not fit, which is returned to storage.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperStorageUltimateBlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperStorageUltimateMenu;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A playerSlot of -1 means "extract into the inventory"; any other value names the inventory slot
 * to insert from.
 */
public record TransferItemPacket(BlockPos pos, int storageSlot, int playerSlot, boolean entireStack) implements CustomPacketPayload {
    public static final Type<TransferItemPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ethercraft", "transfer_item"));
    public static final StreamCodec<ByteBuf, TransferItemPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, TransferItemPacket::pos,
            ByteBufCodecs.INT, TransferItemPacket::storageSlot,
            ByteBufCodecs.INT, TransferItemPacket::playerSlot,
            ByteBufCodecs.BOOL, TransferItemPacket::entireStack,
            TransferItemPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(TransferItemPacket packet, IPayloadContext ctx) {
        // enqueueWork runs the transfer on the main game thread, where the level and the inventory
        // can be changed.
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            if (player instanceof ServerPlayer sp) {
                // The request is dropped unless the menu that is open right now matches the
                // packet's position, so a packet cannot reach a storage block the player has not
                // opened.
                if (!(sp.containerMenu instanceof SuperStorageUltimateMenu openMenu)
                        || !openMenu.getPos().equals(packet.pos) || !openMenu.stillValid(sp)) return;
                BlockEntity be = sp.level().getBlockEntity(packet.pos);
                if (be instanceof SuperStorageUltimateBlockEntity ssu) {
                    var inv = sp.getInventory();
                    // entireStack moves up to 64 items, otherwise exactly one; the result is
                    // always at most 64, so the later int casts cannot overflow.
                    int amount = packet.entireStack ? 64 : 1;
                    if (packet.playerSlot == -1) {
                        long slotCount = ssu.getSlotCount(packet.storageSlot);
                        if (slotCount > 0) {
                            int toExtract = (int) Math.min(amount, slotCount);
                            ItemStack extracted = ssu.extractItem(packet.storageSlot, toExtract, false);
                            if (!extracted.isEmpty()) {
                                // Items that do not fit in the inventory are put back into the
                                // same storage slot, so a full inventory loses nothing.
                                ItemStack leftover = addToInventory(inv, extracted);
                                if (!leftover.isEmpty()) {
                                    ssu.insertItem(packet.storageSlot, leftover, false);
                                }
                            }
                        }
                    } else {
                        if (packet.playerSlot < 0 || packet.playerSlot >= inv.getContainerSize()) return;
                        ItemStack playerStack = inv.getItem(packet.playerSlot);
                        // Inserts only when the player's slot holds something the storage slot
                        // accepts; an empty or rejected slot falls through to extraction instead.
                        // Example: entireStack with 20 cobblestone gives toInsert = 20, and if
                        // storage returns 5 then inserted = 15 and the player keeps 5.
                        if (!playerStack.isEmpty() && ssu.isItemValid(packet.storageSlot, playerStack)) {
                            int toInsert = Math.min(amount, playerStack.getCount());
                            ItemStack toInsertStack = playerStack.copyWithCount(toInsert);
                            ItemStack remaining = ssu.insertItem(packet.storageSlot, toInsertStack, false);
                            int inserted = toInsert - remaining.getCount();
                            playerStack.shrink(inserted);
                            // An emptied stack is replaced by ItemStack.EMPTY so the slot reads as
                            // empty.
                            if (playerStack.isEmpty()) inv.setItem(packet.playerSlot, ItemStack.EMPTY);
                        } else {
                            long slotCount = ssu.getSlotCount(packet.storageSlot);
                            if (slotCount > 0) {
                                int toExtract = (int) Math.min(amount, Math.min(slotCount, Integer.MAX_VALUE));
                                ItemStack extracted = ssu.extractItem(packet.storageSlot, toExtract, false);
                                if (!extracted.isEmpty()) {
                                    ItemStack leftover = addToInventory(inv, extracted);
                                    if (!leftover.isEmpty()) {
                                        ssu.insertItem(packet.storageSlot, leftover, false);
                                    }
                                }
                            }
                        }
                    }
                    // Sync the page
                    if (sp.containerMenu instanceof SuperStorageUltimateMenu menu
                            && menu.getPos().equals(packet.pos)) {
                        // The page index comes from the menu, so the client receives the page it
                        // is viewing.
                        SyncStoragePagePacket.sendPageToPlayer(sp, packet.pos, menu.getCurrentPage());
                    }
                }
            }
        });
    }

    /**
     * Fills the inventory in two passes and returns the part of the stack that still did not fit,
     * or an empty stack. The first pass tops up matching stacks to the lower of the item's and the
     * inventory's stack limit. Example: 40 items and an existing stack of 50 with a limit of 64
     * gives 14 added, and the remaining 26 go to the first empty slot.
     */
    private static ItemStack addToInventory(Inventory inv, ItemStack stack) {
        // The copy is shrunk as items are placed, so the caller's stack is left unchanged.
        ItemStack remaining = stack.copy();
        // Fusionner avec les piles existantes
        for (int i = 0; i < inv.getContainerSize() && !remaining.isEmpty(); i++) {
            ItemStack slotStack = inv.getItem(i);
            if (!slotStack.isEmpty() && ItemStack.isSameItemSameComponents(slotStack, remaining)) {
                int space = Math.min(slotStack.getMaxStackSize(), inv.getMaxStackSize()) - slotStack.getCount();
                if (space > 0) {
                    int add = Math.min(remaining.getCount(), space);
                    slotStack.grow(add);
                    remaining.shrink(add);
                    inv.setItem(i, slotStack);
                }
            }
        }
        // Placer dans les slots vides
        for (int i = 0; i < inv.items.size() && !remaining.isEmpty(); i++) {
            if (inv.getItem(i).isEmpty()) {
                int max = Math.min(remaining.getCount(), inv.getMaxStackSize());
                inv.setItem(i, remaining.copyWithCount(max));
                remaining.shrink(max);
            }
        }
        return remaining;
    }
}
