/*
 * Bush that can stand only on one ground block, given as a supplier. The supplier is read at each
 * check, so the ground block may be registered after this one.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

// A plant of the fallout, standing on the ground block it grows on there
public abstract class RadioactivePlantBlock extends BushBlock {
    /**
     * Resolved on each check, not at construction.
     */
    private final Supplier<Block> ground;

    protected RadioactivePlantBlock(BlockBehaviour.Properties properties, Supplier<Block> ground) {
        super(properties);
        this.ground = ground;
    }

    @Override
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
        // Only this exact block counts, so the usual bush grounds such as dirt are refused.
        // BushBlock uses this test on the block below, both when placing and when checking
        // survival.
        return state.is(ground.get());
    }
}
