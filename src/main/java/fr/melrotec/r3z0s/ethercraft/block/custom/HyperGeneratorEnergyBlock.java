/*
 * Declares a block that carries a HyperGeneratorEnergyBlockEntity and is drawn as a normal model.
 * newBlockEntity creates that entity for each placed block, while getTicker returns null, so this
 * block never registers a ticker for it.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.HyperGeneratorEnergyBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

public class HyperGeneratorEnergyBlock extends BaseEntityBlock {

    public HyperGeneratorEnergyBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Default properties: light blue map colour, hardness 3, blast resistance 1500, a light level
     * of 1 whatever the state, and drops only when mined with the correct tool.
     */
    public HyperGeneratorEnergyBlock() {
        super(BlockBehaviour.Properties.of()
            .mapColor(MapColor.COLOR_LIGHT_BLUE)
            .strength(3.0f)
            .explosionResistance(1500.0f)
            .lightLevel(state -> 1)
            .requiresCorrectToolForDrops()
        );
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new HyperGeneratorEnergyBlockEntity(pos, state);
    }
    
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(
            Level level, 
            BlockState state, 
            BlockEntityType<T> beType) {
        return null;
    }

    /**
     * The codec rebuilds the block from its properties through the one-argument constructor, not
     * through the no-argument one that sets the defaults.
     */
    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return simpleCodec(HyperGeneratorEnergyBlock::new);
    }

    /**
     * BaseEntityBlock renders as invisible by default, so MODEL is needed for the block's model to
     * be drawn.
     */
    @Override
    public RenderShape getRenderShape(BlockState blockState) {
        return RenderShape.MODEL;
    }
}
