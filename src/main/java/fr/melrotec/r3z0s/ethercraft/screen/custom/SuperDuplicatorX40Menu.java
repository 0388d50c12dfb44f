/*
 * Builds the X40 duplicator's menu on the shared SuperDuplicatorMenu base from the block entity's
 * item handler, energy capacity, data slots and fixed layout numbers. The buffer constructor finds
 * the block entity at the position read from the network and gives it a fresh three-value
 * SimpleContainerData.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX40BlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class SuperDuplicatorX40Menu extends SuperDuplicatorMenu<SuperDuplicatorX40BlockEntity> {
    public SuperDuplicatorX40Menu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        this(id, inv, (SuperDuplicatorX40BlockEntity) inv.player.level().getBlockEntity(buf.readBlockPos()), new SimpleContainerData(3));
    }

    public SuperDuplicatorX40Menu(int id, Inventory inv, SuperDuplicatorX40BlockEntity blockEntity, ContainerData data) {
        // The arguments match the X48 menu's except 20, where that menu passes 24.
        super(ModMenuTypes.SUPER_DUPLICATOR_X40_MENU.get(), id, inv, blockEntity, blockEntity.getItemHandler(),
                blockEntity.getMaxEnergyStored(), data, 8, 20, new int[]{37, 109}, new int[]{67, 139}, 177);
    }
}
