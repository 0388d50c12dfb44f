/*
 * A cable menu for the fluid cable block entity. On the client it is built from the block position
 * in the buffer, with a blank five-value holder that the synced data slots then fill from the
 * server.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.FluidCableBlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class FluidCableMenu extends CableMenu<FluidCableBlockEntity> {

    public FluidCableMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv, (FluidCableBlockEntity) inv.player.level().getBlockEntity(extraData.readBlockPos()), new SimpleContainerData(5));
    }

    public FluidCableMenu(int id, Inventory inv, FluidCableBlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.FLUID_CABLE_MENU.get(), id, blockEntity, data);
    }
}
