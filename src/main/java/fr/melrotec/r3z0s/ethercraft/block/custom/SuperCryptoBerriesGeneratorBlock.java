/*
 * Generator block whose entity is a SuperCryptoBerriesGeneratorBlockEntity. All other behaviour is
 * inherited from SuperGeneratorBlock.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperCryptoBerriesGeneratorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SuperCryptoBerriesGeneratorBlock extends SuperGeneratorBlock {

    public SuperCryptoBerriesGeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // Rebuilds the block from its properties alone.
        return simpleCodec(SuperCryptoBerriesGeneratorBlock::new);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A new generator entity for each placed block.
        return new SuperCryptoBerriesGeneratorBlockEntity(pos, state);
    }
}
