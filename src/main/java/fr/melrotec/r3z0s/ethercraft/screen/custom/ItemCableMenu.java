/*
 * A cable menu for the item cable block entity that exposes four of its five synced values through
 * getters. The client builds it from the block position in the buffer with an empty five-value
 * holder.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.ItemCableBlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class ItemCableMenu extends CableMenu<ItemCableBlockEntity> {

    public ItemCableMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, (ItemCableBlockEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(5));
    }

    // data: 0 active, 1 cables, 2 containers, 3 transfer mode, 4 items in the source
    public ItemCableMenu(int id, Inventory inv, ItemCableBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.ITEM_CABLE_MENU.get(), id, blockEntity, data);
    }

    /**
     * Each getter reads the menu's synced copy, so on the client it returns 0 until the server's
     * first update arrives.
     */
    public int getNetworkCables() {
        return data.get(1);
    }

    public int getNetworkContainers() {
        return data.get(2);
    }

    public int getTransferMode() {
        return data.get(3);
    }

    public int getTotalItems() {
        return data.get(4);
    }
}
