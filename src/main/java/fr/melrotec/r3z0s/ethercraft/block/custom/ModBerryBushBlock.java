/*
 * Sweet berry bush that gives a chosen mod item instead of sweet berries. The item comes from a
 * supplier read on each use, so it can be a registry entry filled in after the block is built.
 * Picking at age 2 or more drops berries and resets the bush to age 1; younger bushes fall back to
 * the game's behaviour.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

// A sweet berry bush that grows the mod's berries
public class ModBerryBushBlock extends SweetBerryBushBlock {
    /**
     * Read lazily, so the item need not exist yet when the block is constructed.
     */
    private final Supplier<? extends Item> berries;

    public ModBerryBushBlock(BlockBehaviour.Properties properties, Supplier<? extends Item> berries) {
        super(properties);
        this.berries = berries;
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) {
        // Pick-block gives the berries, not the bush.
        return new ItemStack(berries.get());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        int age = state.getValue(AGE);
        // Ages 0 and 1 have nothing to pick and go to the game's bush handling.
        if (age > 1) {
            // Gives 1 or 2 berries plus 1 at MAX_AGE. Age 2 gives 1 to 2 berries, and age 3 (the
            // maximum) gives 2 to 3.
            int count = 1 + level.random.nextInt(2) + (age == MAX_AGE ? 1 : 0);
            popResource(level, pos, new ItemStack(berries.get(), count));
            // A null player means every nearby player hears it, the picker included. The pitch
            // varies from 0.8 to 1.2.
            level.playSound(null, pos, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS,
                    1.0F, 0.8F + level.random.nextFloat() * 0.4F);
            // Back to age 1, not 0, so the bush regrows from partly grown. Flag 2 sends the change
            // to clients.
            level.setBlock(pos, state.setValue(AGE, 1), 2);
            return InteractionResult.sidedSuccess(level.isClientSide);
        }
        return super.useWithoutItem(state, level, pos, player, hitResult);
    }
}
