/*
 * Binds the registered super basalt generator entity type to the shared generator base, giving it
 * vanilla basalt as its item.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public class SuperBasaltGeneratorBlockEntity extends SuperGeneratorBlockEntity {

    public SuperBasaltGeneratorBlockEntity(BlockPos pos, BlockState state) {
        // Basalt is the only thing this subclass picks; all other behavior comes from the shared
        // generator base.
        super(ModBlockEntities.SUPER_BASALT_GENERATOR_BE.get(), pos, state, Items.BASALT);
    }
}
