/*
 * Fixes SuperGeneratorBlockEntity to the SUPER_COAL_GENERATOR_BE type with coal as output, one
 * more item every 200 ticks.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public class SuperCoalGeneratorBlockEntity extends SuperGeneratorBlockEntity {

    public SuperCoalGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPER_COAL_GENERATOR_BE.get(), pos, state, Items.COAL);
    }
}
