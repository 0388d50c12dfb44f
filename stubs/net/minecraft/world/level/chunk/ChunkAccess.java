// Stand-in for Minecraft's ChunkAccess: only what EtherCraft calls.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

// A generation chunk: block states by position, no block entities.
public class ChunkAccess implements BlockGetter {
    protected final ChunkPos chunkPos;
    private final LevelHeightAccessor height;
    private final Map<BlockPos, BlockState> states = new HashMap<>();

    public ChunkAccess(ChunkPos chunkPos, LevelHeightAccessor height) {
        this.chunkPos = chunkPos;
        this.height = height;
    }

    public ChunkPos getPos() {
        return chunkPos;
    }

    @Nullable
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean isMoving) {
        BlockState old = getBlockState(pos);
        if (old == state) return null;
        if (state.isAir()) states.remove(pos); else states.put(pos.immutable(), state);
        return old;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = states.get(pos);
        return state != null ? state : Blocks.AIR.defaultBlockState();
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        // Always null, as no block entities are kept, while Minecraft's chunks store them by
        // position.
        return null;
    }

    @Override
    public int getHeight() {
        return height.getHeight();
    }

    @Override
    public int getMinBuildHeight() {
        return height.getMinBuildHeight();
    }
}
