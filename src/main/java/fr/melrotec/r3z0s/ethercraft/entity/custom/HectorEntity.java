/*
 * Defines a tameable, rideable mob with a 985-slot container: the first three slots drive body
 * armor, a dye color and a storage upgrade, and the rest act as storage. On the server, each tick
 * runs the tamed behaviour: the mob sits whenever nobody rides it, pulls nearby dropped items into
 * storage, pushes storage into an enabled hopper beneath it, drops a random registry item on a
 * cooldown, and renews long status effects on itself and on a player rider. Taming takes repeated
 * feeding, counted in synced data and saved with the inventory. Sitting state and the tick of the
 * last pose change share one synced long, which the client reads to pick the sit-down, sit and
 * stand-up animations. Container edits flow back through the listener callback, which updates
 * armor, the synced dye stack and the upgrade flag.
 */
package fr.melrotec.r3z0s.ethercraft.entity.custom;

import fr.melrotec.r3z0s.ethercraft.entity.ModEntities;
import fr.melrotec.r3z0s.ethercraft.item.custom.HectorArmorItem;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.registry.ModItems;
import fr.melrotec.r3z0s.ethercraft.screen.custom.HectorMenu;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.Containers;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.WoolCarpetBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.EventHooks;

import org.jetbrains.annotations.Nullable;

public class HectorEntity extends TamableAnimal implements ContainerListener, HasCustomInventoryScreen {
    /**
     * Started and restarted by setupAnimationStates, which only runs on the client.
     */
    public final AnimationState idleAnimationState = new AnimationState();
    /**
     * Client ticks left before the idle animation restarts. At 0 it is reset to 40 and the
     * animation restarts, and one decrement happens per tick, so the idle animation restarts every
     * 41 client ticks.
     */
    private int idleAnimationTimeout = 0;

    /**
     * After each setupAnimationStates call, at most one of these three sitting states is running.
     */
    public final AnimationState sitDownAnimationState = new AnimationState();
    public final AnimationState sitPoseAnimationState = new AnimationState();
    public final AnimationState sitUpAnimationState = new AnimationState();

    /**
     * One synced long holds both the sitting flag and the pose time. A negative value means
     * sitting, and its absolute value is the game tick of the last sit or stand. Example: sitting
     * down at tick 1000 stores -1000, and standing up at tick 2000 stores 2000. A stored 0 reads
     * as standing.
     */
    public static final EntityDataAccessor<Long> LAST_POSE_CHANGE_TICK = SynchedEntityData.defineId(HectorEntity.class, EntityDataSerializers.LONG);
    /**
     * Synced flag that containerChanged keeps in step with the upgrade item in CHEST_SLOT.
     */
    private static final EntityDataAccessor<Boolean> HAS_CHEST = SynchedEntityData.defineId(HectorEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Synced copy of the dye slot's stack; getSwag turns it into a carpet color or null.
     */
    private static final EntityDataAccessor<ItemStack> DYE_STACK = SynchedEntityData.defineId(HectorEntity.class, EntityDataSerializers.ITEM_STACK);

    // Taming system
    private static final EntityDataAccessor<Integer> TAME_PROGRESS = SynchedEntityData.defineId(HectorEntity.class, EntityDataSerializers.INT);
    /**
     * mobInteract compares the counter with >=, so a saved counter already above this value also
     * completes taming on the next feed.
     */
    private static final int MAX_TAME_PROGRESS = 576; // Number of Ether Berries needed

    // Drop system
    private int dropCooldown = 6000; // 5 minutes
    /**
     * dropCooldown is reset to this after each drop; 6000 ticks is 300 seconds at the normal 20
     * ticks per second.
     */
    private static final int DROP_INTERVAL = 6000;
    
    // Magnet configuration
    private static final int MAGNET_RANGE = 16; // 16 block radius
    /**
     * Used as tickCount % MAGNET_INTERVAL, so attraction runs on entity ticks 0, 5, 10 and so on.
     */
    private static final int MAGNET_INTERVAL = 5; // Attract items every 5 ticks

    /**
     * Single container for every slot: 0 body armor, 1 dye, 2 upgrade, 3 to 984 storage. Only
     * createInventory replaces it, and it also registers this entity as the container's listener.
     */
    protected SimpleContainer inventory;
    /**
     * 28 + 957 = 985 slots, indices 0 to 984, so STORAGE_SLOT_END has to stay at INVENTORY_SIZE -
     * 1 for the storage loops to stay in bounds.
     */
    public static final int INVENTORY_SIZE = 28 + 957;
    
    public final int getInventorySize() {
        return INVENTORY_SIZE;
    }
    
    /**
     * Returns the same fixed size for any row value passed.
     */
    public static int getInventorySize(int row) {
        return INVENTORY_SIZE;
    }
    /**
     * The item in this slot decides HAS_CHEST; see containerChanged.
     */
    private final int CHEST_SLOT = 2;
    /**
     * Inclusive storage range used by the magnet, the hopper transfer and the chest drop. The
     * slots below it are the armor, dye and upgrade slots, which those loops never touch.
     */
    private final int STORAGE_SLOT_START = 3;
    private final int STORAGE_SLOT_END = 984;

    private static final int AUTO_SAVE_INTERVAL = 6000; // Auto-save every 5 minutes

    /**
     * The container is built here, so it exists before save data is read or any tick runs.
     */
    public HectorEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        this.createInventory();
    }

    /**
     * Returns the live container rather than a copy, so setItem calls made through it reach
     * containerChanged.
     */
    public SimpleContainer getInventory() {
        return inventory;
    }

    /**
     * When goals compete, the lower priority number wins: staying afloat and obeying a sit order
     * come first. Following the owner shares priority 4 with following a parent.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(0, new SitWhenOrderedToGoal(this));
        
        // Only add breeding goals if not tamed
        if (!this.isTame()) {
            this.goalSelector.addGoal(2, new BreedGoal(this, 1.0D));
            this.goalSelector.addGoal(3, new TemptGoal(this, 1.2D, Ingredient.of(ModItems.BLOCK_BERRIES.get()), true));
            this.goalSelector.addGoal(4, new FollowParentGoal(this, 1.1D));
            this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
            this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 4.0F));
            this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        }
        
        // Moves toward the owner at 1.25 times speed once farther than 18 blocks, and stops within
        // 7 blocks.
        this.goalSelector.addGoal(4, new FollowOwnerGoal(this, 1.25D, 18.0F, 7.0F));
    }

    /**
     * Base attributes start from the living-entity defaults. The ARMOR and ARMOR_TOUGHNESS values
     * here work on top of the flat reduction that actuallyHurt gives for Hector armor.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createLivingAttributes()
                .add(Attributes.MAX_HEALTH, 20D)             // 20 = 10 hearts
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.ATTACK_DAMAGE, 2D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.75D)
                .add(Attributes.ARMOR_TOUGHNESS, 10D)
                .add(Attributes.ARMOR, 20D)
                .add(Attributes.FOLLOW_RANGE, 32D)
                ;
    }

    /**
     * Breeding and tempting item. mobInteract also checks it, so food in the main hand does not
     * trigger the sit toggle there.
     */
    public boolean isFood(ItemStack stack) {
        return stack.is(ModItems.BLOCK_BERRIES.get());
    }

