/*
 * Block of an energy cable. It creates an EnergyCableBlockEntity and ticks it on the server. It
 * asks the entity to rescan its network when a neighbor changes, and to leave the network when the
 * cable is removed. Network state lives in the block entity; the block only passes these events
 * on.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.EnergyCableBlockEntity;
import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class EnergyCableBlock extends BaseEntityBlock {

    public EnergyCableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A fresh cable entity for each placed block. It joins a network only through scanNetwork
        // and the tick.
        return new EnergyCableBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> beType) {
        // The server alone ticks, and only entities of ENERGY_CABLE_BE get the static tick.
        return level.isClientSide() ? null : createTickerHelper(beType, ModBlockEntities.ENERGY_CABLE_BE.get(), EnergyCableBlockEntity::tick);
    }

    // The network is rescanned only when something next to a cable changes
    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston) {
        // Super runs first, so the block's own neighbor handling is done before the network is
        // scanned.
        super.neighborChanged(state, level, pos, neighborBlock, neighborPos, movedByPiston);
        // No scan happens when no cable entity is at pos.
        if (level.getBlockEntity(pos) instanceof EnergyCableBlockEntity cable) {
            cable.scanNetwork();
        }
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A mere state change of the same block keeps the cable in its network. The cable leaves
        // before super removes the entity.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof EnergyCableBlockEntity cable) {
            cable.removeFromNetwork();
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // simpleCodec rebuilds the block from its properties alone, which fits a constructor
        // taking nothing else.
        return simpleCodec(EnergyCableBlock::new);
    }

    @Override
    public RenderShape getRenderShape(BlockState blockState) {
        // BaseEntityBlock otherwise renders nothing, so MODEL is needed for the block to be seen.
        return RenderShape.MODEL;
    }
}
