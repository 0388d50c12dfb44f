/*
 * A second cable menu over the item cable block entity, with two synced values instead of five; it
 * adds no getters, so they are read through the inherited data field.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.ItemCableBlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class ItemRouteManagerMenu extends CableMenu<ItemCableBlockEntity> {

    public ItemRouteManagerMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        // The holder's size must match the server's ContainerData so the synced data slots line
        // up.
        this(id, inv, (ItemCableBlockEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(2));
    }

    // data: 0 routes, 1 containers
    public ItemRouteManagerMenu(int id, Inventory inv, ItemCableBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.ITEM_ROUTE_MANAGER_MENU.get(), id, blockEntity, data);
    }
}
