/*
 * Fallout grass that can be placed and survive only on RADIOACTIVE_COARSE_DIRT.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RadioactiveDesertGrassBlock extends RadioactivePlantBlock {

    public RadioactiveDesertGrassBlock(BlockBehaviour.Properties properties) {
        super(properties, ModBlocks.RADIOACTIVE_COARSE_DIRT);
    }

    @Override
    protected MapCodec<? extends BushBlock> codec() {
        // Rebuilds the block from its properties alone.
        return simpleCodec(RadioactiveDesertGrassBlock::new);
    }
}
