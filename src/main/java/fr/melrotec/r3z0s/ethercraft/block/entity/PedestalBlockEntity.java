/*
 * A block entity registered under PEDESTAL_BE that passes 1 as the InventoryBlockEntity size
 * argument. All other behaviour comes from that parent.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

// Holds one item.
public class PedestalBlockEntity extends InventoryBlockEntity {

    public PedestalBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.PEDESTAL_BE.get(), pos, state, 1);
    }
}
