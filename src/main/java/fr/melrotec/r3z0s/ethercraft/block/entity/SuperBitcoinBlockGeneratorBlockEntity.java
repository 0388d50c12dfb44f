/*
 * Binds the registered super bitcoin block generator entity type to the shared generator base,
 * giving it the mod's super bitcoin block entry.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SuperBitcoinBlockGeneratorBlockEntity extends SuperGeneratorBlockEntity {

    public SuperBitcoinBlockGeneratorBlockEntity(BlockPos pos, BlockState state) {
        // A mod block registry entry is passed here where other generators pass a vanilla item.
        super(ModBlockEntities.SUPER_BITCOIN_BLOCK_GENERATOR_BE.get(), pos, state, ModBlocks.SUPER_BITCOIN_BLOCK);
    }
}
