/*
 * Base for blocks whose entity holds items. Subclasses supply the entity, and this class drops its
 * contents when the block is destroyed or replaced.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.InventoryBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

// The block of an InventoryBlockEntity: opens its menu if it has one, drops its items when broken.
public abstract class InventoryBlock extends MenuEntityBlock {

    protected InventoryBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A state change of the same block keeps the items. Dropping must come before super, which
        // removes the entity.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof InventoryBlockEntity blockEntity) {
            blockEntity.drops();
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
