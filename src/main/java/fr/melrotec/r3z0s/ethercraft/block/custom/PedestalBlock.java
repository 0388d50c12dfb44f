/*
 * Holds at most one item in slot 0 of its PedestalBlockEntity. Using the block with an item stores
 * one item from the stack if the slot is free. Using it with an empty hand takes the item back.
 * This replaces MenuEntityBlock's menu opening; InventoryBlock still drops the stored item when
 * the block breaks.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.PedestalBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

// Used with an item, puts one down on the empty pedestal; used with an empty hand, takes it back.
public class PedestalBlock extends InventoryBlock {

    public PedestalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A new pedestal entity, with the one-slot inventory, for each placed block.
        return new PedestalBlockEntity(pos, state);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                              InteractionHand hand, BlockHitResult hitResult) {
        // An empty hand passes on to useWithoutItem, which takes the item back.
        if (stack.isEmpty()) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        if (level.getBlockEntity(pos) instanceof PedestalBlockEntity pedestal && pedestal.getInventory().getStackInSlot(0).isEmpty()) {
            // split(1) takes one item off the held stack, so holding 16 leaves 15 in hand and 1 on
            // the pedestal.
            pedestal.getInventory().setStackInSlot(0, stack.split(1));
            return ItemInteractionResult.sidedSuccess(level.isClientSide());
        }
        // The pedestal is full or missing its entity. This skips useWithoutItem, so holding an
        // item never takes the stored one.
        return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (level.getBlockEntity(pos) instanceof PedestalBlockEntity pedestal && !pedestal.getInventory().getStackInSlot(0).isEmpty()) {
            // extractItem with simulate false takes out the single item. setItemInHand replaces
            // the main-hand stack, which is empty on this path.
            player.setItemInHand(InteractionHand.MAIN_HAND, pedestal.getInventory().extractItem(0, 1, false));
            return InteractionResult.sidedSuccess(level.isClientSide());
        }
        // Nothing stored, so the use falls through.
        return InteractionResult.PASS;
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return simpleCodec(PedestalBlock::new);
    }
}
