/*
 * Places the X24 duplicator's pairs in rows of 12 from x 8, input rows at y 36 and 107 each with
 * an output row below, with the player's inventory from y 175.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX24BlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class SuperDuplicatorX24Menu extends SuperDuplicatorMenu<SuperDuplicatorX24BlockEntity> {
    public SuperDuplicatorX24Menu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        this(id, inv, (SuperDuplicatorX24BlockEntity) inv.player.level().getBlockEntity(buf.readBlockPos()), new SimpleContainerData(3));
    }

    public SuperDuplicatorX24Menu(int id, Inventory inv, SuperDuplicatorX24BlockEntity blockEntity, ContainerData data) {
        // With 48 handler slots, 24 pairs: pair 13 is column 1 of the second row set, x 26, at y
        // 107 for its input and y 137 for its output.
        super(ModMenuTypes.SUPER_DUPLICATOR_X24_MENU.get(), id, inv, blockEntity, blockEntity.getItemHandler(),
                blockEntity.getMaxEnergyStored(), data, 8, 12, new int[]{36, 107}, new int[]{65, 137}, 175);
    }
}
