// Stand-in for Minecraft's ItemEntity: only what EtherCraft calls.
package net.minecraft.world.entity.item;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int age;
    private int pickupDelay;
    @Nullable private UUID target;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.random.nextDouble() * 0.2 - 0.1, 0.2, level.random.nextDouble() * 0.2 - 0.1);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setDeltaMovement(dx, dy, dz);
        setItem(stack);
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    public void tick() {
        if (getItem().isEmpty()) {
            discard();
            return;
        }
        super.tick();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        // no block collision here: the item drifts with its motion, which fades, and never falls
        if (getDeltaMovement().lengthSqr() > 0.0) {
            move(MoverType.SELF, getDeltaMovement());
            // Motion halves each tick until its length drops below 0.01, then stops, so a 0.2 push
            // is gone within a few ticks; Minecraft keeps 0.98 of it in the air and adds gravity.
            setDeltaMovement(getDeltaMovement().lengthSqr() < 1.0E-4 ? Vec3.ZERO : getDeltaMovement().scale(0.5));
        }
        if (age != -32768) age++;
        if (!level().isClientSide && age >= 6000) discard();
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { this.item = stack; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    public void setTarget(@Nullable UUID target) { this.target = target; }

    public void playerTouch(Player player) {
        if (level().isClientSide || pickupDelay > 0 || (target != null && !target.equals(player.getUUID()))) return;
        ItemStack stack = getItem();
        // Pickup here plays no pickup animation and awards no stat, unlike Minecraft.
        if (player.getInventory().add(stack) && stack.isEmpty()) discard();
    }

    @Override public Component getName() { return getItem().getHoverName(); }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // The target UUID is not saved, unlike Minecraft, which stores it under Owner.
        tag.putShort("Age", (short) age);
        tag.putShort("PickupDelay", (short) pickupDelay);
        if (!getItem().isEmpty()) tag.put("Item", getItem().save(registryAccess()));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        age = tag.getShort("Age");
        if (tag.contains("PickupDelay")) pickupDelay = tag.getShort("PickupDelay");
        setItem(tag.contains("Item") ? ItemStack.parseOptional(registryAccess(), tag.getCompound("Item")) : ItemStack.EMPTY);
        if (getItem().isEmpty()) discard();
    }
}
