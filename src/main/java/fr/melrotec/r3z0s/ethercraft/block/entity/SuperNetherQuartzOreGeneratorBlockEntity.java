/*
 * A SuperGeneratorBlockEntity of the SUPER_NETHER_QUARTZ_ORE_GENERATOR_BE type, passing vanilla
 * nether quartz ore as the item together with the given position and state.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public class SuperNetherQuartzOreGeneratorBlockEntity extends SuperGeneratorBlockEntity {

    public SuperNetherQuartzOreGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPER_NETHER_QUARTZ_ORE_GENERATOR_BE.get(), pos, state, Items.NETHER_QUARTZ_ORE);
    }
}
