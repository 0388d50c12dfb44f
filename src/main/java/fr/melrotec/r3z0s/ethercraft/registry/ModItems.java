/*
 * Declares the ethercraft items as static DeferredItem handles on one shared DeferredRegister, so
 * each item is built only when the item registry event runs, and other code reaches it through the
 * handle's get(). Each entry pairs a lowercase registry path with either a supplier or a function
 * that receives fresh Item.Properties. The supplier chooses the item class and its settings: tool
 * tier and attack attributes, armor material and slot, stack limit, food values, or the block the
 * item places. Block-placing items read their block handle inside the supplier, which relies on
 * blocks being registered before items. Several entries are anonymous subclasses whose only change
 * is a tooltip that shows a short hint until Shift is held and fuller lines while it is.
 */
package fr.melrotec.r3z0s.ethercraft.registry;

import fr.melrotec.r3z0s.ethercraft.entity.ModEntities;
import fr.melrotec.r3z0s.ethercraft.item.ModArmorMaterials;
import fr.melrotec.r3z0s.ethercraft.item.ModFoodProperties;
import fr.melrotec.r3z0s.ethercraft.item.ModToolTiers;
import fr.melrotec.r3z0s.ethercraft.item.custom.BuilderCardItem;
import fr.melrotec.r3z0s.ethercraft.item.custom.FlamingFuelItem;
import fr.melrotec.r3z0s.ethercraft.item.custom.FluidCardItem;
import fr.melrotec.r3z0s.ethercraft.item.custom.FriedEggItem;
import fr.melrotec.r3z0s.ethercraft.item.custom.HammerItem;
import fr.melrotec.r3z0s.ethercraft.item.custom.HectorArmorItem;
import fr.melrotec.r3z0s.ethercraft.item.custom.ModsArmorMaterials;
import fr.melrotec.r3z0s.ethercraft.item.custom.QuarryCardItem;
import fr.melrotec.r3z0s.ethercraft.item.custom.SuperHectorMagnetItem;
import fr.melrotec.r3z0s.ethercraft.item.custom.SuperStorageUltimateBlockItem;
import fr.melrotec.r3z0s.ethercraft.item.flint_and_R3Z0S_steel;
import fr.melrotec.r3z0s.ethercraft.item.flint_and_base_steel;
import fr.melrotec.r3z0s.ethercraft.item.flint_and_dorko_steel;
import fr.melrotec.r3z0s.ethercraft.item.flint_and_ether_steel;
import fr.melrotec.r3z0s.ethercraft.item.flint_and_fallout_steel;
import fr.melrotec.r3z0s.ethercraft.item.flint_and_meliodas_steel;
import fr.melrotec.r3z0s.ethercraft.item.flint_and_mining_steel;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static constants. Field initializers run in declaration order when the class is first
 * loaded, and they only queue suppliers on the register; no item object is constructed at that
 * point.
 */
public class ModItems {
    /**
     * The namespace given here becomes the first half of every id below, so "money" becomes
     * ethercraft:money. Entries are created only after this register is attached to the mod event
     * bus. Calling get() on any handle before the item registry event has fired fails, because the
     * item does not exist yet. A path used twice on this register is rejected with an exception
     * when the class initializes.
     */
    public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("ethercraft");

    /**
     * Constructor references serve as suppliers, so each flint_and_* class needs a no-argument
     * constructor that builds its own properties. The handle is typed as plain Item, so get()
     * returns an Item, and callers must cast to reach class-specific methods.
     */
    public static final DeferredItem<Item> FLINT_AND_MINING_STEEL = ModItems.REGISTRY.register("flint_and_mining_steel",
            flint_and_mining_steel::new);
    public static final DeferredItem<Item> FLINT_AND_BASE_STEEL = ModItems.REGISTRY.register("flint_and_base_steel",
            flint_and_base_steel::new);
    public static final DeferredItem<Item> FLINT_AND_ETHER_STEEL = ModItems.REGISTRY.register("flint_and_ether_steel",
            flint_and_ether_steel::new);
    public static final DeferredItem<Item> FLINT_AND_DORKO_STEEL = ModItems.REGISTRY.register("flint_and_dorko_steel",
            flint_and_dorko_steel::new);
    public static final DeferredItem<Item> FLINT_AND_MELIODAS_STEEL = ModItems.REGISTRY.register("flint_and_meliodas_steel",
            flint_and_meliodas_steel::new);
    /**
     * The path stays lowercase even though the class name has capitals. Resource location paths
     * accept only lowercase letters, digits and a few symbols, and an uppercase path throws when
     * the id is built.
     */
    public static final DeferredItem<Item> FLINT_AND_R3Z0S_STEEL = ModItems.REGISTRY.register("flint_and_r3z0s_steel",
            flint_and_R3Z0S_steel::new);
    public static final DeferredItem<Item> FLINT_AND_FALLOUT_STEEL = ModItems.REGISTRY.register("flint_and_fallout_steel",
            flint_and_fallout_steel::new);


