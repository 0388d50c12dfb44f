/*
 * Concrete generator block whose only choices are the SuperGraniteGeneratorBlockEntity it creates
 * and a codec built from properties alone.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperGraniteGeneratorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SuperGraniteGeneratorBlock extends SuperGeneratorBlock {

    public SuperGraniteGeneratorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return simpleCodec(SuperGraniteGeneratorBlock::new);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // This block does not override tickGenerator, so the new entity is ticked only if its
        // class extends SuperGeneratorBlockEntity.
        return new SuperGraniteGeneratorBlockEntity(pos, state);
    }
}
