/*
 * Furnace-type block. InventoryBlock handles menu opening and item drops; this class adds the
 * SimpleFurnaceXPBlockEntity and its server-side tick.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.block.entity.SimpleFurnaceXPBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SimpleFurnaceXPBlock extends InventoryBlock {

    public SimpleFurnaceXPBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // One furnace entity per placed block.
        return new SimpleFurnaceXPBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The lambda forwards the tick to the entity's instance method. Nothing ticks on the
        // client, and types other than SIMPLE_FURNACE_XP_BE get null.
        return level.isClientSide() ? null
                : createTickerHelper(type, ModBlockEntities.SIMPLE_FURNACE_XP_BE.get(), (l, pos, s, be) -> be.tick(l, pos, s));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // Rebuilds the block from its properties alone.
        return simpleCodec(SimpleFurnaceXPBlock::new);
    }
}
