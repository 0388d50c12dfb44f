/*
 * Menu-bearing pump block built on MenuEntityBlock. It creates a SuperPumpFluidBlockEntity at each
 * placement and drives it through that entity's static tick method.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperPumpFluidBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SuperPumpFluidBlock extends MenuEntityBlock {

    public SuperPumpFluidBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new SuperPumpFluidBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The helper returns the ticker only when the requested type equals the registered
        // SUPER_PUMP_FLUID_BE type, and null otherwise. Unlike the generators, the level is not
        // consulted here, so client-side levels get the ticker too.
        return createTickerHelper(type, ModBlockEntities.SUPER_PUMP_FLUID_BE.get(), SuperPumpFluidBlockEntity::tick);
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return simpleCodec(SuperPumpFluidBlock::new);
    }
}
