/*
 * Gives each subclass the same two slots, backed by the block entity's item handler, with the
 * player's inventory below and shared shift-click and reach checks.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.InventoryBlockEntity;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

// The menu of a machine turning its input (slot 0) into its output (slot 1), above the player's inventory.
public abstract class MachineMenu<T extends InventoryBlockEntity> extends ModContainerMenu {
    protected final T blockEntity;
    private final ContainerLevelAccess access;

    protected MachineMenu(MenuType<?> menuType, int id, Inventory inv, T blockEntity) {
        super(menuType, id);
        this.blockEntity = blockEntity;
        // Keeps level and position so stillValid can check that the same block still stands there
        // and the player is close enough.
        this.access = ContainerLevelAccess.create(inv.player.level(), blockEntity.getBlockPos());

        this.addSlot(new SlotItemHandler(blockEntity.getInventory(), 0, 56, 35));
        this.addSlot(new SlotItemHandler(blockEntity.getInventory(), 1, 116, 35));

        // Player grid from y 84, hotbar at 84 + 3 * 18 + 4 = 142.
        addPlayerInventory(inv, 8, 84, 142);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Menu slots 0 and 1 are the machine's; player shift-clicks go only into slot 0, the
        // input.
        return quickMove(index, 2, 1);
    }

    @Override
    public boolean stillValid(Player player) {
        // Passes the block the entity currently has, so the check compares the block at the
        // position against it.
        return stillValid(access, player, blockEntity.getBlockState().getBlock());
    }
}
