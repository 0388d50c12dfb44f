/*
 * Shared base for the duplicator blocks, built from three parts: a supplier of the entity type, an
 * optional server ticker, and an optional drop action. Each part may be left null to leave that
 * step out.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

// The duplicator blocks: their block entity, its server ticker, its menu on use, the tiers' contents dropped when removed.
public abstract class SuperDuplicatorBlock<T extends BlockEntity> extends MenuEntityBlock {
    /**
     * A supplier, so the registry entry is resolved only when first used, not at construction.
     */
    private final Supplier<BlockEntityType<T>> type;
    /**
     * When null, the block never ticks through this path.
     */
    @Nullable
    private final BlockEntityTicker<T> ticker;
    /**
     * When null, nothing is dropped on removal.
     */
    @Nullable
    private final Consumer<T> drops;

    protected SuperDuplicatorBlock(Properties properties, Supplier<BlockEntityType<T>> type,
                                   @Nullable BlockEntityTicker<T> ticker, @Nullable Consumer<T> drops) {
        super(properties);
        this.type = type;
        this.ticker = ticker;
        this.drops = drops;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each placed block gets an entity of the supplied type.
        return type.get().create(pos, state);
    }

    @Nullable
    @Override
    public <A extends BlockEntity> BlockEntityTicker<A> getTicker(Level level, BlockState state, BlockEntityType<A> blockEntityType) {
        // null on the client, when no ticker is given, or when the type asked for does not match.
        return level.isClientSide || ticker == null ? null : createTickerHelper(blockEntityType, type.get(), ticker);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Drops happen only when the block is replaced by a different one, and before super
        // removes the entity.
        if (drops != null && !state.is(newState.getBlock())) {
            // getBlockEntity returns null when the entity at pos is missing or of another type, so
            // drops then never runs.
            T blockEntity = type.get().getBlockEntity(level, pos);
            if (blockEntity != null) {
                drops.accept(blockEntity);
            }
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
