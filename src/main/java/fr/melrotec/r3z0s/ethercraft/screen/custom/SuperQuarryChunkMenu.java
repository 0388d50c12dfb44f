/*
 * Container menu for a quarry block, linking its item handler to the player's inventory. Slot
 * indices are fixed by the order of addSlot calls: 0 is the card slot, 1 to 252 are output slots,
 * 253 to 279 are the player's main inventory and 280 to 288 the hotbar. quickMoveStack relies on
 * those index ranges to route shift-clicks. stillValid closes the menu once the block or the
 * player's reach no longer holds.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperQuarryChunkBlockEntity;
import fr.melrotec.r3z0s.ethercraft.item.custom.QuarryCardItem;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.items.SlotItemHandler;

public class SuperQuarryChunkMenu extends AbstractContainerMenu {
    /**
     * Public so the client screen can read energy, card, area and active state straight from it.
     */
    public final SuperQuarryChunkBlockEntity blockEntity;
    private final Level level;
    private final ContainerLevelAccess access;

    /**
     * Client-side constructor: reads the block position written into the open-menu buffer and
     * casts whatever block entity is at that position in the player's level.
     */
    public SuperQuarryChunkMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, (SuperQuarryChunkBlockEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()));
    }

    public SuperQuarryChunkMenu(int id, Inventory inv, SuperQuarryChunkBlockEntity blockEntity) {
        super(ModMenuTypes.SUPER_QUARRY_CHUNK_MENU.get(), id);
        this.blockEntity = blockEntity;
        this.level = inv.player.level();
        this.access = ContainerLevelAccess.create(level, blockEntity.getBlockPos());

        // CARTE
        this.addSlot(new SlotItemHandler(blockEntity.getInventory(), 0, 26, 44) {
            // Only quarry cards can be put into slot 0 by hand.
            @Override public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof QuarryCardItem;
            }
        });

        // OUTPUT - 252 slots, centré horizontalement
        int outputStartX = 23; // (550 - (28*18))/2 = 23
        // Nine rows, 18 pixels apart, so the slot frames touch; SuperQuarryChunkScreen uses the
        // same list to draw the frames.
        int[] outputY = {116, 134, 152, 170, 188, 206, 224, 242, 260}; // 9 lignes collées
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 28; col++) {
                // Handler index row * 28 + col + 1 skips index 0, used by the card; for example,
                // row 2, column 5 maps to 2 × 28 + 5 + 1 = 62, and the last slot, row 8, column
                // 27, maps to 252.
                this.addSlot(new SlotItemHandler(blockEntity.getInventory(), row * 28 + col + 1,
                        outputStartX + col * 18, outputY[row]));
            }
        }

        // INVENTAIRE JOUEUR - BIEN CENTRÉ dans le panel
        int invStartX = 194; // (550 - (9*18))/2 = 194
        int invFirstRowY = 316;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9 to 35 are the main grid; 0 to 8, the hotbar, are
                // added afterwards.
                this.addSlot(new Slot(inv, col + row * 9 + 9, invStartX + col * 18, invFirstRowY + row * 18));
            }
        }
        // Hotbar Y is 316 + 54 + 4 = 374; the screen draws its hotbar frames at the same offset.
        int hotbarY = invFirstRowY + 54 + 4;
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(inv, col, invStartX + col * 18, hotbarY));
        }
    }

    /**
     * Shift-click: returns a copy of the stack as it was before the move, or EMPTY when nothing
     * could be moved, so the caller's repeat loop stops.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        // The card slot plus 252 output slots; any index at or above 253 belongs to the player.
        int totalQuarrySlots = 1 + 252;
        if (index < totalQuarrySlots) {
            // From the quarry side to the player's slots, filling from the end (reverse = true),
            // so the hotbar is tried before the main grid.
            if (!this.moveItemStackTo(stack, totalQuarrySlots, this.slots.size(), true)) return ItemStack.EMPTY;
        } else {
            // From the player side, quarry cards go only to slot 0 and any other item to the
            // output slots.
            if (stack.getItem() instanceof QuarryCardItem) {
                if (!this.moveItemStackTo(stack, 0, 1, false)) return ItemStack.EMPTY;
            } else if (!this.moveItemStackTo(stack, 1, totalQuarrySlots, false)) return ItemStack.EMPTY;
        }
        // moveItemStackTo shrinks the stack in place; an emptied slot is cleared, otherwise it is
        // marked changed so the smaller count is saved and synced.
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return copy;
    }

    /**
     * Checks that the block at the stored position is still a SUPER_QUARRY_CHUNK and that the
     * player is within reach of it.
     */
    @Override
    public boolean stillValid(Player player) {
        return stillValid(access, player, ModBlocks.SUPER_QUARRY_CHUNK.get());
    }
}
