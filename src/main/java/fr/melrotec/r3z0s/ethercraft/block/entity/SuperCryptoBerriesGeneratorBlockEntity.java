/*
 * Fixes SuperGeneratorBlockEntity to SUPER_CRYPTO_BERRIES_GENERATOR_BE with the mod item
 * CRYPTO_BERRIES as output, one more item every 200 ticks.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class SuperCryptoBerriesGeneratorBlockEntity extends SuperGeneratorBlockEntity {

    public SuperCryptoBerriesGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPER_CRYPTO_BERRIES_GENERATOR_BE.get(), pos, state, ModItems.CRYPTO_BERRIES);
    }
}
