/*
 * Pickaxe that widens each block mined on the server into a flat 3×3 square, then falls back to
 * the normal pickaxe handling.
 */
package fr.melrotec.r3z0s.ethercraft.item.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class HammerItem extends PickaxeItem {

    public HammerItem(Tier tier, Properties properties) {
        super(tier, properties);
    }

    // Also breaks the blocks of the 3x3 square around the mined one, in the plane facing the miner
    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miningEntity) {
        if (!level.isClientSide) {
            // Looking more than 45° up or down picks the horizontal plane. Otherwise the plane
            // faces the horizontal direction the miner is looking.
            Direction.Axis facing = Math.abs(miningEntity.getXRot()) > 45.0f
                    ? Direction.Axis.Y : miningEntity.getDirection().getAxis();
            // The facing axis gets a zero offset. Facing Z gives x = 1, y = 1, z = 0, which makes
            // a 3×3×1 box.
            int x = facing == Direction.Axis.X ? 0 : 1;
            int y = facing == Direction.Axis.Y ? 0 : 1;
            int z = facing == Direction.Axis.Z ? 0 : 1;
            for (BlockPos around : BlockPos.betweenClosed(pos.offset(-x, -y, -z), pos.offset(x, y, z))) {
                // Only blocks this tool can harvest are broken, and each one drops its items.
                if (stack.isCorrectToolForDrops(level.getBlockState(around))) {
                    level.destroyBlock(around, true);
                }
            }
        }
        return super.mineBlock(stack, level, state, pos, miningEntity);
    }
}
