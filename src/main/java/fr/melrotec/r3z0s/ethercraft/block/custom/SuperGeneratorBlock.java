/*
 * Base for generator blocks that tick only on the server. It adds a boolean generating property
 * that starts false. On every level that is not client side, it hands the block entity to
 * tickGenerator. By default, that method runs SuperGeneratorBlockEntity.tick, and subclasses
 * supply the entity and the codec.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperGeneratorBlockEntity;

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
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public abstract class SuperGeneratorBlock extends BaseEntityBlock {
    public static final BooleanProperty GENERATING = BooleanProperty.create("generating");

    protected SuperGeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // setValue works here because the Block constructor has already built the state definition
        // through createBlockStateDefinition below.
        registerDefaultState(stateDefinition.any().setValue(GENERATING, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(GENERATING);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> beType) {
        // A null ticker on the client means no client ticking; the lambda ignores beType, so any
        // entity at this block reaches tickGenerator.
        return level.isClientSide() ? null : (lvl, pos, st, be) -> tickGenerator(lvl, pos, st, be);
    }

    // Overridden by the generators whose block entity does not extend SuperGeneratorBlockEntity
    protected void tickGenerator(Level level, BlockPos pos, BlockState state, BlockEntity blockEntity) {
        if (blockEntity instanceof SuperGeneratorBlockEntity generator) {
            generator.tick(level, pos, state);
        }
    }

    @Override
    public RenderShape getRenderShape(BlockState blockState) {
        // MODEL makes the block draw its ordinary block model.
        return RenderShape.MODEL;
    }
}
