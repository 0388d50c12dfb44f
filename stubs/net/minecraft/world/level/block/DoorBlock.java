// Stand-in for Minecraft's DoorBlock: only what EtherCraft calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * No states or opening, unlike Minecraft's.
 */
public class DoorBlock extends Block {
    protected final BlockSetType type;

    public DoorBlock(BlockSetType type, BlockBehaviour.Properties properties) {
        super(properties);
        this.type = type;
    }
}
