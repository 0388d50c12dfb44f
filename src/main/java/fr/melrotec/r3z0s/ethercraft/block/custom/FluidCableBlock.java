/*
 * Block of a fluid cable. It opens the cable entity's menu through MenuEntityBlock, ticks the
 * entity, and tells it to leave its network when the block is removed. Unlike the energy cable, it
 * has no neighbor-change handling.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.FluidCableBlockEntity;
import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FluidCableBlock extends MenuEntityBlock {

    public FluidCableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // One cable entity per placed block.
        return new FluidCableBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // No client check here, so FluidCableBlockEntity.tick is attached on both the client and
        // the server. Only FLUID_CABLE_BE entities get it.
        return createTickerHelper(type, ModBlockEntities.FLUID_CABLE_BE.get(), FluidCableBlockEntity::tick);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only when the block is replaced by a different one, and before super removes the entity.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof FluidCableBlockEntity cable) {
            cable.removeFromNetwork();
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // Rebuilds the block from its properties alone.
        return simpleCodec(FluidCableBlock::new);
    }
}
