/*
 * Exchange rate machine block. Menu opening and item drops come from InventoryBlock; this class
 * adds the ExchangeRateBlockEntity and its server-side tick.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.ExchangeRateBlockEntity;
import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ExchangeRateBlock extends InventoryBlock {

    public ExchangeRateBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // One new entity per placed block.
        return new ExchangeRateBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The lambda forwards each tick to the entity's instance method. The client gets no
        // ticker, and types other than EXCHANGE_RATE_BE get null.
        return level.isClientSide() ? null
                : createTickerHelper(type, ModBlockEntities.EXCHANGE_RATE_BE.get(), (l, pos, s, be) -> be.tick(l, pos, s));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // Rebuilds the block from its properties alone.
        return simpleCodec(ExchangeRateBlock::new);
    }
}
