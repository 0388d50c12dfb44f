/*
 * Generator block whose entity is a SuperCobblestoneGeneratorBlockEntity. All other behaviour is
 * inherited from SuperGeneratorBlock.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperCobblestoneGeneratorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SuperCobblestoneGeneratorBlock extends SuperGeneratorBlock {

    public SuperCobblestoneGeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // Rebuilds the block from its properties alone.
        return simpleCodec(SuperCobblestoneGeneratorBlock::new);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A new generator entity for each placed block.
        return new SuperCobblestoneGeneratorBlockEntity(pos, state);
    }
}
