// Stand-in for Minecraft's SpawnEggItem: only what EtherCraft calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    private final int backgroundColor;
    private final int highlightColor;
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.defaultType = defaultType;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    public EntityType<?> getType(ItemStack stack) {
        return getDefaultType();
    }

    protected EntityType<?> getDefaultType() {
        return defaultType;
    }

    // Spawns the entity in the clicked block when it is air, else against the clicked face.
    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!(context.getLevel() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        ItemStack stack = context.getItemInHand();
        BlockPos pos = context.getClickedPos();
        BlockPos at = level.getBlockState(pos).isAir() ? pos : pos.relative(context.getClickedFace());
        Entity entity = getType(stack).create(level);
        if (entity != null) {
            entity.moveTo(at.getX() + 0.5, at.getY(), at.getZ() + 0.5, level.random.nextFloat() * 360.0F, 0.0F);
            if (entity instanceof Mob mob) {
                // This stub fixes the difficulty at normal, where Minecraft uses the level's
                // current difficulty at that spot. Also, getType ignores the stack's entity data,
                // which Minecraft reads to choose the entity type.
                mob.finalizeSpawn(level, new DifficultyInstance(Difficulty.NORMAL, level.getGameTime(), 0L, 0.0F), MobSpawnType.SPAWN_EGG, null);
            }
            level.addFreshEntity(entity);
            stack.shrink(1);
        }
        return InteractionResult.CONSUME;
    }
}
