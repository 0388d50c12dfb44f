/*
 * Binds the registered super block berries generator entity type to the shared generator base,
 * giving it the mod's block berries item entry.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SuperBlockBerriesGeneratorBlockEntity extends SuperGeneratorBlockEntity {

    public SuperBlockBerriesGeneratorBlockEntity(BlockPos pos, BlockState state) {
        // The item comes from the mod's item registry rather than the vanilla item list.
        super(ModBlockEntities.SUPER_BLOCK_BERRIES_GENERATOR_BE.get(), pos, state, ModItems.BLOCK_BERRIES);
    }
}
