/*
 * Tests the mod's items, each case in a fresh TestWorld. A test sets blocks, the held item or the
 * player's facing, and drives the game through the player's game mode, a container menu or
 * world.use. It then ticks the world and reads back block states, inventories, effects or armour
 * values. The BERRIES and PLANTS tables let one loop run the same checks over every variant, with
 * a new world for each row.
 */
package fr.melrotec.r3z0s.ethercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.melrotec.r3z0s.ethercraft.entity.ModEntities;
import fr.melrotec.r3z0s.ethercraft.entity.custom.HectorEntity;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.registry.ModItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class ItemsTest {
    /**
     * Ground block for the planting tests; plants and bushes are expected on GROUND.above(), at y
     * 64.
     */
    private static final BlockPos GROUND = new BlockPos(2, 63, 0);

    // The six berries: item, bush, effect when eaten.
    private static final Object[][] BERRIES = {
            {ModItems.BLOCK_BERRIES, ModBlocks.BLOCK_BERRY_BUSH, MobEffects.HEALTH_BOOST},
            {ModItems.CRYPTO_BERRIES, ModBlocks.CRYPTO_BERRY_BUSH, MobEffects.NIGHT_VISION},
            {ModItems.ETHER_BERRIES, ModBlocks.ETHER_BERRY_BUSH, MobEffects.REGENERATION},
            {ModItems.HASH_BERRIES, ModBlocks.HASH_BERRY_BUSH, MobEffects.SATURATION},
            {ModItems.NODE_BERRIES, ModBlocks.NODE_BERRY_BUSH, MobEffects.WATER_BREATHING},
            {ModItems.WEI_BERRIES, ModBlocks.WEI_BERRY_BUSH, MobEffects.FIRE_RESISTANCE}};

    // The three fallout plants and the ground each grows on.
    private static final List<List<Supplier<Block>>> PLANTS = List.of(
            List.of(ModBlocks.RADIOACTIVE_DEAD_GRASS, ModBlocks.RADIOACTIVE_DIRT),
            List.of(ModBlocks.RADIOACTIVE_WILTED_LILY, ModBlocks.RADIOACTIVE_ROOTED_DIRT),
            List.of(ModBlocks.RADIOACTIVE_DESERT_GRASS, ModBlocks.RADIOACTIVE_COARSE_DIRT));

    /**
     * The cast to T is only checked where the caller uses the result, so a cell of the wrong type
     * fails there as a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T get(Object supplier) {
        return ((Supplier<T>) supplier).get();
    }

    // A right click in the air with what the player holds, held until the use is over (eating takes 32 ticks).
    private static void eat(TestWorld world) {
        world.player.gameMode.useItem(world.player, world.level, world.player.getItemInHand(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
        world.tick(32);
    }

    @Test
    void theHammerMinesTheBlockAndTheOnesAroundIt() {
        TestWorld world = new TestWorld();
        BlockPos center = new BlockPos(0, -1, 0);
        world.fill(center.offset(-1, 0, -1), center.offset(1, 0, 1), Blocks.STONE);
        // A pitch of 90 degrees looks straight down, so the hammer's square lies flat on the y -1
        // layer: the centre and its eight neighbours.
        world.player.setXRot(90.0F);
        world.hold(new ItemStack(ModItems.SUPER_HECTOR_HAMMER.get()));

        // Only the centre is broken through the survival game mode; the other eight blocks must
        // fall to the hammer itself.
        world.player.gameMode.destroyBlock(center);
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-1, 0, -1), center.offset(1, 0, 1)))
            assertTrue(world.level.getBlockState(pos).isAir(), pos + " mined");
    }

    @Test
    void theHammerMinesOnlyTheSquareFacingTheMinerAndWhatAPickaxeMines() {
        TestWorld world = new TestWorld();
        BlockPos center = new BlockPos(0, 1, -2);
        world.fill(center.offset(-1, -1, -1), center.offset(1, 1, 1), Blocks.STONE);
        world.place(center.east(), Blocks.DIRT);
        // A yaw of 180 faces north, towards lower z where the centre at z -2 lies, so the square
        // should stand upright in the plane z = -2.
        world.player.setYRot(180.0F);
        world.hold(new ItemStack(ModItems.SUPER_HECTOR_HAMMER.get()));

        world.player.gameMode.destroyBlock(center);
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-1, -1, -1), center.offset(1, 1, 1))) {
            // Of the 27 filled positions, only the 9 in the centre's z plane count, minus the dirt
            // at centre.east(), which a pickaxe does not mine. That gives 8 air blocks, and the
            // other 19 stay.
            boolean mined = pos.getZ() == center.getZ() && !pos.equals(center.east());
            assertEquals(mined, world.level.getBlockState(pos).isAir(), pos + " mined");
        }
    }

    @Test
    void theSuperHectorPiecesAndTheHectorBodyArmourGiveTheirMaterialsDefence() {
        TestWorld world = new TestWorld();
        AbstractContainerMenu inventory = world.player.inventoryMenu;
        Item[] pieces = {ModItems.SUPER_HECTOR_HELMET.get(), ModItems.SUPER_HECTOR_CHESTPLATE.get(),
                ModItems.SUPER_HECTOR_LEGGINGS.get(), ModItems.SUPER_HECTOR_BOOTS.get()};
        // Slots 5 to 8 of the player's inventory menu are helmet, chestplate, leggings and boots.
        // A PICKUP click with a piece carried puts that piece in the slot.
        for (int i = 0; i < 4; i++) {
            inventory.setCarried(new ItemStack(pieces[i]));
            inventory.clicked(5 + i, 0, ClickType.PICKUP, world.player);
        }
        // Armour is counted after a tick; 20 is the four pieces' 3, 8, 6 and 3.
        world.tick(1);
        assertEquals(3 + 8 + 6 + 3, world.player.getArmorValue());

        // Hector, tamed with ether berries, takes his body armour in the first slot of his inventory.
        HectorEntity hector = ModEntities.HECTOR.get().create(world.level);
        hector.moveTo(2.5, 0.0, 0.5, 0.0F, 0.0F);
        world.level.addFreshEntity(hector);
        world.player.setGameMode(GameType.CREATIVE);
        world.hold(new ItemStack(ModItems.ETHER_BERRIES.get()));
        // Feeds ether berries one interaction at a time until Hector is tame, so a taming that
        // never succeeds still ends after 576 tries.
        for (int i = 0; i < 576 && !hector.isTame(); i++) hector.interact(world.player, InteractionHand.MAIN_HAND);
        world.hold(ItemStack.EMPTY);
        // Sneaking with an empty hand on the tamed Hector opens his inventory as the player's
        // containerMenu.
        world.player.setShiftKeyDown(true);
        hector.interact(world.player, InteractionHand.MAIN_HAND);
        AbstractContainerMenu menu = world.player.containerMenu;
        menu.setCarried(new ItemStack(ModItems.HECTOR_HECTOR_ARMOR.get()));
        menu.clicked(0, 0, ClickType.PICKUP, world.player);
        // The armour in slot 0 is not counted until the world ticks, hence 20 before the tick and
        // 30 after.
        assertEquals(20, hector.getArmorValue());
        world.tick(1);
        assertEquals(30, hector.getArmorValue(), "his own 20 and the armour's 11, within the game's 30");
    }

    @Test
    void superEthercoalBurnsFor72000Ticks() {
        // What a furnace asks of its fuel
        assertEquals(72000, new ItemStack(ModItems.SUPER_ETHERCOAL.get()).getBurnTime(RecipeType.SMELTING));
    }

    @Test
    void theFriedEggEatenGivesAnEffectAndAMessage() {
        TestWorld world = new TestWorld();
        // Most food cannot be eaten on a full hunger bar, so the level is emptied first.
        world.player.getFoodData().setFoodLevel(0);
        world.hold(new ItemStack(ModItems.FRIED_EGG.get()));
        eat(world);
        assertTrue(world.player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        // The food's saturation, and the effect the egg draws
        assertEquals(2, world.player.getActiveEffects().size());
        assertTrue(world.player.getLastMessage().getString().contains("fried egg"), world.player.getLastMessage().getString());
    }

    @Test
    void theMagnetPullsNearbyItemsToItsHolder() {
        TestWorld world = new TestWorld();
        world.player.getInventory().add(new ItemStack(ModItems.SUPER_HECTOR_MAGNET.get()));
        // The coins lie 6.5 and 12.5 blocks along x; after 40 ticks only the near one must be
        // picked up, and the far one must stay past x 12.
        ItemEntity near = new ItemEntity(world.level, 6.5, 0.0, 0.5, new ItemStack(ModItems.ETHERCOIN.get()));
        ItemEntity far = new ItemEntity(world.level, 12.5, 0.0, 0.5, new ItemStack(ModItems.ETHERCOIN.get()));
        world.level.addFreshEntity(near);
        world.level.addFreshEntity(far);
        world.tick(40);
        assertTrue(near.isRemoved() && world.player.getInventory().contains(new ItemStack(ModItems.ETHERCOIN.get())));
        assertTrue(far.getX() > 12.0, "beyond the magnet's 8 blocks");
    }

    @Test
    void aBerryEatenGivesItsEffectAndPlantsItsBush() {
        for (Object[] berry : BERRIES) {
            TestWorld world = new TestWorld();
            world.player.getFoodData().setFoodLevel(0);
            // Two berries: one is eaten and the one left is used on the grass to plant the bush.
            world.hold(new ItemStack(ItemsTest.<Item>get(berry[0]), 2));
            eat(world);
            @SuppressWarnings("unchecked") Holder<MobEffect> effect = (Holder<MobEffect>) berry[2];
            assertTrue(world.player.hasEffect(effect), berry[0] + " eaten");

            // Grass as ground; using the remaining berry on it should put the row's bush on the
            // block above.
            world.place(GROUND, Blocks.GRASS_BLOCK);
            world.use(GROUND);
            assertTrue(world.level.getBlockState(GROUND.above()).is(ItemsTest.<Block>get(berry[1])), berry[0] + " planted");
        }
    }

    @Test
    void aRipeBushHarvestedOrPickedGivesItsOwnBerries() {
        for (Object[] berry : BERRIES) {
            TestWorld world = new TestWorld();
            Block bush = get(berry[1]);
            Item berries = get(berry[0]);
            BlockPos pos = GROUND.above();
            world.place(GROUND, Blocks.GRASS_BLOCK);
            // Age 3 is the ripe stage; flag 3 updates neighbours and sends the change to clients.
            world.level.setBlock(pos, bush.defaultBlockState().setValue(SweetBerryBushBlock.AGE, 3), 3);

            // Using the ripe bush must drop exactly one item entity within a block of it. That
            // entity holds 2 or 3 of this row's berries, and the bush falls back to age 1, as a
            // sweet berry bush does.
            world.use(pos);
            List<ItemEntity> drops = world.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1.0));
            assertEquals(1, drops.size());
            ItemStack harvest = drops.get(0).getItem();
            assertTrue(harvest.is(berries) && harvest.getCount() >= 2 && harvest.getCount() <= 3, bush + " gave " + harvest);
            assertEquals(1, world.level.getBlockState(pos).getValue(SweetBerryBushBlock.AGE));
            // getCloneItemStack is the pick-block result, expected to be the berries rather than
            // the bush.
            assertTrue(bush.getCloneItemStack(world.level, pos, world.level.getBlockState(pos)).is(berries), bush + " picked");
        }
    }

    @Test
    void anUnripeBushGivesNothing() {
        TestWorld world = new TestWorld();
        BlockPos pos = GROUND.above();
        world.place(GROUND, Blocks.GRASS_BLOCK);
        // Age 1 is below ripeness, so using the bush must drop nothing around it.
        world.level.setBlock(pos, ModBlocks.ETHER_BERRY_BUSH.get().defaultBlockState().setValue(SweetBerryBushBlock.AGE, 1), 3);
        world.use(pos);
        assertTrue(world.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1.0)).isEmpty());
    }

    @Test
    void radioactivePlantsArePlacedOnTheFalloutGround() {
        for (List<Supplier<Block>> plant : PLANTS) {
            TestWorld world = new TestWorld();
            world.place(GROUND, plant.get(1).get());
            world.hold(new ItemStack(plant.get(0).get()));
            world.use(GROUND);
            assertTrue(world.level.getBlockState(GROUND.above()).is(plant.get(0).get()), plant.get(0).get() + " placed");
        }
    }

    @Test
    void aRadioactivePlantStandsOnlyOnItsOwnGround() {
        TestWorld world = new TestWorld();
        int x = 0;
        for (List<Supplier<Block>> plant : PLANTS) {
            // Ground of the next row, wrapping through the modulo. Dead grass is tried on rooted
            // dirt, wilted lily on coarse dirt, and desert grass on radioactive dirt.
            Block otherGround = PLANTS.get((PLANTS.indexOf(plant) + 1) % PLANTS.size()).get(1).get();
            for (Block ground : new Block[]{Blocks.DIRT, otherGround}) {
                // x steps by 2 for each try, from 2 to 12, so the six placements use separate
                // spots in one world.
                BlockPos pos = new BlockPos(x += 2, 63, 0);
                world.place(pos, ground);
                world.hold(new ItemStack(plant.get(0).get()));
                world.use(pos);
                assertTrue(world.level.getBlockState(pos.above()).isAir(), plant.get(0).get() + " on " + ground);
            }
        }
    }

    @Test
    void theCreativeTabsListEveryItemTheModRegisters() {
        TestWorld world = new TestWorld();
        Set<Item> listed = new HashSet<>();
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            // Only tabs in the ethercraft namespace are built, so items the mod adds to vanilla
            // tabs do not count.
            if (!BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab).getNamespace().equals("ethercraft")) continue;
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(null, false, world.level.registryAccess()));
            tab.getDisplayItems().forEach(stack -> listed.add(stack.getItem()));
        }
        List<String> missing = new ArrayList<>();
        for (Item item : BuiltInRegistries.ITEM) {
            // Missing items are kept as strings so a failure lists them by name; an empty list
            // means each ethercraft item is in one of the mod's tabs.
            if (BuiltInRegistries.ITEM.getKey(item).getNamespace().equals("ethercraft") && !listed.contains(item)) missing.add(item.toString());
        }
        assertEquals(List.of(), missing);
    }
}