    /**
     * Plain items with default properties: a stack limit of 64, no durability, and no behaviour
     * beyond the base Item class.
     */
    public static final DeferredItem<Item> ETHERCOIN = REGISTRY.register("ethercoin", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> MONEY = REGISTRY.register("money", () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> HECTOR = REGISTRY.register("hector", () -> new Item(new Item.Properties()));


    //SUPER HECTOR ITEMS
    public static final DeferredItem<SwordItem> SUPER_HECTOR_SWORD = ModItems.REGISTRY.register("super_hector_sword",
            () -> new SwordItem(ModToolTiers.HECTOR, new Item.Properties().
                    attributes(SwordItem.createAttributes(ModToolTiers.HECTOR, 10, 10.0f))));

    /**
     * The attribute helpers turn the tier and two numbers into modifiers. The damage modifier is
     * the given value plus the tier's attack damage bonus, and the speed value is added to the
     * player's base attack speed of 4.0, so 10.0f yields 14. The sword above follows the same rule
     * through its integer-damage overload. Because every helper reads ModToolTiers.HECTOR,
     * changing that tier shifts the damage of all six tools at once.
     */
    public static final DeferredItem<PickaxeItem> SUPER_HECTOR_PICKAXE = ModItems.REGISTRY.register("super_hector_pickaxe",
            () -> new PickaxeItem(ModToolTiers.HECTOR, new Item.Properties().
                    attributes(PickaxeItem.createAttributes(ModToolTiers.HECTOR, 10.0f, 10.0f))));

    public static final DeferredItem<ShovelItem> SUPER_HECTOR_SHOVEL = ModItems.REGISTRY.register("super_hector_shovel",
            () -> new ShovelItem(ModToolTiers.HECTOR, new Item.Properties().
                    attributes(ShovelItem.createAttributes(ModToolTiers.HECTOR, 10.0f, 10.0f))));

    public static final DeferredItem<AxeItem> SUPER_HECTOR_AXE = ModItems.REGISTRY.register("super_hector_axe",
            () -> new AxeItem(ModToolTiers.HECTOR, new Item.Properties().
                    attributes(AxeItem.createAttributes(ModToolTiers.HECTOR, 10.0f, 10.0f))));

    public static final DeferredItem<HoeItem> SUPER_HECTOR_HOE = ModItems.REGISTRY.register("super_hector_hoe",
            () -> new HoeItem(ModToolTiers.HECTOR, new Item.Properties().
                    attributes(HoeItem.createAttributes(ModToolTiers.HECTOR, 10.0f, 10.0f))));

    /**
     * HammerItem is given pickaxe attributes, so with the same 10.0f arguments its damage and
     * speed match the pickaxe exactly. Any difference between the two comes from HammerItem's own
     * code, not from these attributes.
     */
    public static final DeferredItem<HammerItem> SUPER_HECTOR_HAMMER = ModItems.REGISTRY.register("super_hector_hammer",
            () -> new HammerItem(ModToolTiers.HECTOR, new Item.Properties().
                    attributes(PickaxeItem.createAttributes(ModToolTiers.HECTOR, 10.0f, 10.0f))));

    //ARMOR
    public static final DeferredItem<ArmorItem> SUPER_HECTOR_HELMET = REGISTRY.register("super_hector_helmet",
            () -> new HectorArmorItem(ModArmorMaterials.HECTOR_ARMOR_MATERIAL, ArmorItem.Type.HELMET, new Item.Properties()));
    /**
     * HectorArmorItem is accepted where DeferredItem<ArmorItem> is declared, so it extends
     * ArmorItem. The four slot pieces share ModArmorMaterials.HECTOR_ARMOR_MATERIAL and differ
     * only by Type, which decides the slot they are worn in. Their properties set no durability
     * here.
     */
    public static final DeferredItem<ArmorItem> SUPER_HECTOR_CHESTPLATE = REGISTRY.register("super_hector_chestplate",
            () -> new HectorArmorItem(ModArmorMaterials.HECTOR_ARMOR_MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final DeferredItem<ArmorItem> SUPER_HECTOR_LEGGINGS = REGISTRY.register("super_hector_leggings",
            () -> new HectorArmorItem(ModArmorMaterials.HECTOR_ARMOR_MATERIAL, ArmorItem.Type.LEGGINGS, new Item.Properties()));
    public static final DeferredItem<ArmorItem> SUPER_HECTOR_BOOTS = REGISTRY.register("super_hector_boots",
            () -> new HectorArmorItem(ModArmorMaterials.HECTOR_ARMOR_MATERIAL, ArmorItem.Type.BOOTS, new Item.Properties()));

    //HECTOR ARMORS
    public static final DeferredItem<Item> IRON_HECTOR_ARMOR = REGISTRY.registerItem("iron_hector_armor",
            properties -> new HectorArmorItem(ModsArmorMaterials.IRON,
                    ArmorItem.Type.BODY, properties.durability(1000)));
    /**
     * registerItem hands the lambda a fresh Item.Properties built by the register, so the lambda
     * only adds to it. durability(1000) sets the maximum damage to 1000 and also caps the stack at
     * one. These entries use ModsArmorMaterials, a different class from the ModArmorMaterials used
     * by the slot pieces above. Type.BODY targets the body equipment slot rather than one of the
     * four player armour slots.
     */
    public static final DeferredItem<Item> GOLD_HECTOR_ARMOR = REGISTRY.registerItem("gold_hector_armor",
            properties -> new HectorArmorItem(ModsArmorMaterials.GOLD,
                    ArmorItem.Type.BODY, properties.durability(1000)));
    public static final DeferredItem<Item> DIAMOND_HECTOR_ARMOR = REGISTRY.registerItem("diamond_hector_armor",
            properties -> new HectorArmorItem(ModsArmorMaterials.DIAMOND,
                    ArmorItem.Type.BODY, properties.durability(1000)));
    public static final DeferredItem<Item> NETHERITE_HECTOR_ARMOR = REGISTRY.registerItem("netherite_hector_armor",
            properties -> new HectorArmorItem(ModsArmorMaterials.NETHERITE,
                    ArmorItem.Type.BODY, properties.durability(1000)));
    /**
     * Unlike the four body pieces above, this entry goes through register with plain properties,
     * so no durability is set here. Its handle is typed ArmorItem rather than Item, so get()
     * returns an ArmorItem without a cast.
     */
    public static final DeferredItem<ArmorItem> HECTOR_HECTOR_ARMOR = REGISTRY.register("hector_hector_armor",
            () -> new HectorArmorItem(ModsArmorMaterials.HECTOR_ARMOR,
                    ArmorItem.Type.BODY, new Item.Properties()));

    //ITEM
    public static final DeferredItem<Item> SUPER_ETHERCOAL = REGISTRY.register("super_ethercoal",
            () -> new FlamingFuelItem(new Item.Properties(), 72000));

    /**
     * stacksTo(1) limits every stack of this item to a single item; the three card items below use
     * the same limit.
     */
    public static final DeferredItem<Item> SUPER_HECTOR_MAGNET = REGISTRY.register("super_hector_magnet",
    () -> new SuperHectorMagnetItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> QUARRY_CARD = REGISTRY.register("quarry_card",
            () -> new QuarryCardItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> BUILDER_CARD = REGISTRY.register("builder_card",
            () -> new BuilderCardItem(new Item.Properties().stacksTo(1)));

    public static final DeferredItem<Item> FLUID_CARD = REGISTRY.register("fluid_card",
            () -> new FluidCardItem(new Item.Properties().stacksTo(1)));

    /**
     * DeferredSpawnEggItem receives the entity handle rather than a resolved EntityType, so the
     * entity type need not exist yet when this item is built. The two hex integers are the egg's
     * base and spot tint colours in RGB.
     */
    public static final DeferredItem<Item> HECTOR_SPAWN_EGG = REGISTRY.register("hector_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.HECTOR, 0x1E90FF, 0xFFFF00, new Item.Properties()) {
                // The anonymous subclass exists only to replace this method; all other spawn egg
                // behaviour is inherited unchanged.
                @Override
                public void appendHoverText(ItemStack pStack, @Nullable TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    // Screen.hasShiftDown reads the live keyboard state each time the tooltip is
                    // built, so the text switches as Shift is pressed or released. Screen is a
                    // client class, so this path works only where a client is present.
                    if (Screen.hasShiftDown()){
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.hector_spawn_egg.tooltip"));
                    }else {
                        // Without Shift, only the shared hint is added. This key is common to the
                        // spawn egg and the upgrade item, while the fried egg and each berry use
                        // their own hint keys. A key missing from the language file is shown as
                        // the raw key text.
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.common.hold_shift"));
                    }

                    // The super call comes after the custom lines, so anything the parent class
                    // appends appears below them. Moving the call first would change the order of
                    // the tooltip lines.
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            });

    /**
     * A plain Item differing only in its tooltip. It needs an anonymous subclass because
     * Item.Properties offers no way to set tooltip text.
     */
    public static final DeferredItem<Item> SUPER_HECTOR_UPGRADE = REGISTRY.register("super_hector_upgrade",
            () -> new Item(new Item.Properties()) {
                @Override
                public void appendHoverText(ItemStack pStack, @Nullable TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    if (Screen.hasShiftDown()){
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.super_hector_upgrade.tooltip"));
                    }else {
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.common.hold_shift"));
                    }

                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            });

    //EARTH ELEMENTS
    public static final DeferredItem<Item> SUPER_HECTOR_DUST = ModItems.REGISTRY.register("super_hector_dust",
            () -> new Item(new Item.Properties()));
    /**
     * Each material below follows the same triple of dust, nugget and ingot, all default-property
     * items that differ only by id. This class defines no link between the three forms.
     */
    public static final DeferredItem<Item> SUPER_HECTOR_NUGGET = ModItems.REGISTRY.register("super_hector_nugget",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_HECTOR_INGOT = ModItems.REGISTRY.register("super_hector_ingot",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> SUPER_POUSSIN_DUST = ModItems.REGISTRY.register("super_poussin_dust",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_POUSSIN_NUGGET = ModItems.REGISTRY.register("super_poussin_nugget",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_POUSSIN_INGOT = ModItems.REGISTRY.register("super_poussin_ingot",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> SUPER_CARDANO_DUST = ModItems.REGISTRY.register("super_cardano_dust",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_CARDANO_NUGGET = ModItems.REGISTRY.register("super_cardano_nugget",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_CARDANO_INGOT = ModItems.REGISTRY.register("super_cardano_ingot",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> SUPER_TRON_DUST = ModItems.REGISTRY.register("super_tron_dust",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_TRON_NUGGET = ModItems.REGISTRY.register("super_tron_nugget",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_TRON_INGOT = ModItems.REGISTRY.register("super_tron_ingot",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> SUPER_DOGECOIN_DUST = ModItems.REGISTRY.register("super_dogecoin_dust",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_DOGECOIN_NUGGET = ModItems.REGISTRY.register("super_dogecoin_nugget",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_DOGECOIN_INGOT = ModItems.REGISTRY.register("super_dogecoin_ingot",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> SUPER_KAVA_DUST = ModItems.REGISTRY.register("super_kava_dust",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_KAVA_NUGGET = ModItems.REGISTRY.register("super_kava_nugget",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_KAVA_INGOT = ModItems.REGISTRY.register("super_kava_ingot",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> SUPER_APTOS_DUST = ModItems.REGISTRY.register("super_aptos_dust",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_APTOS_NUGGET = ModItems.REGISTRY.register("super_aptos_nugget",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_APTOS_INGOT = ModItems.REGISTRY.register("super_aptos_ingot",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> SUPER_OSMOSIS_DUST = ModItems.REGISTRY.register("super_osmosis_dust",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_OSMOSIS_NUGGET = ModItems.REGISTRY.register("super_osmosis_nugget",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_OSMOSIS_INGOT = ModItems.REGISTRY.register("super_osmosis_ingot",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> SUPER_SOLANA_DUST = ModItems.REGISTRY.register("super_solana_dust",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_SOLANA_NUGGET = ModItems.REGISTRY.register("super_solana_nugget",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_SOLANA_INGOT = ModItems.REGISTRY.register("super_solana_ingot",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> SUPER_TETHER_DUST = ModItems.REGISTRY.register("super_tether_dust",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_TETHER_NUGGET = ModItems.REGISTRY.register("super_tether_nugget",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_TETHER_INGOT = ModItems.REGISTRY.register("super_tether_ingot",
            () -> new Item(new Item.Properties()));

    public static final DeferredItem<Item> SUPER_TEZOS_DUST = ModItems.REGISTRY.register("super_tezos_dust",
            () -> new Item(new Item.Properties()));
    public static final DeferredItem<Item> SUPER_TEZOS_NUGGET = ModItems.REGISTRY.register("super_tezos_nugget",
            () -> new Item(new Item.Properties()));
    /**
     * Last material triple. A new material needs three entries with paths unique on this register,
     * plus model and language assets; without them the item renders with the missing-model texture
     * and shows a raw key as its name.
     */
    public static final DeferredItem<Item> SUPER_TEZOS_INGOT = ModItems.REGISTRY.register("super_tezos_ingot",
            () -> new Item(new Item.Properties()));

    //NOURITURE
    public static final DeferredItem<Item> FRIED_EGG = REGISTRY.register("fried_egg",
            () -> new FriedEggItem(new Item.Properties().
                    food(ModFoodProperties.FRIED_EGG)) {
                // FriedEggItem is subclassed anonymously to add the tooltip, so it cannot be
                // final. Its own appendHoverText, if it has one, still runs through the super call
                // below.
                @Override
                public void appendHoverText(ItemStack pStack, @Nullable TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    // Holding Shift adds two detail lines.
                    if (Screen.hasShiftDown()){
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.fried_egg.tooltip"));
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.fried_egg.tooltip2"));
                        // A third line is added only when the flag passed in is the
                        // TooltipFlag.ADVANCED constant itself, the constant that stands for
                        // advanced tooltips.
                        if (TooltipFlag.ADVANCED == pTooltipFlag){
                            pTooltipComponents.add(Component.translatable("tooltip.ethercraft.fried_egg.tooltip3"));
                        }

                    }else {
                        // This item uses its own hint key, not the common hold_shift key shared by
                        // the spawn egg and the upgrade item.
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.common_fried_egg.hold_shift"));
                    }
                    // Placed last so the lines added by FriedEggItem, if any, follow the custom
                    // ones.
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            });

    //BERRIES
    public static final DeferredItem<Item> BLOCK_BERRIES = REGISTRY.register("block_berries",
            () -> new ItemNameBlockItem(ModBlocks.BLOCK_BERRY_BUSH.get(),
                    new Item.Properties().food(ModFoodProperties.BLOCK_BERRY)) {
                // Same Shift pattern as the items above. The detail keys for this berry end in
                // block_berries.tooltip and block_berries1.tooltip, not the tooltip2 suffix the
                // fried egg uses, so new keys must match the language file exactly.
                @Override
                public void appendHoverText(ItemStack pStack, @Nullable TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    if (Screen.hasShiftDown()){
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.block_berries.tooltip"));
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.block_berries1.tooltip"));

                    }else {
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.common_block_berries.hold_shift"));
                    }
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            });

    /**
     * ItemNameBlockItem places the given bush block when used on a block and shows this item's own
     * name rather than the block's; the food property lets it be eaten otherwise.
     * ModBlocks...get() runs inside the supplier, at item registration, after blocks are
     * registered. Moving that call into the field initializer itself would fail, because the block
     * would not exist yet.
     */
    public static final DeferredItem<Item> CRYPTO_BERRIES = REGISTRY.register("crypto_berries",
            () -> new ItemNameBlockItem(ModBlocks.CRYPTO_BERRY_BUSH.get(),
                    new Item.Properties().food(ModFoodProperties.CRYPTO_BERRY)) {
                @Override
                public void appendHoverText(ItemStack pStack, @Nullable TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    // Crypto berries add one detail line with Shift held; the block and ether
                    // berries add two.
                    if (Screen.hasShiftDown()){
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.crypto_berries.tooltip"));

                    }else {
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.common_crypto_berries.hold_shift"));
                    }
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            });

    /**
     * Uses ModFoodProperties.ETHER_BERRY and ETHER_BERRY_BUSH. Every berry pairs its own food
     * values with its own bush, so copying an entry means changing both references.
     */
    public static final DeferredItem<Item> ETHER_BERRIES = REGISTRY.register("ether_berries",
            () -> new ItemNameBlockItem(ModBlocks.ETHER_BERRY_BUSH.get(),
                    new Item.Properties().food(ModFoodProperties.ETHER_BERRY)) {
                @Override
                public void appendHoverText(ItemStack pStack, @Nullable TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    // Two detail lines, keyed ether_berries.tooltip and ether_berries1.tooltip,
                    // following the block berries' naming.
                    if (Screen.hasShiftDown()){
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.ether_berries.tooltip"));
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.ether_berries1.tooltip"));

                    }else {
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.common_ether_berries.hold_shift"));
                    }
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            });

    /**
     * Hash berries follow the one-line pattern of the crypto berries, with their own hint key
     * under common_hash_berries.
     */
    public static final DeferredItem<Item> HASH_BERRIES = REGISTRY.register("hash_berries",
            () -> new ItemNameBlockItem(ModBlocks.HASH_BERRY_BUSH.get(),
                    new Item.Properties().food(ModFoodProperties.HASH_BERRY)) {
                @Override
                public void appendHoverText(ItemStack pStack, @Nullable TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    if (Screen.hasShiftDown()){
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.hash_berries.tooltip"));

                    }else {
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.common_hash_berries.hold_shift"));
                    }
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            });

    /**
     * Node berries, same one-line structure; the hint key is common_node_berries.hold_shift,
     * unique to this item.
     */
    public static final DeferredItem<Item> NODE_BERRIES = REGISTRY.register("node_berries",
            () -> new ItemNameBlockItem(ModBlocks.NODE_BERRY_BUSH.get(),
                    new Item.Properties().food(ModFoodProperties.NODE_BERRY)) {
                @Override
                public void appendHoverText(ItemStack pStack, @Nullable TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    if (Screen.hasShiftDown()){
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.node_berries.tooltip"));

                    }else {
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.common_node_berries.hold_shift"));
                    }
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            });

    /**
     * Last berry entry. It shares the one-line tooltip layout and has its own food values and bush
     * block.
     */
    public static final DeferredItem<Item> WEI_BERRIES = REGISTRY.register("wei_berries",
            () -> new ItemNameBlockItem(ModBlocks.WEI_BERRY_BUSH.get(),
                    new Item.Properties().food(ModFoodProperties.WEI_BERRY)) {
                @Override
                public void appendHoverText(ItemStack pStack, @Nullable TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
                    if (Screen.hasShiftDown()){
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.wei_berries.tooltip"));

                    }else {
                        pTooltipComponents.add(Component.translatable("tooltip.ethercraft.common_wei_berries.hold_shift"));
                    }
                    // As in every override here, the parent's lines are appended after the custom
                    // ones.
                    super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);
                }
            });

    //SPECIFIC ITEM
    public static final DeferredItem<SuperStorageUltimateBlockItem> SUPER_STORAGE_ULTIMATE = REGISTRY.register("super_storage_ultimate",
            () -> new SuperStorageUltimateBlockItem(ModBlocks.SUPER_STORAGE_ULTIMATE.get(),
                    new Item.Properties()));
}
