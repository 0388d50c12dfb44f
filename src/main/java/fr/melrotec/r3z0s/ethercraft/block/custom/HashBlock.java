/*
 * Berry bush whose picked and pick-block item is HASH_BERRIES.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import fr.melrotec.r3z0s.ethercraft.registry.ModItems;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class HashBlock extends ModBerryBushBlock {

    public HashBlock(BlockBehaviour.Properties properties) {
        super(properties, ModItems.HASH_BERRIES);
    }
}
