// Stand-in for Minecraft's PressurePlateBlock: only what EtherCraft calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * No states or entity detection, unlike Minecraft's.
 */
public class PressurePlateBlock extends Block {
    protected final BlockSetType type;

    public PressurePlateBlock(BlockSetType type, BlockBehaviour.Properties properties) {
        super(properties);
        this.type = type;
    }
}
