/*
 * Generator block entity with no behaviour of its own: it passes its registered type, position,
 * state and ModItems.WEI_BERRIES to SuperGeneratorBlockEntity's constructor.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SuperWeiBerriesGeneratorBlockEntity extends SuperGeneratorBlockEntity {

    public SuperWeiBerriesGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPER_WEI_BERRIES_GENERATOR_BE.get(), pos, state, ModItems.WEI_BERRIES);
    }
}
