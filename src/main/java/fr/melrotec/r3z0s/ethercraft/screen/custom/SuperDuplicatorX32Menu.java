/*
 * Places the X32 duplicator's pairs in rows of 16 from x 8, input rows at y 37 and 109 each
 * followed by an output row 30 pixels lower, with the player's inventory from y 177.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX32BlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class SuperDuplicatorX32Menu extends SuperDuplicatorMenu<SuperDuplicatorX32BlockEntity> {
    public SuperDuplicatorX32Menu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        this(id, inv, (SuperDuplicatorX32BlockEntity) inv.player.level().getBlockEntity(buf.readBlockPos()), new SimpleContainerData(3));
    }

    public SuperDuplicatorX32Menu(int id, Inventory inv, SuperDuplicatorX32BlockEntity blockEntity, ContainerData data) {
        // With 64 handler slots, 32 pairs fill both row sets: pair 20 is column 4 of the second
        // set, x 80, at y 109 for its input and y 139 for its output.
        super(ModMenuTypes.SUPER_DUPLICATOR_X32_MENU.get(), id, inv, blockEntity, blockEntity.getItemHandler(),
                blockEntity.getMaxEnergyStored(), data, 8, 16, new int[]{37, 109}, new int[]{67, 139}, 177);
    }
}
