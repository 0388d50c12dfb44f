/*
 * Subclasses only name their registered block entity type. This class uses that type to create the
 * entity, to attach the shared static tick on the server, and to ask the entity to drop its slots
 * once the block is really gone.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.AreaMachineBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

// The block of an AreaMachineBlockEntity: ticks it on the server, drops its slots when broken.
public abstract class AreaMachineBlock extends MenuEntityBlock {

    protected AreaMachineBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * The same type serves to create the entity and to match the ticker against the entity asking
     * to tick.
     */
    protected abstract BlockEntityType<? extends AreaMachineBlockEntity> getBlockEntityType();

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return getBlockEntityType().create(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // There is no ticker on the client. createTickerHelper also returns null when the type
        // asked for differs from this block's type.
        return level.isClientSide ? null : createTickerHelper(type, getBlockEntityType(), AreaMachineBlockEntity::tick);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // If the new state is the same block (only a property changed), nothing drops. This runs
        // before super, which is where the block entity gets removed.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof AreaMachineBlockEntity be) {
            be.drops();
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
