/*
 * Berry bush whose picked and pick-block item is NODE_BERRIES.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import fr.melrotec.r3z0s.ethercraft.registry.ModItems;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class NodeBlock extends ModBerryBushBlock {

    public NodeBlock(BlockBehaviour.Properties properties) {
        super(properties, ModItems.NODE_BERRIES);
    }
}
