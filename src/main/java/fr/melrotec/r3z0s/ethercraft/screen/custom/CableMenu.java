/*
 * Holds a block entity and a ContainerData for a screen with no item slots, so subclasses only
 * read synced values by index and the menu closes once the player is out of reach of the block
 * entity.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

// A slotless menu over a cable: its screen reads the block entity, and the figures of the data.
public abstract class CableMenu<T extends BlockEntity> extends AbstractContainerMenu {
    private final T blockEntity;
    protected final ContainerData data;

    protected CableMenu(MenuType<?> type, int id, T blockEntity, ContainerData data) {
        super(type, id);
        this.blockEntity = blockEntity;
        this.data = data;
        // Registering the data as data slots is what sends the server's values to the client copy;
        // without it the client would keep its initial values.
        addDataSlots(data);
    }

    public T getBlockEntity() {
        return blockEntity;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // With no slots there is nothing for shift-click to move, so it always returns EMPTY.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(blockEntity, player);
    }
}
