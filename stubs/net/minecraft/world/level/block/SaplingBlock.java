// Stand-in for Minecraft's SaplingBlock: only what EtherCraft calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * No STAGE property or growth, unlike Minecraft's SaplingBlock.
 */
public class SaplingBlock extends BushBlock {
    protected final TreeGrower treeGrower;

    public SaplingBlock(TreeGrower treeGrower, BlockBehaviour.Properties properties) {
        super(properties);
        this.treeGrower = treeGrower;
    }

    @Override
    public MapCodec<? extends SaplingBlock> codec() { return MapCodec.unit(() -> new SaplingBlock(treeGrower, BlockBehaviour.Properties.of())); }
}
