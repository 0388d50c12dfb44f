/*
 * A SuperGeneratorBlockEntity of the SUPER_OAK_LOG_GENERATOR_BE type whose item argument is the
 * vanilla oak log, built at the given position and state.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public class SuperOakLogGeneratorBlockEntity extends SuperGeneratorBlockEntity {

    public SuperOakLogGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPER_OAK_LOG_GENERATOR_BE.get(), pos, state, Items.OAK_LOG);
    }
}
