/*
 * Wilted lily that can be placed and survive only on RADIOACTIVE_ROOTED_DIRT.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RadioactiveWiltedLilyBlock extends RadioactivePlantBlock {

    public RadioactiveWiltedLilyBlock(BlockBehaviour.Properties properties) {
        super(properties, ModBlocks.RADIOACTIVE_ROOTED_DIRT);
    }

    @Override
    protected MapCodec<? extends BushBlock> codec() {
        // Rebuilds the block from its properties alone.
        return simpleCodec(RadioactiveWiltedLilyBlock::new);
    }
}
