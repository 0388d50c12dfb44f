/*
 * Fixes SuperGeneratorBlockEntity to the SUPER_GRASS_BLOCK_GENERATOR_BE type with grass blocks as
 * output, one more item every 200 ticks.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public class SuperGrassBlockGeneratorBlockEntity extends SuperGeneratorBlockEntity {

    public SuperGrassBlockGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPER_GRASS_BLOCK_GENERATOR_BE.get(), pos, state, Items.GRASS_BLOCK);
    }
}
