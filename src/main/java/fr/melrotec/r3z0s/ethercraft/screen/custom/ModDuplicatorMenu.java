/*
 * Shows up to PAGE_SIZE input and output entries of one mod's arrays in the ultimate duplicator
 * block entity, chosen by page. The arrays come from getOrCreateInventory and
 * getOrCreateOutputInventory, and PageSlot reads and writes their elements instead of a
 * container's items. The client rebuilds the menu from the mod id, position and page read from the
 * buffer. transferAllToPlayer moves outputs into a server player's inventory.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorUltimateBlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

// One page of a mod's inputs and outputs in the ultimate duplicator.
public class ModDuplicatorMenu extends DuplicatorMenu<SuperDuplicatorUltimateBlockEntity> {
    private static final int COLUMNS = 9;
    private static final int[] INPUT_ROW_Y = {37, 109, 181};
    private static final int[] OUTPUT_ROW_Y = {67, 139, 211};
    /**
     * Three rows of nine, so 27 entries per page, with input and output rows alternating down the
     * panel.
     */
    public static final int PAGE_SIZE = COLUMNS * INPUT_ROW_Y.length;

    private final String modId;
    private final BlockPos pos;
    private final int page;
    private final int pageSlots;
    private final ItemStack[] outputs;

    public ModDuplicatorMenu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        // Arguments are evaluated left to right, so the buffer must hold the mod id, then the
        // position, then the page.
        this(id, inv, buf.readUtf(), buf.readBlockPos(), buf.readInt());
    }

    public ModDuplicatorMenu(int id, Inventory inv, String modId, BlockPos pos, int page) {
        super(ModMenuTypes.MOD_DUPLICATOR_MENU.get(), id,
                (SuperDuplicatorUltimateBlockEntity) inv.player.level().getBlockEntity(pos));
        this.modId = modId;
        this.pos = pos;
        this.page = page;

        ItemStack[] inputs = blockEntity.getOrCreateInventory(modId);
        this.outputs = blockEntity.getOrCreateOutputInventory(modId);
        int first = page * PAGE_SIZE;
        // Entries left from this page's first index, capped at a page: with 40 inputs, page 1
        // starts at 27 and gets 13 slots.
        int count = Math.min(PAGE_SIZE, inputs.length - first);
        this.pageSlots = count;
        // Factory indexes below count are inputs at first + index; the rest are outputs shifted
        // back by count, so with count 13 index 13 maps to outputs[first].
        addSlots(inv, count, 8, COLUMNS, INPUT_ROW_Y, OUTPUT_ROW_Y, 249, (index, x, y) -> index < count
                ? new PageSlot(blockEntity, inputs, first + index, false, x, y)
                : new PageSlot(blockEntity, outputs, first + index - count, true, x, y));
    }

    /**
     * Walks all of the mod's outputs, not only this page's, handing each stack to Inventory.add,
     * which shrinks it by what fit.
     */
    public void transferAllToPlayer(ServerPlayer player) {
        for (int i = 0; i < outputs.length; i++) {
            if (!outputs[i].isEmpty()) {
                player.getInventory().add(outputs[i]);
                // A stack that fit entirely is replaced by the shared EMPTY; one that only partly
                // fit keeps its remainder.
                if (outputs[i].isEmpty()) outputs[i] = ItemStack.EMPTY;
            }
        }
        // Flags the block entity as changed after the outputs were edited.
        blockEntity.setChanged();
    }

    public String getModId() {
        return modId;
    }

    public BlockPos getPos() {
        return pos;
    }

    public int getPage() {
        return page;
    }

    public int getPageSlots() {
        return pageSlots;
    }

    public int getTotalPages() {
        // Ceiling of outputs.length / 27, at least 1: 28 outputs give 2 pages, none gives 1.
        return Math.max(1, (outputs.length + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    // An entry of the mod's input or output array: an input holds the one item to copy, an output is only taken from.
    private static class PageSlot extends Slot {
        private final ItemStack[] stacks;
        private final int stackIndex;
        private final boolean output;

        PageSlot(Container container, ItemStack[] stacks, int stackIndex, boolean output, int x, int y) {
            // getItem, set and remove are overridden below to use the array entry rather than the
            // container.
            super(container, stackIndex, x, y);
            this.stacks = stacks;
            this.stackIndex = stackIndex;
            this.output = output;
        }

        @Override
        public ItemStack getItem() {
            return stacks[stackIndex];
        }

        @Override
        public void set(ItemStack stack) {
            stacks[stackIndex] = stack;
            // Slot.setChanged notifies the container, here the block entity.
            setChanged();
        }

        @Override
        public ItemStack remove(int amount) {
            // split takes up to amount from the stored stack itself and returns the taken part.
            ItemStack taken = getItem().split(amount);
            setChanged();
            return taken;
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // Inputs accept items, outputs never do.
            return !output;
        }

        @Override
        public boolean mayPickup(Player player) {
            // Only outputs let the player take items out.
            return output;
        }

        @Override
        public int getMaxStackSize() {
            // An input entry holds a single item; an output keeps the normal slot limit.
            return output ? super.getMaxStackSize() : 1;
        }
    }
}
