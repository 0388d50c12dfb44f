/*
 * Base item for cards that store two block positions in the stack's custom data. useOn writes the
 * points in turn on the server, and getPointA and getPointB read them back for other code. The
 * points are kept as packed longs under PointA and PointB.
 */
package fr.melrotec.r3z0s.ethercraft.item.custom;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.context.UseOnContext;

// A card holding the two corners of an area: the first block used on sets A, the next one B.
public abstract class AreaCardItem extends Item {
    private static final String POINT_A = "PointA";
    private static final String POINT_B = "PointB";

    protected AreaCardItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Writes happen only on the server. The client still returns success, so the arm swings.
        if (!context.getLevel().isClientSide) {
            ItemStack card = context.getItemInHand();
            BlockPos pos = context.getClickedPos();
            // B is set only when A exists and B does not. On a blank card or one with both points,
            // the click starts over at A and drops B. For example, a third click at (1, 64, 2)
            // leaves A = (1, 64, 2) and no B.
            boolean setB = getPointA(card) != null && getPointB(card) == null;
            CustomData.update(DataComponents.CUSTOM_DATA, card, tag -> {
                if (setB) {
                    tag.putLong(POINT_B, pos.asLong());
                } else {
                    tag.putLong(POINT_A, pos.asLong());
                    tag.remove(POINT_B);
                }
            });
            // The player can be null, for example when the item is used by a machine, and then no
            // message is shown.
            if (context.getPlayer() != null) {
                context.getPlayer().displayClientMessage(Component.literal((setB ? "§aPoint B: " : "§aPoint A: ")
                        + pos.getX() + ", " + pos.getY() + ", " + pos.getZ()), true);
            }
        }
        return InteractionResult.sidedSuccess(context.getLevel().isClientSide);
    }

    @Nullable
    public static BlockPos getPointA(ItemStack card) {
        return getPoint(card, POINT_A);
    }

    @Nullable
    public static BlockPos getPointB(ItemStack card) {
        return getPoint(card, POINT_B);
    }

    @Nullable
    private static BlockPos getPoint(ItemStack card, String key) {
        // copyTag returns a copy, so reading never alters the stack. A stack without custom data
        // reads as empty, which gives null.
        CompoundTag tag = card.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        return tag.contains(key) ? BlockPos.of(tag.getLong(key)) : null;
    }
}
