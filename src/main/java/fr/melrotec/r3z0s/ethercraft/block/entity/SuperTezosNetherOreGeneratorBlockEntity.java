/*
 * Generator block entity with no behaviour of its own: it hands SuperGeneratorBlockEntity its
 * registered type, position, state and ModBlocks.SUPER_TEZOS_NETHER_ORE as the fourth argument.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SuperTezosNetherOreGeneratorBlockEntity extends SuperGeneratorBlockEntity {

    public SuperTezosNetherOreGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPER_TEZOS_NETHER_ORE_GENERATOR_BE.get(), pos, state, ModBlocks.SUPER_TEZOS_NETHER_ORE);
    }
}
