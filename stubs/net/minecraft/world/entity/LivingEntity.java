// Stand-in for Minecraft's LivingEntity: only what EtherCraft calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private float health;
    private float speed;
    protected boolean dead;
    public int deathTime;
    public int hurtTime;
    public float yBodyRot;
    public float yHeadRot;
    public float xxa;
    public float yya;
    public float zza;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS);
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {}

    @Override
    public void tick() {
        super.tick();
        updatingUsingItem();
        if (!level().isClientSide) detectEquipmentUpdates();
        if (isDeadOrDying()) {
            // Removal happens on the client too here, whereas Minecraft removes a dead entity only
            // on the server.
            if (++deathTime >= 20 && !isRemoved()) remove(RemovalReason.KILLED);
            return;
        }
        if (hurtTime > 0) hurtTime--;
        aiStep();
    }

    // What is worn or held gives its attribute modifiers; what was taken off takes them back.
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack last = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
            ItemStack now = getItemBySlot(slot);
            if (ItemStack.matches(now, last)) continue;
            last.forEachModifier(slot, (attribute, modifier) -> {
                AttributeInstance instance = attributes.getInstance(attribute);
                if (instance != null) instance.removeModifier(modifier.id());
            });
            now.forEachModifier(slot, (attribute, modifier) -> {
                AttributeInstance instance = attributes.getInstance(attribute);
                if (instance != null) instance.addTransientModifier(modifier);
            });
            lastEquipment.put(slot, now.copy());
        }
    }

    public int getArmorValue() { return Mth.floor(getAttributeValue(Attributes.ARMOR)); }

    // using an item (eating): finished after the item's use duration
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
        usedHand = hand;
    }

    public boolean isUsingItem() { return !useItem.isEmpty(); }

    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        if (!ItemStack.isSameItem(getItemInHand(usedHand), useItem)) {
            stopUsingItem();
            return;
        }
        useItem = getItemInHand(usedHand);
        if (--useItemRemaining == 0 && !level().isClientSide) completeUsingItem();
    }

    protected void completeUsingItem() {
        ItemStack result = useItem.finishUsingItem(level(), this);
        if (result != useItem) setItemInHand(usedHand, result);
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    public void aiStep() {
        if (isImmobile()) { xxa = 0; zza = 0; }
        if (!isPassenger()) travel(new Vec3(xxa, yya, zza));
    }

    /**
     * No gravity and no ground friction here: vertical speed only decays by 0.98 per tick and
     * horizontal by 0.91, whereas Minecraft also pulls the entity down and scales horizontal speed
     * by the friction of the block below.
     */
    public void travel(Vec3 input) {
        moveRelative(getSpeed() * 0.1F, input);
        move(MoverType.SELF, getDeltaMovement());
        setDeltaMovement(getDeltaMovement().multiply(0.91, 0.98, 0.91));
    }

    protected boolean isImmobile() { return isDeadOrDying(); }
    public void calculateEntityAnimation(boolean includeHeight) {}
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public void makeSound(@Nullable SoundEvent sound) { if (sound != null) playSound(sound, 1.0F, 1.0F); }

    // attributes
    public AttributeMap getAttributes() { return attributes; }
    @Nullable public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }

    // health and damage
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    public final float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return getHealth() <= 0.0F; }
    @Override public boolean isAlive() { return !isRemoved() && getHealth() > 0.0F; }

    /**
     * No invulnerability window here, so a hit right after another still lands in full; Minecraft
     * ignores or reduces hits during the ticks after a hurt.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (isRemoved() || isDeadOrDying() || level().isClientSide) return false;
        actuallyHurt(source, amount);
        hurtTime = 10;
        if (isDeadOrDying()) die(source);
        return true;
    }

    /**
     * Damage comes off health unreduced; Minecraft first applies armor, resistance, protection and
     * absorption.
     */
    protected void actuallyHurt(DamageSource source, float amount) {
        if (amount > 0.0F) setHealth(getHealth() - amount);
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) return;
        dead = true;
        if (!level().isClientSide) level().broadcastEntityEvent(this, (byte) 3);
    }

    // effects
    public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }
    public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
        // Replaces any effect of the same type outright and never checks whether the entity can be
        // affected; effects here also never count down or expire, unlike Minecraft.
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }
    @Nullable public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }

    // equipment
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }

    public boolean isBaby() { return false; }
    public boolean hasInfiniteMaterials() { return false; }

    public ItemStack eat(Level level, ItemStack food, FoodProperties properties) {
        if (!level.isClientSide) {
            for (FoodProperties.PossibleEffect effect : properties.effects()) {
                if (random.nextFloat() < effect.probability()) addEffect(effect.effect());
            }
        }
        if (!hasInfiniteMaterials()) food.shrink(1);
        return food;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Active effects are not saved here, unlike Minecraft, so they are lost on reload.
        tag.putFloat("Health", health);
        tag.putShort("DeathTime", (short) deathTime);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        // Health is read without the clamp to zero and max health that Minecraft applies through
        // setHealth.
        if (tag.contains("Health")) health = tag.getFloat("Health");
        deathTime = tag.getShort("DeathTime");
    }
}
