/*
 * Top duplicator tier. It has no block ticker and no drop action, and it opens
 * SuperDuplicatorUltimateMenu built from the block's position instead of the entity's own menu.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import com.mojang.serialization.MapCodec;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorUltimateBlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorUltimateMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

// Ticked with its level (SuperDuplicatorUltimateBlockEntity.tickAll), not through a block ticker.
public class SuperDuplicatorUltimateBlock extends SuperDuplicatorBlock<SuperDuplicatorUltimateBlockEntity> {
    public SuperDuplicatorUltimateBlock(Properties properties) {
        // Both nulls make the base class skip ticking and dropping for this block.
        super(properties, ModBlockEntities.SUPER_DUPLICATOR_ULTIMATE_BE, null, null);
    }

    @Override
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // The menu gets only the clicked pos and is titled with the block's name. MenuEntityBlock
        // sends the same pos to the client.
        return new SimpleMenuProvider((id, inventory, player) -> new SuperDuplicatorUltimateMenu(id, inventory, pos), getName());
    }

    @Override
    protected MapCodec<SuperDuplicatorUltimateBlock> codec() {
        // Rebuilds the block from its properties alone.
        return simpleCodec(SuperDuplicatorUltimateBlock::new);
    }
}