    /**
     * Returns a fresh entity of the registered type; the other parent is not consulted. create may
     * return null, as the annotation allows.
     */
    public @Nullable AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return ModEntities.HECTOR.get().create(level);
    }

    /**
     * Called only on the client from tick. Example: after sitting down at tick 1000, pose time is
     * 20 at tick 1020, so sitDown plays; sitPose plays from tick 1040. After standing up at tick
     * 2000, sitUp animates while pose time is 0 to 51.
     */
    private void setupAnimationStates() {
        if(this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 40;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }

        // The visual state can differ from isSitting when pose time is negative; see
        // isVisuallySitting.
        if (this.isVisuallySitting()) {
            this.sitUpAnimationState.stop();
            if (this.isVisuallySittingDown()) {
                this.sitDownAnimationState.startIfStopped(this.tickCount);
                this.sitPoseAnimationState.stop();
            } else {
                this.sitDownAnimationState.stop();
                this.sitPoseAnimationState.startIfStopped(this.tickCount);
            }
        } else {
            this.sitDownAnimationState.stop();
            this.sitPoseAnimationState.stop();
            // sitUp only plays during the 52-tick stand-up window and stops once it passes,
            // because animateWhen stops the state when the condition is false.
            this.sitUpAnimationState.animateWhen(this.isInPoseTransition() && this.getPoseTime() >= 0L, this.tickCount);
        }
    }

    /**
     * The window is 40 ticks after sitting down and 52 after standing up. Any negative pose time
     * also counts as in transition.
     */
    public boolean isInPoseTransition() {
        final long getPoseTime = this.getPoseTime();
        return getPoseTime < (this.isSitting() ? 40L : 52L);
    }

    /**
     * Compares the sign of the pose time with the sitting flag. Normally this equals isSitting,
     * but a stored tick later than the current game time gives a negative pose time and flips it.
     */
    public boolean isVisuallySitting() {
        return this.getPoseTime() < 0L != this.isSitting();
    }

    private boolean isVisuallySittingDown() {
        return this.isSitting() && this.getPoseTime() < 40L && this.getPoseTime() >= 0L;
    }

    /**
     * The caller chooses the sign: negative to mark sitting, positive or zero for standing.
     */
    public void resetLastPoseChangeTick(long lastPoseChangeTick) {
        this.entityData.set(LAST_POSE_CHANGE_TICK, lastPoseChangeTick);
    }

    /**
     * Uses the absolute value, so the sitting sign does not matter. Example: stored -1000 at game
     * time 1030 gives 30.
     */
    public long getPoseTime() {
        return this.level().getGameTime() - Math.abs(this.entityData.get(LAST_POSE_CHANGE_TICK));
    }

    /**
     * Back-dates the last change by 53 ticks, so pose time starts at 53, already past the 52-tick
     * stand-up window, and no stand-up animation plays. The max keeps the value non-negative, so
     * it still reads as standing. Example: at game time 10 it stores 0, and pose time is 10.
     */
    private void resetLastPoseChangeTickToFullStand(long lastPoseChangedTick) {
        this.resetLastPoseChangeTick(Math.max(0L, lastPoseChangedTick - 52L - 1L));
    }

    /**
     * Two passes per dropped item. The first tops up matching, non-full storage stacks in index
     * order. The second puts whatever remains into the first empty slot in the fixed order below.
     * Example: 40 stone next to a slot holding 50 of 64 gets 14 merged; the other 26 go into the
     * first empty listed slot, and the item entity is discarded.
     */
    private void attractItems() {
        // Attract items to inventory for all tamed Hectors
        if (!this.isTame() || this.level().isClientSide) return;
        
        // The search box is the hitbox grown by 16 blocks on every side, so it is 32 blocks wider
        // than the hitbox on each axis.
        List<ItemEntity> nearbyItems = this.level().getEntitiesOfClass(
            ItemEntity.class,
            this.getBoundingBox().inflate((double)MAGNET_RANGE)
        );

        for (ItemEntity itemEntity : nearbyItems) {
            // Skips item entities already discarded, including ones absorbed earlier in this same
            // loop.
            if (!itemEntity.isAlive() || itemEntity.isRemoved()) continue;
            
            ItemStack itemStack = itemEntity.getItem();
            // Works on copies: the entity's own stack only changes through setItem or discard at
            // the end, and originalStack keeps the starting count so a partial transfer can be
            // detected.
            ItemStack originalStack = itemStack.copy();
            ItemStack remainingStack = itemStack.copy();
            boolean fullyTransferred = false;

            // Try to add to existing stacks (storage slots only)
            for (int i = STORAGE_SLOT_START; i <= STORAGE_SLOT_END; i++) {
                ItemStack existingStack = this.inventory.getItem(i);
                // A merge needs the same item and components, and room left under the max stack
                // size; full stacks are passed over.
                if (!existingStack.isEmpty() && 
                    ItemStack.isSameItemSameComponents(existingStack, remainingStack) &&
                    existingStack.getCount() < existingStack.getMaxStackSize()) {
                    
                    int spaceLeft = existingStack.getMaxStackSize() - existingStack.getCount();
                    int amountToAdd = Math.min(remainingStack.getCount(), spaceLeft);
                    
                    // grow changes the stack already held in the slot; setItem afterwards notifies
                    // the container listener.
                    existingStack.grow(amountToAdd);
                    remainingStack.shrink(amountToAdd);
                    this.inventory.setItem(i, existingStack);

                    // As soon as nothing is left, the entity is removed and the merge pass ends.
                    if (remainingStack.isEmpty()) {
                        itemEntity.discard();
                        fullyTransferred = true;
                        break;
                    }
                }
            }

            // Put the rest into the first empty storage slot, following a fixed fill order
            if (!fullyTransferred) {
                // Empty slots are filled in this array's order, not in index order.
                int[] slotOrder = new int[] {
                    17, 32, 47, 62, 77, 96, 115, 134, 153, 172, 196, 220, 244, 268, 292, 316,
                    340, 364, 388, 412, 436, 460, 484, 508, 532, 556, 580, 604, 628, 652, 676, 700, 724,
                    748, 772, 796, 820, 844, 868, 892, 916, 940, 984, 16, 31, 46, 61, 76, 95, 114, 133, 152,
                    171, 195, 219, 243, 267, 291, 315, 339, 363, 387, 411, 435, 459, 483, 507, 531, 555,
                    579, 603, 627, 651, 675, 699, 723, 747, 771, 795, 819, 843, 867, 891, 915, 939, 983, 15,
                    30, 45, 60, 75, 94, 113, 132, 151, 170, 194, 218, 242, 266, 290, 314, 338, 362, 386,
                    410, 434, 458, 482, 506, 530, 554, 578, 602, 626, 650, 674, 698, 722, 746, 770, 794,
                    818, 842, 866, 890, 914, 938, 982, 14, 29, 44, 59, 74, 93, 112, 131, 150, 169, 193, 217,
                    241, 265, 289, 313, 337, 361, 385, 409, 433, 457, 481, 505, 529, 553, 577, 601, 625,
                    649, 673, 697, 721, 745, 769, 793, 817, 841, 865, 889, 913, 937, 981, 13, 28, 43, 58,
                    73, 92, 111, 130, 149, 168, 192, 216, 240, 264, 288, 312, 336, 360, 384, 408, 432, 456,
                    480, 504, 528, 552, 576, 600, 624, 648, 672, 696, 720, 744, 768, 792, 816, 840, 864,
                    888, 912, 936, 980, 12, 27, 42, 57, 72, 91, 110, 129, 148, 167, 191, 215, 239, 263, 287,
                    311, 335, 359, 383, 407, 431, 455, 479, 503, 527, 551, 575, 599, 623, 647, 671, 695,
                    719, 743, 767, 791, 815, 839, 863, 887, 911, 935, 979, 11, 26, 41, 56, 71, 90, 109, 128,
                    147, 166, 190, 214, 238, 262, 286, 310, 334, 358, 382, 406, 430, 454, 478, 502, 526,
                    550, 574, 598, 622, 646, 670, 694, 718, 742, 766, 790, 814, 838, 862, 886, 910, 934,
                    978, 10, 25, 40, 55, 70, 89, 108, 127, 146, 165, 189, 213, 237, 261, 285, 309, 333, 357,
                    381, 405, 429, 453, 477, 501, 525, 549, 573, 597, 621, 645, 669, 693, 717, 741, 765,
                    789, 813, 837, 861, 885, 909, 933, 977, 9, 24, 39, 54, 69, 88, 107, 126, 145, 164, 188,
                    212, 236, 260, 284, 308, 332, 356, 380, 404, 428, 452, 476, 500, 524, 548, 572, 596,
                    620, 644, 668, 692, 716, 740, 764, 788, 812, 836, 860, 884, 908, 932, 976, 8, 23, 38,
                    53, 68, 87, 106, 125, 144, 163, 187, 211, 235, 259, 283, 307, 331, 355, 379, 403, 427,
                    451, 475, 499, 523, 547, 571, 595, 619, 643, 667, 691, 715, 739, 763, 787, 811, 835,
                    859, 883, 907, 931, 975, 7, 22, 37, 52, 67, 86, 105, 124, 143, 162, 186, 210, 234, 258,
                    282, 306, 330, 354, 378, 402, 426, 450, 474, 498, 522, 546, 570, 594, 618, 642, 666,
                    690, 714, 738, 762, 786, 810, 834, 858, 882, 906, 930, 974, 6, 21, 36, 51, 66, 85, 104,
                    123, 142, 161, 185, 209, 233, 257, 281, 305, 329, 353, 377, 401, 425, 449, 473, 497,
                    521, 545, 569, 593, 617, 641, 665, 689, 713, 737, 761, 785, 809, 833, 857, 881, 905,
                    929, 973, 5, 20, 35, 50, 65, 84, 103, 122, 141, 160, 184, 208, 232, 256, 280, 304, 328,
                    352, 376, 400, 424, 448, 472, 496, 520, 544, 568, 592, 616, 640, 664, 688, 712, 736,
                    760, 784, 808, 832, 856, 880, 904, 928, 972, 4, 19, 34, 49, 64, 83, 102, 121, 140, 159,
                    183, 207, 231, 255, 279, 303, 327, 351, 375, 399, 423, 447, 471, 495, 519, 543, 567,
                    591, 615, 639, 663, 687, 711, 735, 759, 783, 807, 831, 855, 879, 903, 927, 971, 3, 18,
                    33, 48, 63, 82, 101, 120, 139, 158, 182, 206, 230, 254, 278, 302, 326, 350, 374, 398,
                    422, 446, 470, 494, 518, 542, 566, 590, 614, 638, 662, 686, 710, 734, 758, 782, 806,
                    830, 854, 878, 902, 926, 970, 181, 205, 229, 253, 277, 301, 325, 349, 373, 397, 421,
                    445, 469, 493, 517, 541, 565, 589, 613, 637, 661, 685, 709, 733, 757, 781, 805, 829,
                    853, 877, 901, 925, 969, 180, 204, 228, 252, 276, 300, 324, 348, 372, 396, 420, 444,
                    468, 492, 516, 540, 564, 588, 612, 636, 660, 684, 708, 732, 756, 780, 804, 828, 852,
                    876, 900, 924, 968, 179, 203, 227, 251, 275, 299, 323, 347, 371, 395, 419, 443, 467,
                    491, 515, 539, 563, 587, 611, 635, 659, 683, 707, 731, 755, 779, 803, 827, 851, 875,
                    899, 923, 967, 178, 202, 226, 250, 274, 298, 322, 346, 370, 394, 418, 442, 466, 490,
                    514, 538, 562, 586, 610, 634, 658, 682, 706, 730, 754, 778, 802, 826, 850, 874, 898,
                    922, 966, 177, 201, 225, 249, 273, 297, 321, 345, 369, 393, 417, 441, 465, 489, 513,
                    537, 561, 585, 609, 633, 657, 681, 705, 729, 753, 777, 801, 825, 849, 873, 897, 921,
                    965, 176, 200, 224, 248, 272, 296, 320, 344, 368, 392, 416, 440, 464, 488, 512, 536,
                    560, 584, 608, 632, 656, 680, 704, 728, 752, 776, 800, 824, 848, 872, 896, 920, 964,
                    175, 199, 223, 247, 271, 295, 319, 343, 367, 391, 415, 439, 463, 487, 511, 535, 559,
                    583, 607, 631, 655, 679, 703, 727, 751, 775, 799, 823, 847, 871, 895, 919, 963, 174,
                    198, 222, 246, 270, 294, 318, 342, 366, 390, 414, 438, 462, 486, 510, 534, 558, 582,
                    606, 630, 654, 678, 702, 726, 750, 774, 798, 822, 846, 870, 894, 918, 962, 173, 197,
                    221, 245, 269, 293, 317, 341, 365, 389, 413, 437, 461, 485, 509, 533, 557, 581, 605,
                    629, 653, 677, 701, 725, 749, 773, 797, 821, 845, 869, 893, 917, 961
                };

                // Inside the labeled block, "break big" skips an occupied slot and moves on to the
                // next array entry, while the plain breaks leave the for loop. An entry above
                // STORAGE_SLOT_END ends the search, and the first empty slot takes the whole
                // remainder.
                for (int i : slotOrder) {
                    big: {
                        if (i > STORAGE_SLOT_END) break;
                        if (!this.inventory.getItem(i).isEmpty()) break big;
                        this.inventory.setItem(i, remainingStack.copy());
                        remainingStack.setCount(0);
                        itemEntity.discard();
                        fullyTransferred = true;
                        break;
                    }
                    if (fullyTransferred) break;
                }

                // If partially transferred, update the item entity
                if (!fullyTransferred && remainingStack.getCount() < originalStack.getCount()) {
                    // Reached when the merge pass moved some items but no empty slot took the
                    // rest: the entity keeps only the leftover. If nothing moved at all, the
                    // entity is left as it was.
                    itemEntity.setItem(remainingStack);
                } else if (remainingStack.isEmpty()) {
                    itemEntity.discard();
                }
            }
        }
    }

    /**
     * Order per tick: client animations, then server-side seating, drops, effects, fire clearing,
     * magnet and hopper output. Most steps check isClientSide on their own, because only the
     * animation step is client-only.
     */
    @Override
    public void tick() {
        super.tick();

        // Animation states are only set up on the client.
        if(this.level().isClientSide()) {
            this.setupAnimationStates();
        }

        // Auto-save data periodically
        if(!this.level().isClientSide && this.tickCount % AUTO_SAVE_INTERVAL == 0) {
            CompoundTag tag = new CompoundTag();
            this.saveWithoutId(tag);
        }

        // Pose management for tamed Hectors
        if (this.isTame()) {
            // Runs on both sides every tick. A tamed mob with no rider is put back into the
            // sitting state, and being ridden while sitting makes it stand.
            if (!this.isVehicle() && !this.isSitting()) {
                // Sit down when not ridden
                this.sitDown();
            } else if (this.isVehicle() && this.isSitting()) {
                // Stand up when ridden while sitting
                this.standUp();
            }
        }

        // Item drop system - only if not being ridden
        if(!this.level().isClientSide() && this.isAlive() && this.isTame() && !this.isVehicle()) {
            // The countdown only advances on ticks that meet every condition, so time spent ridden
            // pauses it. The field is not saved, so after a reload it starts again from 6000.
            this.dropCooldown--;
            if(this.dropCooldown <= 0) {
                this.dropRandomItem();
                this.dropCooldown = DROP_INTERVAL;
            }
        }

        // Permanent immunity effects
        if(!this.level().isClientSide && this.isAlive()) {
            // Re-added every server tick with a 72000-tick duration, so the effect never runs out.
            // Amplifier 11 is level 12; the ambient flag is true and particles are hidden.
            this.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 72000, 11, true, false)); // Regen 12 - extremely high
            this.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 72000, 11, true, false)); // Infinite fire resistance
            this.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 72000, 11, true, false)); // Infinite water breathing
            this.addEffect(new MobEffectInstance(MobEffects.HEALTH_BOOST, 72000, 11, true, false)); // Health boost 12
        }

        // Apply effects to rider
        if(!this.level().isClientSide && this.isAlive() && this.isVehicle()) {
            Entity rider = this.getFirstPassenger();
            if(rider instanceof Player) {
                Player player = (Player) rider;
                // The rider gets amplifier 6 (level 7) with visible particles. Nothing in this
                // class removes these effects on dismount, so each one lasts up to 72000 ticks
                // after its last renewal.
                player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 72000, 6, true, true)); // Permanent regen 7
                player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 72000, 6, true, true)); // Permanent fire resistance
                player.addEffect(new MobEffectInstance(MobEffects.WATER_BREATHING, 72000, 6, true, true)); // Permanent water breathing
                player.addEffect(new MobEffectInstance(MobEffects.HEALTH_BOOST, 72000, 6, true, true)); // Health boost 7
                player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 72000, 6, true, true)); // Permanent night vision
            }
        }

        // Complete immunity to lava - remove all fire effects
        if(this.isInLava()) {
            // Uses this class's isInLava, which also counts lava in the block below, and clears
            // burning every tick while that holds.
            this.setRemainingFireTicks(0); // Remove all fire ticks immediately
            if(this.isVehicle() && this.getFirstPassenger() != null) {
                this.getFirstPassenger().setRemainingFireTicks(0); // Remove fire from rider too
            }
        }

            // Item attraction magnet - for all tamed Hectors, ignore ridden state
            if(!this.level().isClientSide && this.isAlive() && this.isTame() && this.tickCount % MAGNET_INTERVAL == 0) {
                // Unlike the drop timer, the magnet also runs while ridden or sitting.
                this.attractItems();
            }


        // Auto-transfer items to hoppers below (every 8 ticks)
        if(!this.level().isClientSide && this.isAlive() && this.isTame() && this.tickCount % 8 == 0) {
            // Only the block directly under the entity's block position is checked. A hopper whose
            // ENABLED property is false is skipped.
            BlockPos belowPos = this.blockPosition().below();
            BlockState belowState = this.level().getBlockState(belowPos);
            
            if(belowState.getBlock() instanceof HopperBlock && belowState.getValue(HopperBlock.ENABLED)) {
                BlockEntity blockEntity = this.level().getBlockEntity(belowPos);
                if(blockEntity instanceof HopperBlockEntity) {
                    this.emptyInventoryToHopper((HopperBlockEntity) blockEntity);
                }
            }
        }
    }
    /**
     * Offers every storage slot in index order to the hopper, passing a copy so that only the part
     * the hopper accepts leaves the slot. Armor, dye and upgrade slots are never offered. A single
     * pickup sound plays if any slot changed.
     */
    private void emptyInventoryToHopper(HopperBlockEntity hopper) {
        boolean transferredAny = false;
        
        // Loop through all storage slots
        for(int i = STORAGE_SLOT_START; i <= STORAGE_SLOT_END; i++) {
            ItemStack stackInSlot = this.inventory.getItem(i);
            
            if(!stackInSlot.isEmpty()) {
                // Try to transfer the item stack to the hopper
                ItemStack remainingStack = HopperBlockEntity.addItem(
                    null, // no source container
                    hopper, 
                    stackInSlot.copy(), 
                    Direction.UP // coming from above
                );
                
                // addItem returns what the hopper could not take, so an empty result means the
                // whole slot moved.
                if(remainingStack.isEmpty()) {
                    // Whole stack transferred successfully
                    this.inventory.setItem(i, ItemStack.EMPTY);
                    transferredAny = true;
                } else if(remainingStack.getCount() < stackInSlot.getCount()) {
                    // Partially transferred
                    int transferred = stackInSlot.getCount() - remainingStack.getCount();
                    // Example: a slot of 64 with 54 returned means 10 went in, so the slot shrinks
                    // to 54.
                    stackInSlot.shrink(transferred);
                    this.inventory.setItem(i, stackInSlot);
                    transferredAny = true;
                }
                // If remainingStack equals original stack, nothing was transferred
            }
        }
        
        // Play sound effect when items are transferred
        if(transferredAny && !this.level().isClientSide) {
            // Plays at most once per call, however many slots moved.
            this.playSound(SoundEvents.ITEM_PICKUP, 0.5F, 1.0F);
        }
    }
    /**
     * Rebuilds the candidate list from the whole item registry on every call, leaving out air,
     * items with an empty default stack and every listed item. Each remaining item is then equally
     * likely, and one is dropped at the entity's position.
     */
    private void dropRandomItem() {
        // Get all items from the registry
        List<Item> allItems = BuiltInRegistries.ITEM.stream()
            .filter(item -> 
                !item.equals(Items.AIR) && 
                !item.getDefaultInstance().isEmpty() &&
                // Exclude dangerous/problematic items
                item != Items.COMMAND_BLOCK &&
                item != Items.CHAIN_COMMAND_BLOCK &&
                item != Items.REPEATING_COMMAND_BLOCK &&
                item != Items.STRUCTURE_BLOCK &&
                item != Items.JIGSAW &&
                item != Items.DEBUG_STICK &&
                item != Items.ENDER_DRAGON_SPAWN_EGG &&
                item != Items.KNOWLEDGE_BOOK &&
                // Exclude all steel
                item != ModItems.FLINT_AND_MINING_STEEL.get().asItem() &&
                item != ModItems.FLINT_AND_BASE_STEEL.get().asItem() &&
                item != ModItems.FLINT_AND_ETHER_STEEL.get().asItem() &&
                item != ModItems.FLINT_AND_DORKO_STEEL.get().asItem() &&
                item != ModItems.FLINT_AND_MELIODAS_STEEL.get().asItem() &&
                item != ModItems.FLINT_AND_R3Z0S_STEEL.get().asItem() &&
                // Exclude currency items
                item != ModItems.ETHERCOIN.get().asItem() &&
                item != ModItems.MONEY.get().asItem() &&
                // Exclude Hector items themselves
                item != ModItems.HECTOR.get().asItem() &&
                item != ModItems.SUPER_HECTOR_SWORD.get().asItem() &&
                item != ModItems.SUPER_HECTOR_PICKAXE.get().asItem() &&
                item != ModItems.SUPER_HECTOR_SHOVEL.get().asItem() &&
                item != ModItems.SUPER_HECTOR_AXE.get().asItem() &&
                item != ModItems.SUPER_HECTOR_HOE.get().asItem() &&
                item != ModItems.SUPER_HECTOR_HAMMER.get().asItem() &&
                item != ModItems.SUPER_HECTOR_HELMET.get().asItem() &&
                item != ModItems.SUPER_HECTOR_CHESTPLATE.get().asItem() &&
                item != ModItems.SUPER_HECTOR_LEGGINGS.get().asItem() &&
                item != ModItems.SUPER_HECTOR_BOOTS.get().asItem() &&
                item != ModItems.IRON_HECTOR_ARMOR.get().asItem() &&
                item != ModItems.GOLD_HECTOR_ARMOR.get().asItem() &&
                item != ModItems.DIAMOND_HECTOR_ARMOR.get().asItem() &&
                item != ModItems.NETHERITE_HECTOR_ARMOR.get().asItem() &&
                item != ModItems.HECTOR_HECTOR_ARMOR.get().asItem() &&
                item != ModItems.SUPER_ETHERCOAL.get().asItem() &&
                item != ModItems.SUPER_HECTOR_MAGNET.get().asItem() &&
                item != ModItems.HECTOR_SPAWN_EGG.get().asItem() &&
                item != ModItems.SUPER_HECTOR_UPGRADE.get().asItem() &&
                // Exclude Hector processed materials
                item != ModItems.SUPER_HECTOR_DUST.get().asItem() &&
                item != ModItems.SUPER_HECTOR_NUGGET.get().asItem() &&
                item != ModItems.SUPER_HECTOR_INGOT.get().asItem() &&
                // Exclude all other crypto materials
                item != ModItems.SUPER_CARDANO_DUST.get().asItem() &&
                item != ModItems.SUPER_CARDANO_NUGGET.get().asItem() &&
                item != ModItems.SUPER_CARDANO_INGOT.get().asItem() &&
                item != ModItems.SUPER_TRON_DUST.get().asItem() &&
                item != ModItems.SUPER_TRON_NUGGET.get().asItem() &&
                item != ModItems.SUPER_TRON_INGOT.get().asItem() &&
                item != ModItems.SUPER_DOGECOIN_DUST.get().asItem() &&
                item != ModItems.SUPER_DOGECOIN_NUGGET.get().asItem() &&
                item != ModItems.SUPER_DOGECOIN_INGOT.get().asItem() &&
                item != ModItems.SUPER_KAVA_DUST.get().asItem() &&
                item != ModItems.SUPER_KAVA_NUGGET.get().asItem() &&
                item != ModItems.SUPER_KAVA_INGOT.get().asItem() &&
                item != ModItems.SUPER_APTOS_DUST.get().asItem() &&
                item != ModItems.SUPER_APTOS_NUGGET.get().asItem() &&
                item != ModItems.SUPER_APTOS_INGOT.get().asItem() &&
                item != ModItems.SUPER_OSMOSIS_DUST.get().asItem() &&
                item != ModItems.SUPER_OSMOSIS_NUGGET.get().asItem() &&
                item != ModItems.SUPER_OSMOSIS_INGOT.get().asItem() &&
                item != ModItems.SUPER_SOLANA_DUST.get().asItem() &&
                item != ModItems.SUPER_SOLANA_NUGGET.get().asItem() &&
                item != ModItems.SUPER_SOLANA_INGOT.get().asItem() &&
                item != ModItems.SUPER_TETHER_DUST.get().asItem() &&
                item != ModItems.SUPER_TETHER_NUGGET.get().asItem() &&
                item != ModItems.SUPER_TETHER_INGOT.get().asItem() &&
                item != ModItems.SUPER_TEZOS_DUST.get().asItem() &&
                item != ModItems.SUPER_TEZOS_NUGGET.get().asItem() &&
                item != ModItems.SUPER_TEZOS_INGOT.get().asItem() &&
                // Exclude berries
                item != ModItems.BLOCK_BERRIES.get().asItem() &&
                item != ModItems.CRYPTO_BERRIES.get().asItem() &&
                item != ModItems.ETHER_BERRIES.get().asItem() &&
                item != ModItems.HASH_BERRIES.get().asItem() &&
                item != ModItems.NODE_BERRIES.get().asItem() &&
                item != ModItems.WEI_BERRIES.get().asItem() &&
                // Exclude all portal blocks
                item != ModBlocks.MINING_PORTAL.get().asItem() &&
                item != ModBlocks.BASE_PORTAL.get().asItem() &&
                item != ModBlocks.ETHER_PORTAL.get().asItem() &&
                item != ModBlocks.DORKO_PORTAL.get().asItem() &&
                item != ModBlocks.MELIODAS_PORTAL.get().asItem() &&
                item != ModBlocks.R3Z0S_PORTAL.get().asItem() &&
                // Exclude super blocks
                item != ModBlocks.SUPER_BASE_BLOCK.get().asItem() &&
                item != ModBlocks.SUPER_ETHER_BLOCK.get().asItem() &&
                item != ModBlocks.SUPER_DORKO_BLOCK.get().asItem() &&
                item != ModBlocks.SUPER_MELIODAS_BLOCK.get().asItem() &&
                item != ModBlocks.SUPER_MINING_BLOCK.get().asItem() &&
                item != ModBlocks.SUPER_R3Z0S_BLOCK.get().asItem() &&
                // Exclude exchange rate block
                item != ModBlocks.EXCHANGE_RATE.get().asItem() &&
                // Exclude Hector blocks
                item != ModBlocks.SUPER_HECTOR_ORE.get().asItem() &&
                item != ModBlocks.SUPER_HECTOR_DEEPSLATE_ORE.get().asItem() &&
                item != ModBlocks.SUPER_HECTOR_BLOCK.get().asItem() &&
                // Exclude all other crypto blocks
                item != ModBlocks.SUPER_CARDANO_NETHER_ORE.get().asItem() &&
                item != ModBlocks.SUPER_CARDANO_BLOCK.get().asItem() &&
                item != ModBlocks.SUPER_TRON_NETHER_ORE.get().asItem() &&
                item != ModBlocks.SUPER_TRON_BLOCK.get().asItem() &&
                item != ModBlocks.SUPER_DOGECOIN_NETHER_ORE.get().asItem() &&
                item != ModBlocks.SUPER_DOGECOIN_BLOCK.get().asItem() &&
                item != ModBlocks.SUPER_KAVA_NETHER_ORE.get().asItem() &&
                item != ModBlocks.SUPER_KAVA_BLOCK.get().asItem() &&
                item != ModBlocks.SUPER_APTOS_NETHER_ORE.get().asItem() &&
                item != ModBlocks.SUPER_APTOS_BLOCK.get().asItem() &&
                item != ModBlocks.SUPER_OSMOSIS_NETHER_ORE.get().asItem() &&
                item != ModBlocks.SUPER_OSMOSIS_BLOCK.get().asItem() &&
                item != ModBlocks.SUPER_SOLANA_NETHER_ORE.get().asItem() &&
                item != ModBlocks.SUPER_SOLANA_BLOCK.get().asItem() &&
                item != ModBlocks.SUPER_TETHER_NETHER_ORE.get().asItem() &&
                item != ModBlocks.SUPER_TETHER_BLOCK.get().asItem() &&
                item != ModBlocks.SUPER_TEZOS_NETHER_ORE.get().asItem() &&
                item != ModBlocks.SUPER_TEZOS_BLOCK.get().asItem() &&
                item != ModBlocks.SUPER_BITCOIN_BLOCK.get().asItem() &&
                // Exclude berry blocks
                item != ModBlocks.BLOCK_BERRY_BUSH.get().asItem() &&
                item != ModBlocks.CRYPTO_BERRY_BUSH.get().asItem() &&
                item != ModBlocks.ETHER_BERRY_BUSH.get().asItem() &&
                item != ModBlocks.HASH_BERRY_BUSH.get().asItem() &&
                item != ModBlocks.NODE_BERRY_BUSH.get().asItem() &&
                item != ModBlocks.WEI_BERRY_BUSH.get().asItem() &&
                // Exclude all Ethereum multiplier blocks
                item != ModBlocks.SUPER_ETHEREUM_BLOCK.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X1.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X2.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X3.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X4.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X5.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X6.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X7.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X8.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X9.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X10.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X11.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X12.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X13.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X14.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X15.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X16.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X17.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X18.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X19.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X20.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X21.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X22.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X23.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X24.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X25.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X26.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X27.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X28.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X29.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X30.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X31.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X32.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X33.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X34.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X35.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X36.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X37.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X38.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X39.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X40.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X41.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X42.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X43.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X44.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X45.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X46.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X47.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X48.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X49.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X50.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X51.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X52.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X53.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X54.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X55.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X56.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X57.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X58.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X59.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X60.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X61.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X62.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X63.get().asItem() &&
                item != ModBlocks.SUPER_ETHEREUM_BLOCK_X64.get().asItem()
            )
            .toList();

        // An empty candidate list drops nothing; the cooldown is still reset by the caller.
        if (!allItems.isEmpty()) {
            // Get random item
            Item randomItem = allItems.get(this.random.nextInt(allItems.size()));
            
            // Create stack of 1
            ItemStack dropStack = new ItemStack(randomItem, 1);
            
            // Drop the item at Hector's position
            this.spawnAtLocation(dropStack);
        }
    }

    /**
     * Scans every block cell the hitbox touches: floor of the min to ceil of the max, with the
     * upper bound excluded. Returns the highest fluid surface of the given tag found, or -1.0 when
     * none of those cells holds that fluid.
     */
    public double getFluidHeight(TagKey<Fluid> pFluidTag) {
        AABB aabb = this.getBoundingBox();
        int minX = Mth.floor(aabb.minX);
        int maxX = Mth.ceil(aabb.maxX);
        int minY = Mth.floor(aabb.minY);
        int maxY = Mth.ceil(aabb.maxY);
        int minZ = Mth.floor(aabb.minZ);
        int maxZ = Mth.ceil(aabb.maxZ);
        // -1.0 is the result when no matching fluid is found.
        double surface = -1.0;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();

        for(int y = minY; y < maxY; ++y) {
            for(int x = minX; x < maxX; ++x) {
                for(int z = minZ; z < maxZ; ++z) {
                    pos.set(x, y, z);
                    FluidState fluidState = this.level().getFluidState(pos);
                    if (fluidState.is(pFluidTag)) {
                        // Surface is the block's y plus the fluid height inside it. Example:
                        // matching fluid of height h in the cell at y 64 gives 64 + h.
                        surface = Math.max(surface, (double)(y + fluidState.getHeight(this.level(), pos)));
                    }
                }
            }
        }

        return surface;
    }

    /**
     * Three regimes: inside water or lava, a custom bobbing swim; on land untamed, vanilla
     * movement; on land tamed, rider steering, a full stop while sitting, or vanilla movement.
     */
    @Override
    public void travel(Vec3 vec3) {
        if(this.isAlive()) {
            boolean isWater = this.isInWater();
            boolean isLava = this.isInLava();

            if(isWater || isLava) {
                // Gradual bob
                BlockPos pos = this.blockPosition();
                FluidState state = this.level().getFluidState(pos);

                // Reads the fluid only at the entity's block position, not over the whole hitbox
                // as getFluidHeight does.
                double surfaceY = pos.getY() + state.getHeight(this.level(), pos);
                // The target keeps the entity a quarter of its hitbox height below the surface.
                double swimY = surfaceY - this.getBbHeight() * 0.25;

                double dy = swimY - this.getY();
                if (Math.abs(dy) > 0.001) {
                    // Vertical speed becomes 10% of the gap to the target. Example: surface 63.9
                    // and hitbox height 1.6 give a target of 63.5; standing at Y 63.0 gives dy 0.5
                    // and a vertical speed of 0.05.
                    this.setDeltaMovement(this.getDeltaMovement().multiply(1.0, 0.0, 1.0).add(0.0, dy * 0.1, 0.0));
                } else {
                    this.setDeltaMovement(this.getDeltaMovement().multiply(1.0, 0.0, 1.0));
                }

                // Marking it grounded and clearing fall distance each tick in fluid means leaving
                // the fluid does not carry over fall damage.
                this.setOnGround(true);
                this.fallDistance = 0.0F;

                // Rider keeps control while in water or lava
                if(this.isVehicle() && this.isControlledByLocalInstance()) {
                    LivingEntity rider = this.getControllingPassenger();
                    if(rider != null) {
                        this.setYRot(rider.getYRot());
                        this.yRotO = this.getYRot();
                        this.setXRot(rider.getXRot() * 0.5F);
                        this.setRot(this.getYRot(), this.getXRot());
                        this.yBodyRot = this.getYRot();
                        this.yHeadRot = this.yBodyRot;

                        // Rider input is scaled to 0.4 in fluid. Backward input is further
                        // quartered, so full reverse gives -0.1.
                        float sideways = rider.xxa * 0.4F;
                        float forward = rider.zza * 0.4F;

                        if(forward <= 0.0F) {
                            forward *= 0.25F;
                        }

                        this.setSpeed((float)this.getAttributeValue(Attributes.MOVEMENT_SPEED));

                        Vec3 movement = new Vec3(sideways, 0.0, forward);
                        // Adds a small acceleration of 0.1 in the facing frame; the horizontal
                        // speed built from it is damped below.
                        this.moveRelative(0.1F, movement);
                    }
                } else if(!this.isSitting()) {
                    // Without a controlling rider and while not sitting, only horizontal AI input
                    // is used, so the bob step alone sets vertical motion.
                    this.moveRelative(0.1F, vec3.multiply(1.0, 0.0, 1.0));
                }

                // Moves first, then keeps 90% of the velocity for next tick, so swimming speed
                // settles instead of growing.
                this.move(MoverType.SELF, this.getDeltaMovement());
                this.setDeltaMovement(this.getDeltaMovement().scale(0.9));
                this.calculateEntityAnimation(false);
                return;
            }

            // Untamed entities out of fluid move exactly as the superclass does.
            if(!this.isTame()) {
                super.travel(vec3);
                return;
            }

            if(this.isVehicle() && this.isControlledByLocalInstance()) {
                LivingEntity rider = this.getControllingPassenger();
                if(rider != null) {
                    this.setYRot(rider.getYRot());
                    this.yRotO = this.getYRot();
                    this.setXRot(rider.getXRot() * 0.5F);
                    this.setRot(this.getYRot(), this.getXRot());
                    this.yBodyRot = this.getYRot();
                    this.yHeadRot = this.yBodyRot;

                    // Example: full reverse input of -1 becomes -0.8, then -0.2 after the backward
                    // quartering.
                    float forward = rider.zza * 0.8F;
                    float strafe = rider.xxa * 0.8F;

                    if(forward <= 0.0F) forward *= 0.25F;

                    this.setSpeed((float)this.getAttributeValue(Attributes.MOVEMENT_SPEED));

                    // Keeps the incoming vertical component and replaces only the horizontal
                    // input.
                    Vec3 moveVec = new Vec3(strafe, vec3.y, forward);
                    super.travel(moveVec);
                    this.calculateEntityAnimation(false);
                }
            } else if(this.isSitting()) {
                // A sitting tamed entity with no controlling rider has all velocity cleared each
                // tick.
                this.setDeltaMovement(Vec3.ZERO);
                this.calculateEntityAnimation(false);
            } else {
                super.travel(vec3);
            }
        }
    }

    /**
     * Returning false keeps water currents from pushing the entity.
     */
    public boolean isPushedByFluid() {
        return false;
    }

    /**
     * Reporting fire immunity stops fire and lava from damaging the entity.
     */
    public boolean fireImmune() {
        return true;
    }

    /**
     * Counts lava both in the entity's own block and in the block beneath it, so standing on top
     * of lava also counts.
     */
    public boolean isInLava() {
        return this.level().getFluidState(this.blockPosition()).is(FluidTags.LAVA) ||
               this.level().getFluidState(this.blockPosition().below()).is(FluidTags.LAVA);
    }

    /**
     * Only a player first passenger steers. Any other first passenger yields null, and the
     * steering branches in travel then do nothing.
     */
    public LivingEntity getControllingPassenger() {
        Entity passenger = this.getFirstPassenger();
        if (passenger instanceof Player) {
            return (Player) passenger;
        }
        return null;
    }

    /**
     * Untamed entities always report false here; tamed ones defer to the superclass.
     */
    @Override
    protected boolean isImmobile() {
        return this.isTame() && super.isImmobile();
    }

    /**
     * Branches are checked in order, and the first match decides. With the taming item on an
     * untamed mob, the gate check runs first. A tamed, riderless mob is mounted by a non-sneaking
     * player, then feeding counts taming progress. Later come the sit toggle, the inventory
     * screen, and finally the superclass.
     */
    @Override
    public InteractionResult mobInteract(Player pPlayer, InteractionHand pHand) {
        ItemStack pItemStack = pPlayer.getItemInHand(pHand);
        Item item = pItemStack.getItem();
        Item tamingItem = ModItems.ETHER_BERRIES.get();

        // canPlayerTameAnother returns true for every player, so this gate does not block taming.
        if (!this.isTame() && item == tamingItem) {
            if (!this.canPlayerTameAnother(pPlayer)) {
                if (!this.level().isClientSide()) {
                    pPlayer.sendSystemMessage(Component.translatable("message.ethercraft.already_has_one"));
                }
                return InteractionResult.FAIL;
            }
        }

        // Mounting comes before every other tamed action, and standUp makes sure the mob is not
        // seated when the ride begins.
        if (this.isTame() && this.getPassengers().isEmpty() && !pPlayer.isSecondaryUseActive()) {
            this.doPlayerRide(pPlayer);
            this.standUp();
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }

        // The client only returns CONSUME; the counter, the item use and taming itself happen on
        // the server.
        if (item == tamingItem && !this.isTame()) {
            if (this.level().isClientSide()) {
                return InteractionResult.CONSUME;
            } else {
                if (!pPlayer.getAbilities().instabuild) {
                    // Players in creative mode keep the item.
                    pItemStack.shrink(1);
                }

                int currentProgress = this.entityData.get(TAME_PROGRESS) + 1;
                this.entityData.set(TAME_PROGRESS, currentProgress);
                // Event 6 is handled in handleEntityEvent, which spawns hearts on clients.
                this.level().broadcastEntityEvent(this, (byte) 6);

                if (currentProgress >= MAX_TAME_PROGRESS) {
                    // onAnimalTame returns true when the tame is cancelled, so tame runs only on
                    // false. SUCCESS is returned either way, and the counter keeps its new value.
                    if (!EventHooks.onAnimalTame(this, pPlayer)) {
                        super.tame(pPlayer);
                        this.navigation.recomputePath();
                        this.setTarget(null);
                        this.level().broadcastEntityEvent(this, (byte) 7);
                        // toggleSitting flips whatever pose the mob had; the next tick sits it
                        // down again if nobody rides it.
                        this.toggleSitting();
                    }
                    return InteractionResult.SUCCESS;
                } else {
                    // The message receives the current count and the target as its arguments.
                    pPlayer.sendSystemMessage(Component.translatable("message.ethercraft.tame_progress", currentProgress, MAX_TAME_PROGRESS));
                    return InteractionResult.CONSUME;
                }
            }
        }

        if (this.isTame() && this.getPassengers().isEmpty() && !pPlayer.isSecondaryUseActive()) {
            this.doPlayerRide(pPlayer);
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }

        // The ride branch already handled the riderless, non-sneaking case, so this toggle only
        // fires while the mob carries a passenger and the player uses the main hand with a
        // non-food item.
        if (this.isTame() && pHand == InteractionHand.MAIN_HAND && !this.isFood(pItemStack) && !pPlayer.isSecondaryUseActive()) {
            this.toggleSitting();
            return InteractionResult.SUCCESS;
        }

        // Any other tamed case opens the screen, such as sneaking or using the off hand.
        // openCustomInventoryScreen refuses players other than the rider while the mob is ridden.
        if (this.isTame()) {
            this.openCustomInventoryScreen(pPlayer);
            return InteractionResult.sidedSuccess(this.level().isClientSide);
        }

        // Untamed mobs with items other than the taming item get the superclass handling, such as
        // feeding for breeding.
        InteractionResult interactionresult = super.mobInteract(pPlayer, pHand);
        return interactionresult;
    }

    private boolean canPlayerTameAnother(Player player) {
        // Multiple tamed Hectors are allowed
        return true;
    }

    /**
     * Drops every slot from 1 upward on the server. removeItemNoUpdate empties each slot without
     * notifying the listener, so containerChanged does not fire during the drop.
     */
    @Override
    public void die(DamageSource cause) {
        super.die(cause);

        // Drop stored inventory (armor slot drops as body equipment)
        if (!this.level().isClientSide) {
            for (int i = 1; i < this.inventory.getContainerSize(); i++) {
                ItemStack stack = this.inventory.removeItemNoUpdate(i);
                if (!stack.isEmpty()) {
                    this.spawnAtLocation(stack);
                }
            }
        }
        
        // Notify owner when Hector dies
        if (!this.level().isClientSide && this.isTame()) {
            // The owner is only told when it resolves to a Player instance.
            LivingEntity owner = this.getOwner();
            if (owner instanceof Player) {
                Player player = (Player) owner;
                player.sendSystemMessage(Component.translatable("message.ethercraft.hector_died"));
            }
        }
    }

    /**
     * Copies the mob's rotation to the player before mounting, so the rider faces the same way. It
     * does nothing on the client.
     */
    private void doPlayerRide(Player pPlayer) {
        if (!this.level().isClientSide()) {
            pPlayer.setYRot(this.getYRot());
            pPlayer.setXRot(this.getXRot());
            pPlayer.startRiding(this);
        }
    }

    /**
     * Only a negative stored value counts as sitting.
     */
    public boolean isSitting() {
        return this.entityData.get(LAST_POSE_CHANGE_TICK) < 0L;
    }

    public void toggleSitting() {
        if (this.isSitting()) {
            this.standUp();
        } else {
            this.sitDown();
        }
    }

    /**
     * Sound, pose and game event only fire on an actual change. Storing the negated game time
     * marks sitting and starts the pose timer. The sit flags are set on every call, including the
     * repeated calls from tick.
     */
    public void sitDown() {
        if (!this.isSitting()) {
            this.makeSound(SoundEvents.CAMEL_SIT);
            this.setPose(Pose.SITTING);
            this.gameEvent(GameEvent.ENTITY_ACTION);
            this.resetLastPoseChangeTick(-this.level().getGameTime());
        }
        this.setOrderedToSit(true);
        this.setInSittingPose(true);
    }

    /**
     * Mirrors sitDown: it stores a positive game time and always clears both sit flags.
     */
    public void standUp() {
        if (this.isSitting()) {
            this.makeSound(SoundEvents.CAMEL_STAND);
            this.setPose(Pose.STANDING);
            this.gameEvent(GameEvent.ENTITY_ACTION);
            this.resetLastPoseChangeTick(this.level().getGameTime());
        }
        this.setOrderedToSit(false);
        this.setInSittingPose(false);
    }

    /**
     * Defaults: pose tick 0 reads as standing, with no upgrade, no dye and no taming progress.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(LAST_POSE_CHANGE_TICK, 0L);
        builder.define(HAS_CHEST, false);
        builder.define(DYE_STACK, ItemStack.EMPTY);
        builder.define(TAME_PROGRESS, 0);
    }

    /**
     * Saves only non-empty slots, each under its "Slot" index with the stack in "Item", plus the
     * taming counter. Sitting state and the drop cooldown are not written here.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        
        // Save inventory
        ListTag listtag = new ListTag();
        for(int i = 0; i < this.inventory.getContainerSize(); ++i) {
            ItemStack itemstack = this.inventory.getItem(i);
            if (!itemstack.isEmpty()) {
                CompoundTag compoundtag = new CompoundTag();
                compoundtag.putInt("Slot", i);
                compoundtag.put("Item", itemstack.save(this.level().registryAccess(), new CompoundTag()));
                listtag.add(compoundtag);
            }
        }
        tag.put("Inventory", listtag);
        // Taming progress is saved so a partly fed mob keeps its count across reloads.
        tag.putInt("TameProgress", this.entityData.get(TAME_PROGRESS));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing key reads as 0, so older saves start with no progress.
        this.entityData.set(TAME_PROGRESS, tag.getInt("TameProgress"));
        
        // Load inventory
        ListTag listtag = tag.getList("Inventory", 10);
        
        for(int i = 0; i < listtag.size(); ++i) {
            CompoundTag compoundtag = listtag.getCompound(i);
            int j = compoundtag.getInt("Slot");
            // Entries with an out-of-range slot or no "Item" key are skipped, and their slots keep
            // whatever they held.
            if (j >= 0 && j < this.inventory.getContainerSize() && compoundtag.contains("Item")) {
                ItemStack itemstack = ItemStack.parseOptional(this.level().registryAccess(), compoundtag.getCompound("Item"));
                if (itemstack != null) {
                    this.inventory.setItem(j, itemstack);
                } else {
                    this.inventory.setItem(j, ItemStack.EMPTY);
                }
            }
        }
    }

    /**
     * Builds a fresh 985-slot container and copies each non-empty stack from any previous one into
     * the same index, up to the smaller size. In the constructor the old field is still null, so
     * nothing is copied.
     */
    protected void createInventory() {
        SimpleContainer simplecontainer = this.inventory;
        this.inventory = new SimpleContainer(INVENTORY_SIZE);
        // The listener is added before copying, so each copied stack also triggers
        // containerChanged.
        this.inventory.addListener(this);
        if (simplecontainer != null) {
            // Copy old inventory data, preserving all items
            for(int i = 0; i < Math.min(simplecontainer.getContainerSize(), INVENTORY_SIZE); ++i) {
                ItemStack itemstack = simplecontainer.getItem(i);
                if (!itemstack.isEmpty()) {
                    this.inventory.setItem(i, itemstack.copy());
                }
            }
        }
    }

    /**
     * Only the counter is cleared; an already tamed mob stays tamed.
     */
    public void resetTameProgress() {
        this.entityData.set(TAME_PROGRESS, 0);
    }

    /**
     * Event 6, sent by mobInteract on each taming feed, is taken over here to spawn three heart
     * particles with small random velocities. Every other id goes to the superclass.
     */
    @Override
    public void handleEntityEvent(byte id) {
        if (id == 6) {
            // Spawn hearts on taming progress
            for (int i = 0; i < 3; i++) {
                double d0 = this.random.nextGaussian() * 0.02D;
                double d1 = this.random.nextGaussian() * 0.02D;
                double d2 = this.random.nextGaussian() * 0.02D;
                this.level().addParticle(ParticleTypes.HEART, this.getRandomX(1.0D), this.getRandomY() + 0.5D, this.getRandomZ(1.0D), d0, d1, d2);
            }
        } else {
            super.handleEntityEvent(id);
        }
    }

    /**
     * Marks a newly spawned mob as long since standing, so the stand-up animation does not play at
     * spawn.
     */
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData) {
        this.resetLastPoseChangeTickToFullStand(level.getLevel().getGameTime());
        return super.finalizeSpawn(level, difficulty, reason, spawnData);
    }

    /**
     * Runs after every slot change, including each setItem from the magnet and hopper code, and
     * re-reads the three control slots each time.
     */
    @Override
    public void containerChanged(Container container) {
        // Chest slot - Super Hector Upgrade
        if (container.getItem(CHEST_SLOT).is(ModItems.SUPER_HECTOR_UPGRADE.get()) && !this.hasChest()) {
            this.setChest(true);
        }
        // Removing the upgrade item clears the flag and drops all storage at once.
        if (!container.getItem(CHEST_SLOT).is(ModItems.SUPER_HECTOR_UPGRADE.get()) && this.hasChest()) {
            this.setChest(false);
            // Drop all items when chest is removed
            this.dropChestInventory();
        }
        
        // Armor slot (slot 0)
        if(container.getItem(0).getItem() instanceof HectorArmorItem){
            // Only a HectorArmorItem in slot 0 is applied as body armor; an empty slot 0 removes
            // worn armor.
            this.setBodyArmorItem(container.getItem(0));
        }
        if(container.getItem(0).isEmpty() && this.isWearingBodyArmor()){
            this.setBodyArmorItem(ItemStack.EMPTY);
        }
        
        // Dye slot (slot 1)
        if(!container.getItem(1).isEmpty()) {
            // The synced stack is refreshed on each container change, and an empty dye slot sets
            // it to EMPTY.
            this.entityData.set(DYE_STACK, container.getItem(1));
        }
        if(container.getItem(1).isEmpty()) {
            this.entityData.set(DYE_STACK, ItemStack.EMPTY);
        }
    }
    
    /**
     * Drops each non-empty storage slot one block above the entity. removeItem takes up to 64
     * items from the slot and notifies the listener.
     */
    private void dropChestInventory() {
        // Drop all storage slot items
        for(int i = STORAGE_SLOT_START; i <= STORAGE_SLOT_END; i++) {
            if(!this.inventory.getItem(i).isEmpty()) {
                Containers.dropItemStack(this.level(), this.getX(), this.getY() + 1, this.getZ(), this.inventory.removeItem(i, 64));
            }
        }
    }
    
    public boolean hasChest() {
        return this.entityData.get(HAS_CHEST);
    }
    
    public void setChest(boolean chested) {
        this.entityData.set(HAS_CHEST, chested);
    }

    /**
     * Works only on the server, only for a tamed mob, and only when it is unridden or ridden by
     * this player. Any other open container menu is closed first.
     */
    public void openCustomInventoryScreen(Player pPlayer) {
        if (!this.level().isClientSide && (!this.isVehicle() || this.hasPassenger(pPlayer)) && this.isTame()) {
            ServerPlayer serverplayer = (ServerPlayer)pPlayer;
            if (pPlayer.containerMenu != pPlayer.inventoryMenu) {
                pPlayer.closeContainer();
            }

            // The menu gets the live container and this entity; the entity's UUID is written to
            // the extra data sent with the open request.
            serverplayer.openMenu(
                new SimpleMenuProvider(
                    (containerId, playerInventory, playerEntity) -> new HectorMenu(containerId, playerInventory, this.inventory, this, 4), this.getDisplayName()
                ),
                buf -> buf.writeUUID(this.getUUID())
            );
        }
    }

    /**
     * True when the given container is not the one this entity currently holds.
     */
    public boolean hasInventoryChanged(Container container) {
        return this.inventory != container;
    }

    public boolean hasArmorOn() {
        return this.isWearingBodyArmor();
    }

    /**
     * With absorbing armor, the armor loses ceil(damage) durability, and health damage is cut by
     * half its defense, rounded down. Example: defense 11 and 7.5 damage cost 8 durability and
     * leave 7.5 - 5 = 2.5. Without absorbing armor, the superclass handles the damage.
     */
    @Override
    protected void actuallyHurt(DamageSource damageSource, float damageAmount) {
        if (!this.canArmorAbsorb(damageSource)) {
            super.actuallyHurt(damageSource, damageAmount);
        } else {
            ItemStack itemstack = this.getBodyArmorItem();
            itemstack.hurtAndBreak(Mth.ceil(damageAmount), this, EquipmentSlot.BODY);
            if (itemstack.getItem() instanceof HectorArmorItem hectorArmorItem) {
                int i = hectorArmorItem.getDefense() / 2;
                super.actuallyHurt(damageSource, Math.max(0.0F, damageAmount - i));
            }
        }
    }
    /**
     * Armor absorbs damage unless the source carries the tag for damage that bypasses wolf armor.
     */
    private boolean canArmorAbsorb(DamageSource damageSource) {
        return this.hasArmorOn() && !damageSource.is(DamageTypeTags.BYPASSES_WOLF_ARMOR);
    }


    /**
     * Maps a carpet item to its wool color; any item that is not a carpet gives null.
     */
    private static @Nullable DyeColor getDyeColor(ItemStack itemStack) {
        Block block = Block.byItem(itemStack.getItem());
        return block instanceof WoolCarpetBlock ? ((WoolCarpetBlock)block).getColor() : null;
    }

    /**
     * Reads the synced dye stack, so it gives the same color on client and server.
     */
    public @Nullable DyeColor getSwag() {
        return getDyeColor(this.entityData.get(DYE_STACK));
    }
}
