/*
 * Shared base for the flint_and_* lighters, which differ only in the frame and portal suppliers
 * they pass in. The suppliers are read on each use, so deferred registry entries can be handed
 * over before they are filled.
 */
package fr.melrotec.r3z0s.ethercraft.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

// Used on its frame block, lights the portal on the clicked face
public class PortalIgniterItem extends Item {
    private final Supplier<Block> frame;
    private final Supplier<Block> portal;

    public PortalIgniterItem(Supplier<Block> frame, Supplier<Block> portal) {
        // Stacks to one.
        super(new Item.Properties().stacksTo(1));
        this.frame = frame;
        this.portal = portal;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos portalPos = context.getClickedPos().relative(context.getClickedFace());
        // Returning PASS instead of a failure lets other handlers act when the clicked block is
        // not the frame or the target spot is occupied.
        if (!level.getBlockState(context.getClickedPos()).is(frame.get()) || !level.isEmptyBlock(portalPos)) {
            return InteractionResult.PASS;
        }
        // Flag 11 updates neighbours, sends the change to clients and re-renders at once.
        level.setBlock(portalPos, portal.get().defaultBlockState(), 11);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
