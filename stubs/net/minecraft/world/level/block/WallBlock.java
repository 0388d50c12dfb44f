// Stand-in for Minecraft's WallBlock: only what EtherCraft calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class WallBlock extends Block {
    public WallBlock(BlockBehaviour.Properties properties) {
        // No posts, sides or waterlogging, unlike the game.
        super(properties);
    }
}
