/*
 * Applies a client click on one slot of a large storage block on the server, moving items between
 * that slot, the player's cursor and the player's inventory. handle checks that the open menu
 * belongs to the clicked block and picks one of three behaviours from the shift and left-click
 * flags. It then resends the page of slot data being shown. addToInventory serves shift-clicks and
 * returns what did not fit, so that part can go back into storage.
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
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StorageClickPacket(BlockPos pos, int storageSlot, boolean leftClick, boolean shiftDown) implements CustomPacketPayload {
    public static final Type<StorageClickPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "storage_click")
    );

    public static final StreamCodec<ByteBuf, StorageClickPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, StorageClickPacket::pos,
            ByteBufCodecs.INT, StorageClickPacket::storageSlot,
            ByteBufCodecs.BOOL, StorageClickPacket::leftClick,
            ByteBufCodecs.BOOL, StorageClickPacket::shiftDown,
            StorageClickPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(StorageClickPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer player) {
                BlockEntity be = player.level().getBlockEntity(packet.pos());
                // The click is ignored unless the block is the storage, the open menu is a storage
                // menu for this same position, and that menu is still valid for the player.
                if (be instanceof SuperStorageUltimateBlockEntity storage
                        && player.containerMenu instanceof SuperStorageUltimateMenu openStorageMenu
                        && openStorageMenu.getPos().equals(packet.pos())
                        && openStorageMenu.stillValid(player)) {
                    Inventory inv = player.getInventory();
                    ItemStack cursorStack = player.containerMenu.getCarried();

                    // Shift takes priority over the button: up to 64 items go straight into the
                    // inventory, and anything that does not fit is put back in the same slot.
                    if (packet.shiftDown()) {
                        long count = storage.getSlotCount(packet.storageSlot());
                        if (count > 0) {
                            // Capping the long count before the int cast keeps it in range, so
                            // 1000 stored items yield 64.
                            int toExtract = (int) Math.min(count, 64);
                            ItemStack extracted = storage.extractItem(packet.storageSlot(), toExtract, false);
                            if (!extracted.isEmpty()) {
                                ItemStack leftover = addToInventory(inv, extracted);
                                if (!leftover.isEmpty()) {
                                    storage.insertItem(packet.storageSlot(), leftover, false);
                                }
                            }
                        }
                    } else if (packet.leftClick()) {
                        // Left click: an empty cursor picks up to 64, and a held stack is inserted
                        // whole, with the cursor keeping the remainder.
                        if (cursorStack.isEmpty()) {
                            long count = storage.getSlotCount(packet.storageSlot());
                            if (count > 0) {
                                int toTake = (int) Math.min(count, 64);
                                ItemStack taken = storage.extractItem(packet.storageSlot(), toTake, false);
                                if (!taken.isEmpty()) {
                                    player.containerMenu.setCarried(taken);
                                }
                            }
                        } else {
                            if (storage.isItemValid(packet.storageSlot(), cursorStack)) {
                                ItemStack remaining = storage.insertItem(packet.storageSlot(), cursorStack, false);
                                player.containerMenu.setCarried(remaining);
                            }
                        }
                    } else {
                        if (cursorStack.isEmpty()) {
                            long count = storage.getSlotCount(packet.storageSlot());
                            if (count > 0) {
                                // Right click with an empty cursor takes half, rounded up and
                                // capped at 64: 7 gives 4, 1 gives 1, 300 gives 64.
                                int toTake = (int) Math.min((count + 1) / 2, 64);
                                ItemStack taken = storage.extractItem(packet.storageSlot(), toTake, false);
                                if (!taken.isEmpty()) {
                                    player.containerMenu.setCarried(taken);
                                }
                            }
                        } else {
                            // Right click with a held stack offers one item, and the cursor
                            // shrinks only if that item was fully accepted.
                            ItemStack one = cursorStack.copyWithCount(1);
                            if (storage.isItemValid(packet.storageSlot(), one)) {
                                ItemStack remaining = storage.insertItem(packet.storageSlot(), one, false);
                                if (remaining.isEmpty()) {
                                    cursorStack.shrink(1);
                                    if (cursorStack.isEmpty()) {
                                        player.containerMenu.setCarried(ItemStack.EMPTY);
                                    } else {
                                        player.containerMenu.setCarried(cursorStack);
                                    }
                                }
                            }
                        }
                    }

                    // The shown page is resent after any click, but only while the open menu still
                    // targets this position.
                    AbstractContainerMenu openMenu = player.containerMenu;
                    if (openMenu instanceof SuperStorageUltimateMenu menu) {
                        if (menu.getPos().equals(packet.pos())) {
                            SyncStoragePagePacket.sendPageToPlayer(player, packet.pos(), menu.getCurrentPage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Places a copy of stack into inv and returns the part that did not fit. It first tops up
     * slots holding the same item and components, then fills empty slots.
     */
    private static ItemStack addToInventory(Inventory inv, ItemStack stack) {
        ItemStack remaining = stack.copy();

        for (int i = 0; i < inv.getContainerSize() && !remaining.isEmpty(); i++) {
            ItemStack slotStack = inv.getItem(i);
            if (!slotStack.isEmpty() && ItemStack.isSameItemSameComponents(slotStack, remaining)) {
                // Room is the lower of the item and inventory stack limits minus the current
                // count, so 60 held with a limit of 64 leaves 4.
                int space = Math.min(slotStack.getMaxStackSize(), inv.getMaxStackSize()) - slotStack.getCount();
                if (space > 0) {
                    int add = Math.min(remaining.getCount(), space);
                    slotStack.grow(add);
                    remaining.shrink(add);
                    inv.setItem(i, slotStack);
                }
            }
        }

        // This pass covers only the main items list, while the first pass covered every container
        // slot, so empty armour and offhand slots are not filled here.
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
