/*
 * Block item with no behaviour of its own. It places the given block like any BlockItem.
 */
package fr.melrotec.r3z0s.ethercraft.item.custom;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

public class SuperStorageUltimateBlockItem extends BlockItem {
    public SuperStorageUltimateBlockItem(Block block, Properties properties) {
        super(block, properties);
    }
}
