/*
 * Places the X1 duplicator's pairs in a single column at x 80, input at y 37 above output at y 67,
 * with the player's inventory from y 100.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX1BlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class SuperDuplicatorX1Menu extends SuperDuplicatorMenu<SuperDuplicatorX1BlockEntity> {
    public SuperDuplicatorX1Menu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        this(id, inv, (SuperDuplicatorX1BlockEntity) inv.player.level().getBlockEntity(buf.readBlockPos()), new SimpleContainerData(3));
    }

    public SuperDuplicatorX1Menu(int id, Inventory inv, SuperDuplicatorX1BlockEntity blockEntity, ContainerData data) {
        // A two-slot handler gives one pair: input slot 0 at (80, 37) and output slot 1 at (80,
        // 67).
        super(ModMenuTypes.SUPER_DUPLICATOR_X1_MENU.get(), id, inv, blockEntity, blockEntity.getItemHandler(),
                blockEntity.getMaxEnergyStored(), data, 80, 1, new int[]{37}, new int[]{67}, 100);
    }
}
