/*
 * Builds the X48 duplicator's menu on the shared SuperDuplicatorMenu base, passing the block
 * entity's item handler, energy capacity, data slots and fixed layout numbers. The buffer
 * constructor looks up the block entity at the received position and starts with three fresh data
 * values.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX48BlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class SuperDuplicatorX48Menu extends SuperDuplicatorMenu<SuperDuplicatorX48BlockEntity> {
    public SuperDuplicatorX48Menu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        // If no block entity is at that position, the null passes the cast, and the next
        // constructor fails when it calls blockEntity.getItemHandler().
        this(id, inv, (SuperDuplicatorX48BlockEntity) inv.player.level().getBlockEntity(buf.readBlockPos()), new SimpleContainerData(3));
    }

    public SuperDuplicatorX48Menu(int id, Inventory inv, SuperDuplicatorX48BlockEntity blockEntity, ContainerData data) {
        super(ModMenuTypes.SUPER_DUPLICATOR_X48_MENU.get(), id, inv, blockEntity, blockEntity.getItemHandler(),
                blockEntity.getMaxEnergyStored(), data, 8, 24, new int[]{37, 109}, new int[]{67, 139}, 177);
    }
}
