// Stand-in for Minecraft's Containers: only what EtherCraft calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.entity.EntityType;

public class Containers {
    public static void dropContents(Level level, BlockPos pos, Container container) {
        dropContents(level, pos.getX(), pos.getY(), pos.getZ(), container);
    }

    public static void dropContents(Level level, Entity entity, Container container) {
        dropContents(level, entity.getX(), entity.getY(), entity.getZ(), container);
    }

    private static void dropContents(Level level, double x, double y, double z, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) dropItemStack(level, x, y, z, container.getItem(i));
    }

    public static void dropContents(Level level, BlockPos pos, NonNullList<ItemStack> stacks) {
        stacks.forEach(stack -> dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), stack));
    }

    // Spawns the stack in pieces of at most its max size, like the game.
    public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
        double w = EntityType.ITEM.getWidth();
        double span = 1.0 - w;
        double half = w / 2.0;
        double px = Math.floor(x) + level.random.nextDouble() * span + half;
        double py = Math.floor(y) + level.random.nextDouble() * span;
        double pz = Math.floor(z) + level.random.nextDouble() * span + half;
        while (!stack.isEmpty()) {
            ItemEntity item = new ItemEntity(level, px, py, pz, stack.split(level.random.nextInt(21) + 10));
            item.setDeltaMovement(level.random.nextGaussian() * 0.05, 0.2 + level.random.nextGaussian() * 0.05, level.random.nextGaussian() * 0.05);
            level.addFreshEntity(item);
        }
    }
}
