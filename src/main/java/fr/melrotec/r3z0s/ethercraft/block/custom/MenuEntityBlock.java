/*
 * Base for entity blocks that open a menu when used with an empty hand. A subclass can override
 * getMenuProvider to supply a different menu. These blocks render as a model rather than being
 * invisible.
 */
package fr.melrotec.r3z0s.ethercraft.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

// Using the block opens its menu (by default its block entity), the client reading the pos.
public abstract class MenuEntityBlock extends BaseEntityBlock {

    protected MenuEntityBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // In BaseEntityBlock, the default gives the block entity when it is a MenuProvider, and
        // null otherwise.
        MenuProvider menuProvider = getMenuProvider(state, level, pos);
        if (!level.isClientSide && menuProvider != null) {
            // Menus open from the server only. The pos is written with the open request so the
            // client-side menu can find the block.
            player.openMenu(menuProvider, pos);
        }
        // SUCCESS on the client (the hand swings) and CONSUME on the server, even when no menu was
        // found.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // BaseEntityBlock defaults to an invisible shape, so the block model must be asked for.
        return RenderShape.MODEL;
    }
}
