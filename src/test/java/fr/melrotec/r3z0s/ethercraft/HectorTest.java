/*
 * Tests the Hector entity end to end in a TestWorld. Hectors are spawned from the egg and tamed
 * with 576 ether berries, fed one at a time. The tests cover riding, the sneak-use inventory and
 * its slot rules, item pickup and hopper output, damage and armour wear, and breeding. They also
 * check the death message and drops, saving and loading, and the client renderer. The spawn, tamed
 * and openInventory helpers give each test the same start. Storage is counted from slot 3, after
 * the armour, carpet and upgrade slots.
 */
package fr.melrotec.r3z0s.ethercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.melrotec.r3z0s.ethercraft.entity.ModEntities;
import fr.melrotec.r3z0s.ethercraft.entity.client.HectorModel;
import fr.melrotec.r3z0s.ethercraft.entity.client.HectorRenderer;
import fr.melrotec.r3z0s.ethercraft.entity.client.ModModelLayers;
import fr.melrotec.r3z0s.ethercraft.entity.custom.HectorEntity;
import fr.melrotec.r3z0s.ethercraft.registry.ModItems;
import fr.melrotec.r3z0s.ethercraft.screen.custom.HectorMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.HectorScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class HectorTest {
    /**
     * Each test spawns here or a few blocks east.
     */
    private static final BlockPos AT = new BlockPos(3, 0, 0);

    @Test
    void etherBerriesFedOneByOneTameHectorAt576() {
        TestWorld w = new TestWorld();
        HectorEntity hector = spawn(w, AT);
        w.hold(new ItemStack(ModItems.ETHER_BERRIES.get(), 576));
        // 575 feedings, one short of 576: not tame yet, one berry left, and the last message is
        // the progress key.
        for (int i = 0; i < 575; i++) hector.interact(w.player, InteractionHand.MAIN_HAND);
        assertFalse(hector.isTame());
        assertEquals(1, w.player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        assertEquals("message.ethercraft.tame_progress", w.player.getLastMessage().getString());

        // The 576th berry tames Hector and makes the feeding player its owner.
        hector.interact(w.player, InteractionHand.MAIN_HAND);
        assertTrue(hector.isTame());
        assertSame(w.player, hector.getOwner());
        assertTrue(w.player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
    }

    @Test
    void theTamingProgressOutlivesASaveAndReload() {
        TestWorld w = new TestWorld();
        HectorEntity hector = spawn(w, AT);
        w.hold(new ItemStack(ModItems.ETHER_BERRIES.get(), 576));
        for (int i = 0; i < 575; i++) hector.interact(w.player, InteractionHand.MAIN_HAND);

        // A fresh entity is loaded from the saved tag. One more berry completes the taming, which
        // shows the count of 575 was written and read back.
        HectorEntity loaded = ModEntities.HECTOR.get().create(w.level);
        loaded.load(hector.saveWithoutId(new CompoundTag()));
        loaded.interact(w.player, InteractionHand.MAIN_HAND);
        assertTrue(loaded.isTame());
    }

    @Test
    void aTamedHectorUsedByItsOwnerCarriesTheOwner() {
        TestWorld w = new TestWorld();
        HectorEntity hector = tamed(w, AT);
        // An owner using a tamed Hector with an empty hand mounts it, and Hector is not left
        // sitting.
        assertTrue(hector.interact(w.player, InteractionHand.MAIN_HAND).consumesAction());
        assertSame(hector, w.player.getVehicle());
        assertFalse(hector.isSitting());

        Vec3 start = hector.position();
        // zza is the rider's forward input. Held at 1 for 20 ticks, Hector must move more than
        // half a block, with the rider staying within half a block of it horizontally.
        w.player.zza = 1.0F;
        w.tick(20);
        assertTrue(hector.position().distanceTo(start) > 0.5, "Hector moved to " + hector.position());
        Vec3 apart = hector.position().subtract(w.player.position());
        assertEquals(0.0, Math.hypot(apart.x, apart.z), 0.5);
        assertSame(hector, w.player.getVehicle());
    }

    @Test
    void sneakUseOpensTheInventoryWhereArmourCarpetAndUpgradeChangeHector() {
        TestWorld w = new TestWorld();
        HectorEntity hector = tamed(w, AT);
        // A sneak-use on a tamed Hector opens both its menu and HectorScreen.
        assertTrue(openInventory(w, hector).consumesAction());
        assertInstanceOf(HectorScreen.class, TestWorld.screen());
        assertInstanceOf(HectorMenu.class, w.player.containerMenu);

        w.putInSlot(new ItemStack(ModItems.IRON_HECTOR_ARMOR.get()), 0);
        w.putInSlot(new ItemStack(Items.WHITE_CARPET), 1);
        w.putInSlot(new ItemStack(ModItems.SUPER_HECTOR_UPGRADE.get()), 2);
        // Slots 0, 1 and 2 are armour, carpet and upgrade, and each takes effect on the entity at
        // once. The upgrade makes hasChest true.
        assertSame(ModItems.IRON_HECTOR_ARMOR.get(), hector.getBodyArmorItem().getItem());
        assertEquals(DyeColor.WHITE, hector.getSwag());
        assertTrue(hector.hasChest());

        w.putInSlot(new ItemStack(Items.DIRT, 5), 3);
        assertEquals(5, hector.getInventory().getItem(3).getCount());
        // The dirt shows in both the entity's container and the screen's menu at slot 3.
        assertEquals(5, ((HectorScreen) TestWorld.screen()).getMenu().getSlot(3).getItem().getCount());
    }

    @Test
    void itemsNearATamedHectorGoToItsStorageAndOnIntoTheHopperBelow() {
        TestWorld w = new TestWorld();
        BlockPos far = new BlockPos(20, 0, 0);
        HectorEntity hector = tamed(w, far);
        // The dirt lands about 8 blocks east of Hector and must be drawn into its storage within 5
        // ticks.
        ItemEntity item = new ItemEntity(w.level, 28.5, 0.0, 0.5, new ItemStack(Items.DIRT, 10));
        w.level.addFreshEntity(item);
        w.tick(5);
        assertTrue(item.isRemoved());
        assertEquals(10, countIn(hector, Items.DIRT.getDefaultInstance()));

        // A hopper placed under Hector then takes all 10 out of storage within 8 ticks.
        HopperBlockEntity hopper = w.place(far.below(), Blocks.HOPPER);
        w.tick(8);
        assertEquals(0, countIn(hector, Items.DIRT.getDefaultInstance()));
        assertEquals(10, hopper.getItem(0).getCount());
    }

    @Test
    void aHitOnAnArmouredHectorDoesLessDamageAndWearsTheArmour() {
        TestWorld w = new TestWorld();
        HectorEntity bare = tamed(w, AT);
        HectorEntity armoured = tamed(w, AT.east(3));
        openInventory(w, armoured);
        w.putInSlot(new ItemStack(ModItems.IRON_HECTOR_ARMOR.get()), 0);

        // The bare Hector loses the full 10. The armoured one loses less, and its armour takes 10
        // points of wear.
        bare.hurt(hit(), 10.0F);
        armoured.hurt(hit(), 10.0F);
        assertEquals(bare.getMaxHealth() - 10.0F, bare.getHealth());
        assertTrue(armoured.getHealth() > bare.getHealth(), "armoured health " + armoured.getHealth());
        assertEquals(10, armoured.getBodyArmorItem().getDamageValue());
    }

    @Test
    void twoHectorsFedBlockBerriesMakeABabyHector() {
        TestWorld w = new TestWorld();
        HectorEntity a = spawn(w, AT);
        HectorEntity b = spawn(w, AT.east(2));
        // Two berries, one for each Hector, leaving the hand empty.
        w.hold(new ItemStack(ModItems.BLOCK_BERRIES.get(), 2));
        a.interact(w.player, InteractionHand.MAIN_HAND);
        b.interact(w.player, InteractionHand.MAIN_HAND);
        assertTrue(a.isInLove() && b.isInLove());
        assertTrue(w.player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());

        // The breed goal, which the stand-in keeps without running, makes the baby through this call.
        a.spawnChildFromBreeding(w.level, b);
        // Both parents plus the child make 3 Hectors in range, one of them a baby.
        List<HectorEntity> hectors = w.level.getEntitiesOfClass(HectorEntity.class, new AABB(AT).inflate(8.0));
        assertEquals(3, hectors.size());
        assertTrue(hectors.stream().anyMatch(HectorEntity::isBaby));
    }

    @Test
    void theOwnerIsToldWhenATamedHectorDies() {
        TestWorld w = new TestWorld();
        HectorEntity hector = tamed(w, AT);
        // 1000 damage kills it, and the owner's last message is the death key.
        hector.hurt(hit(), 1000.0F);
        assertTrue(hector.isDeadOrDying());
        assertEquals("message.ethercraft.hector_died", w.player.getLastMessage().getString());
    }

    @Test
    void aKilledHectorDropsWhatItsStorageHeld() {
        TestWorld w = new TestWorld();
        HectorEntity hector = tamed(w, AT);
        // The upgrade in slot 2 gives storage, so the 5 dirt in slot 3 must be among the drops
        // around the death spot.
        hector.getInventory().setItem(2, new ItemStack(ModItems.SUPER_HECTOR_UPGRADE.get()));
        hector.getInventory().setItem(3, new ItemStack(Items.DIRT, 5));
        hector.hurt(hit(), 1000.0F);
        List<ItemStack> dropped = w.level.getEntitiesOfClass(ItemEntity.class, new AABB(AT).inflate(2.0)).stream().map(ItemEntity::getItem).toList();
        assertTrue(dropped.stream().anyMatch(stack -> stack.is(Items.DIRT) && stack.getCount() == 5), dropped.toString());
    }

    @Test
    void theHostBuildsHectorsRendererWithItsModelAndLayers() {
        TestWorld w = new TestWorld();
        EntityType<HectorEntity> type = ModEntities.HECTOR.get();
        var models = Minecraft.getInstance().getEntityModels();
        // Builds every registered renderer from the entity models and a Font, then picks the one
        // for Hector's type.
        EntityRenderer<?> renderer = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(models, new Font())).get(type);
        HectorRenderer hectorRenderer = assertInstanceOf(HectorRenderer.class, renderer);
        assertInstanceOf(HectorModel.class, hectorRenderer.getModel());
        // The armour layer must bake with a child part named head.
        assertNotNull(models.bakeLayer(ModModelLayers.HECTOR_ARMOR).getChild("head"));

        HectorEntity hector = tamed(w, AT);
        // The texture is read before the carpet goes in, and afterwards it carries the white
        // colour suffix.
        String plain = hectorRenderer.getTextureLocation(hector).getPath();
        openInventory(w, hector);
        w.putInSlot(new ItemStack(Items.WHITE_CARPET), 1);
        assertEquals("textures/entity/hector/hector.png", plain);
        assertEquals("textures/entity/hector/hector_white.png", hectorRenderer.getTextureLocation(hector).getPath());
    }

    @Test
    void anUntamedHectorNeitherCarriesNorOpensItsInventory() {
        TestWorld w = new TestWorld();
        HectorEntity hector = spawn(w, AT);
        w.hold(ItemStack.EMPTY);
        // An untamed Hector returns PASS both to a plain use and to a sneak-use. No mount happens,
        // and the player keeps their own inventory menu.
        assertEquals(InteractionResult.PASS, hector.interact(w.player, InteractionHand.MAIN_HAND));
        assertNull(w.player.getVehicle());
        assertEquals(InteractionResult.PASS, openInventory(w, hector));
        assertSame(w.player.inventoryMenu, w.player.containerMenu);
    }

    @Test
    void theSlotsTakeOnlyTheirItemsAndTakingThemOutUndoesWhatTheyDid() {
        TestWorld w = new TestWorld();
        HectorEntity hector = tamed(w, AT);
        openInventory(w, hector);
        AbstractContainerMenu menu = w.player.containerMenu;
        // Carpet put on the armour slot and on storage slot 3 is refused, so both stay empty.
        w.putInSlot(new ItemStack(Items.WHITE_CARPET), 0);
        w.putInSlot(new ItemStack(Items.WHITE_CARPET), 3);
        assertTrue(hector.getInventory().getItem(0).isEmpty() && hector.getInventory().getItem(3).isEmpty());
        w.putInSlot(new ItemStack(Items.WHITE_CARPET), 1); // the carpet goes in its own slot
        w.putInSlot(new ItemStack(ModItems.IRON_HECTOR_ARMOR.get()), 0);
        w.putInSlot(new ItemStack(ModItems.SUPER_HECTOR_UPGRADE.get()), 2);
        w.putInSlot(new ItemStack(Items.DIRT, 5), 3);

        // Shift-clicking slots 0 to 2 takes armour, carpet and upgrade out. Without the upgrade
        // the storage is emptied and its 5 dirt lie nearby.
        for (int slot = 0; slot < 3; slot++) menu.clicked(slot, 0, ClickType.QUICK_MOVE, w.player);
        assertFalse(hector.isWearingBodyArmor());
        assertNull(hector.getSwag());
        assertFalse(hector.hasChest());
        assertTrue(hector.getInventory().getItem(3).isEmpty());
        List<ItemEntity> dropped = w.level.getEntitiesOfClass(ItemEntity.class, new AABB(AT).inflate(2.0));
        assertEquals(5, dropped.get(0).getItem().getCount());
    }

    @Test
    void theInventoryClosesWhenHectorDies() {
        TestWorld w = new TestWorld();
        HectorEntity hector = tamed(w, AT);
        openInventory(w, hector);
        // One tick with the menu open confirms it is Hector's. One tick after the death, the
        // player is back on their own menu and no screen is open.
        w.tick(1);
        assertInstanceOf(HectorMenu.class, w.player.containerMenu);
        hector.hurt(hit(), 1000.0F);
        w.tick(1);
        assertSame(w.player.inventoryMenu, w.player.containerMenu);
        assertNull(TestWorld.screen());
    }

    @Test
    void theMagnetKeepsUnlikeStacksApartAndADisabledHopperTakesNothing() {
        TestWorld w = new TestWorld();
        BlockPos far = new BlockPos(20, 0, 0);
        HectorEntity hector = tamed(w, far);
        // Same item plus a custom data mark, so isSameItemSameComponents tells the 7 plain and the
        // 3 marked apart in the counts.
        ItemStack marked = new ItemStack(Items.DIRT, 3);
        CompoundTag mark = new CompoundTag();
        mark.putString("mark", "kept");
        marked.set(DataComponents.CUSTOM_DATA, CustomData.of(mark));
        w.level.addFreshEntity(new ItemEntity(w.level, 24.5, 0.0, 0.5, new ItemStack(Items.DIRT, 7)));
        w.level.addFreshEntity(new ItemEntity(w.level, 24.5, 0.0, 2.5, marked.copy()));
        // The hopper below is set disabled with flags 3, so all 10 dirt stay in storage.
        w.level.setBlock(far.below(), Blocks.HOPPER.defaultBlockState().setValue(HopperBlock.ENABLED, false), 3);
        w.tick(10);
        assertEquals(7, countIn(hector, Items.DIRT.getDefaultInstance()));
        assertEquals(3, countIn(hector, marked));
    }

    @Test
    void aSavedAndReloadedHectorKeepsItsOwnerArmourCarpetAndStorage() {
        TestWorld w = new TestWorld();
        HectorEntity hector = tamed(w, AT);
        openInventory(w, hector);
        w.putInSlot(new ItemStack(ModItems.IRON_HECTOR_ARMOR.get()), 0);
        w.putInSlot(new ItemStack(Items.WHITE_CARPET), 1);
        w.putInSlot(new ItemStack(ModItems.SUPER_HECTOR_UPGRADE.get()), 2);
        w.putInSlot(new ItemStack(Items.DIRT, 5), 3);

        HectorEntity loaded = ModEntities.HECTOR.get().create(w.level);
        // Saves and loads into a new entity. Owner, armour, carpet, upgrade and the 5 stored dirt
        // must all survive.
        loaded.load(hector.saveWithoutId(new CompoundTag()));
        assertSame(w.player, loaded.getOwner());
        assertSame(ModItems.IRON_HECTOR_ARMOR.get(), loaded.getBodyArmorItem().getItem());
        assertEquals(DyeColor.WHITE, loaded.getSwag());
        assertTrue(loaded.hasChest());
        assertEquals(5, loaded.getInventory().getItem(3).getCount());
    }

    private static HectorEntity spawn(TestWorld w, BlockPos pos) {
        // The egg is used on the block at pos, and exactly one Hector must be found in that
        // block's box.
        w.hold(new ItemStack(ModItems.HECTOR_SPAWN_EGG.get()));
        w.use(pos);
        List<HectorEntity> found = w.level.getEntitiesOfClass(HectorEntity.class, new AABB(pos));
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static HectorEntity tamed(TestWorld w, BlockPos pos) {
        HectorEntity hector = spawn(w, pos);
        w.hold(new ItemStack(ModItems.ETHER_BERRIES.get(), 576));
        // 576 feedings tame it. The hand is then emptied so that later uses do not feed Hector
        // again.
        for (int i = 0; i < 576; i++) hector.interact(w.player, InteractionHand.MAIN_HAND);
        w.hold(ItemStack.EMPTY);
        return hector;
    }

    private static InteractionResult openInventory(TestWorld w, HectorEntity hector) {
        // Sneaking stays on for the rest of the test.
        w.player.setShiftKeyDown(true);
        return hector.interact(w.player, InteractionHand.MAIN_HAND);
    }

    private static int countIn(HectorEntity hector, ItemStack like) {
        int n = 0;
        // Starts at 3 because slots 0 to 2 hold armour, carpet and upgrade, and the rest is
        // storage.
        for (int i = 3; i < hector.getInventory().getContainerSize(); i++) {
            if (ItemStack.isSameItemSameComponents(hector.getInventory().getItem(i), like)) n += hector.getInventory().getItem(i).getCount();
        }
        return n;
    }

    private static DamageSource hit() {
        // Generic damage with zero exhaustion, built directly from a held DamageType instead of
        // the registry.
        return new DamageSource(Holder.direct(new DamageType("generic", 0.0F)));
    }
}
