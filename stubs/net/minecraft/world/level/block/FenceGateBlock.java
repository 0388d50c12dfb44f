// Stand-in for Minecraft's FenceGateBlock: only what EtherCraft calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * No states or opening, unlike Minecraft's.
 */
public class FenceGateBlock extends Block {
    private final WoodType type;

    public FenceGateBlock(WoodType type, BlockBehaviour.Properties properties) {
        super(properties);
        this.type = type;
    }
}
