/*
 * Places the X16 duplicator's pairs on one input row at y 37 and one output row at y 67, 16
 * columns from x 8, with the player's inventory from y 100.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX16BlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class SuperDuplicatorX16Menu extends SuperDuplicatorMenu<SuperDuplicatorX16BlockEntity> {
    public SuperDuplicatorX16Menu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        this(id, inv, (SuperDuplicatorX16BlockEntity) inv.player.level().getBlockEntity(buf.readBlockPos()), new SimpleContainerData(3));
    }

    public SuperDuplicatorX16Menu(int id, Inventory inv, SuperDuplicatorX16BlockEntity blockEntity, ContainerData data) {
        // With 32 handler slots this gives 16 pairs, one per column, the last at x 8 + 15 * 18 =
        // 278.
        super(ModMenuTypes.SUPER_DUPLICATOR_X16_MENU.get(), id, inv, blockEntity, blockEntity.getItemHandler(),
                blockEntity.getMaxEnergyStored(), data, 8, 16, new int[]{37}, new int[]{67}, 100);
    }
}
