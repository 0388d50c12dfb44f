/*
 * Pulls nearby dropped items toward a player who carries this item. On each server tick,
 * inventoryTick calls attractItems, which collects item entities in a cube around the player and
 * keeps those within a sphere of ATTRACTION_RANGE. Each kept item gets a velocity toward the
 * player that fades with distance.
 */
package fr.melrotec.r3z0s.ethercraft.item.custom;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SuperHectorMagnetItem extends Item
{
    private static final double ATTRACTION_RANGE = 8.0;
    private static final double ATTRACTION_SPEED = 0.5;

    public SuperHectorMagnetItem(Properties properties) {
        super(properties);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.inventoryTick(stack, level, entity, slotId, isSelected);

        if (!level.isClientSide && entity instanceof Player player) {
            // The pull runs wherever the magnet sits in the inventory, not only when it is
            // selected; isSelected plays no part.
            if (player.getInventory().contains(stack)) {
                attractItems(player, level);
            }
        }
    }

    private void attractItems(Player player, Level level) {
        // The box is 16 blocks on each side and centred on the player's feet. The distance check
        // below trims its corners down to a sphere.
        AABB area = new AABB(
                player.getX() - ATTRACTION_RANGE, player.getY() - ATTRACTION_RANGE, player.getZ() - ATTRACTION_RANGE,
                player.getX() + ATTRACTION_RANGE, player.getY() + ATTRACTION_RANGE, player.getZ() + ATTRACTION_RANGE
        );

        List<ItemEntity> items = level.getEntitiesOfClass(ItemEntity.class, area);

        for (ItemEntity item : items) {
            Vec3 playerPos = player.position();
            Vec3 itemPos = item.position();
            double distance = playerPos.distanceTo(itemPos);

            if (distance <= ATTRACTION_RANGE) {
                Vec3 direction = playerPos.subtract(itemPos).normalize();
                // Pull gets weaker the farther the item is from the player
                double strength = ATTRACTION_SPEED * (1.0 - distance / ATTRACTION_RANGE);
                // The pull is added to the existing velocity, so it builds up over ticks. At 4
                // blocks it is 0.5 * (1 - 4 / 8) = 0.25 per tick, and at the 8-block edge it is 0.
                item.setDeltaMovement(item.getDeltaMovement().add(direction.scale(strength)));
                // Within 1 block, gravity is switched off so the item hovers at the player. Beyond
                // that it is switched back on, which also restores gravity for items that drift
                // back out.
                if (distance < 1.0) {
                    item.setNoGravity(true);
                } else {
                    item.setNoGravity(false);
                }
            }
        }
    }
}
