/*
 * Generates item model JSON for the mod's items and for the inventory forms of its buttons,
 * fences, walls, doors and sapling. registerModels walks fixed lists of registry entries and hands
 * each one to a small helper. The helper picks a vanilla parent model and points a texture at
 * either the item's texture or its base block's texture. The four armor pieces go through
 * trimmedArmorItem instead, which reads the shared static trimMaterials map. It writes one trimmed
 * variant model per material and a base model that switches to those variants through trim_type
 * overrides. Textures resolve under the ethercraft namespace, and the parents come from the
 * minecraft namespace.
 */
package fr.melrotec.r3z0s.ethercraft.datagen;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.registry.ModItems;

import java.util.LinkedHashMap;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.armortrim.TrimMaterial;
import net.minecraft.world.item.armortrim.TrimMaterials;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.model.generators.ItemModelBuilder;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;

public class ModItemModelProvider extends ItemModelProvider {

    /**
     * Passes the fixed mod id, so every model this provider writes goes under the ethercraft
     * namespace.
     */
    public ModItemModelProvider(PackOutput output,  ExistingFileHelper existingFileHelper) {
        super(output, "ethercraft", existingFileHelper);
    }

    /**
     * Maps each vanilla trim material to the trim_type value written into armor overrides. The
     * LinkedHashMap keeps insertion order, so overrides come out in ascending value, from 0.1 for
     * quartz to 1.0 for amethyst. The map is static and filled once at class load, and every
     * instance shares it.
     */
    private static LinkedHashMap<ResourceKey<TrimMaterial>, Float> trimMaterials = new LinkedHashMap<>();

    static {
        // Values step by 0.1 per material, and the override predicate compares only this number,
        // so each material needs its own distinct value.
        trimMaterials.put(TrimMaterials.QUARTZ, 0.1F);
        trimMaterials.put(TrimMaterials.IRON, 0.2F);
        trimMaterials.put(TrimMaterials.NETHERITE, 0.3F);
        trimMaterials.put(TrimMaterials.REDSTONE, 0.4F);
        trimMaterials.put(TrimMaterials.COPPER, 0.5F);
        trimMaterials.put(TrimMaterials.GOLD, 0.6F);
        trimMaterials.put(TrimMaterials.EMERALD, 0.7F);
        trimMaterials.put(TrimMaterials.DIAMOND, 0.8F);
        trimMaterials.put(TrimMaterials.LAPIS, 0.9F);
        trimMaterials.put(TrimMaterials.AMETHYST, 1.0F);
    }

    /**
     * Each helper writes one model named after the entry's registry path. The listed entries must
     * therefore be registered, and their textures must be known to the ExistingFileHelper, or the
     * texture checks throw during generation.
     */
    @Override
    protected void registerModels() {
        // basicItem gives a flat item/generated model whose single layer is the item texture at
        // item/ plus the registry path.
        this.basicItem(ModItems.FLINT_AND_MINING_STEEL.get());
        this.basicItem(ModItems.FLINT_AND_BASE_STEEL.get());
        this.basicItem(ModItems.FLINT_AND_ETHER_STEEL.get());
        this.basicItem(ModItems.FLINT_AND_DORKO_STEEL.get());
        this.basicItem(ModItems.FLINT_AND_MELIODAS_STEEL.get());
        this.basicItem(ModItems.FLINT_AND_R3Z0S_STEEL.get());
        this.basicItem(ModItems.FLINT_AND_FALLOUT_STEEL.get());

        this.basicItem(ModItems.ETHERCOIN.get());
        this.basicItem(ModItems.MONEY.get());
        this.basicItem(ModItems.HECTOR.get());
        this.basicItem(ModItems.SUPER_ETHERCOAL.get());
        this.basicItem(ModItems.SUPER_HECTOR_MAGNET.get());

        // The spawn egg model only inherits the vanilla template_spawn_egg parent; no texture is
        // set here, so its look comes entirely from that parent.
        withExistingParent(ModItems.HECTOR_SPAWN_EGG.getId().getPath(),
                mcLoc("item/template_spawn_egg"));

        // Tools use handheldItem so they take the item/handheld display transforms instead of the
        // flat item ones.
        this.handheldItem(ModItems.SUPER_HECTOR_SWORD.get());
        this.handheldItem(ModItems.SUPER_HECTOR_PICKAXE.get());
        this.handheldItem(ModItems.SUPER_HECTOR_SHOVEL.get());
        this.handheldItem(ModItems.SUPER_HECTOR_AXE.get());
        this.handheldItem(ModItems.SUPER_HECTOR_HOE.get());
        this.handheldItem(ModItems.SUPER_HECTOR_HAMMER.get());

        // Only these four pieces take the trim path, and each one produces ten extra trimmed
        // models, one per entry in trimMaterials.
        trimmedArmorItem(ModItems.SUPER_HECTOR_HELMET);
        trimmedArmorItem(ModItems.SUPER_HECTOR_CHESTPLATE);
        trimmedArmorItem(ModItems.SUPER_HECTOR_LEGGINGS);
        trimmedArmorItem(ModItems.SUPER_HECTOR_BOOTS);

        // These items get plain flat models with no trim variants.
        this.basicItem(ModItems.IRON_HECTOR_ARMOR.get());
        this.basicItem(ModItems.GOLD_HECTOR_ARMOR.get());
        this.basicItem(ModItems.DIAMOND_HECTOR_ARMOR.get());
        this.basicItem(ModItems.NETHERITE_HECTOR_ARMOR.get());
        this.basicItem(ModItems.HECTOR_HECTOR_ARMOR.get());

        this.basicItem(ModItems.SUPER_HECTOR_DUST.get());
        this.basicItem(ModItems.SUPER_HECTOR_NUGGET.get());
        this.basicItem(ModItems.SUPER_HECTOR_INGOT.get());
        this.basicItem(ModItems.SUPER_POUSSIN_DUST.get());
        this.basicItem(ModItems.SUPER_POUSSIN_NUGGET.get());
        this.basicItem(ModItems.SUPER_POUSSIN_INGOT.get());
        this.basicItem(ModItems.SUPER_CARDANO_DUST.get());
        this.basicItem(ModItems.SUPER_CARDANO_NUGGET.get());
        this.basicItem(ModItems.SUPER_CARDANO_INGOT.get());
        this.basicItem(ModItems.SUPER_TRON_DUST.get());
        this.basicItem(ModItems.SUPER_TRON_NUGGET.get());
        this.basicItem(ModItems.SUPER_TRON_INGOT.get());
        this.basicItem(ModItems.SUPER_DOGECOIN_DUST.get());
        this.basicItem(ModItems.SUPER_DOGECOIN_NUGGET.get());
        this.basicItem(ModItems.SUPER_DOGECOIN_INGOT.get());
        this.basicItem(ModItems.SUPER_KAVA_DUST.get());
        this.basicItem(ModItems.SUPER_KAVA_NUGGET.get());
        this.basicItem(ModItems.SUPER_KAVA_INGOT.get());
        this.basicItem(ModItems.SUPER_APTOS_DUST.get());
        this.basicItem(ModItems.SUPER_APTOS_NUGGET.get());
        this.basicItem(ModItems.SUPER_APTOS_INGOT.get());
        this.basicItem(ModItems.SUPER_OSMOSIS_DUST.get());
        this.basicItem(ModItems.SUPER_OSMOSIS_NUGGET.get());
        this.basicItem(ModItems.SUPER_OSMOSIS_INGOT.get());
        this.basicItem(ModItems.SUPER_SOLANA_DUST.get());
        this.basicItem(ModItems.SUPER_SOLANA_NUGGET.get());
        this.basicItem(ModItems.SUPER_SOLANA_INGOT.get());
        this.basicItem(ModItems.SUPER_TETHER_DUST.get());
        this.basicItem(ModItems.SUPER_TETHER_NUGGET.get());
        this.basicItem(ModItems.SUPER_TETHER_INGOT.get());
        this.basicItem(ModItems.SUPER_TEZOS_DUST.get());
        this.basicItem(ModItems.SUPER_TEZOS_NUGGET.get());
        this.basicItem(ModItems.SUPER_TEZOS_INGOT.get());

        this.basicItem(ModItems.BLOCK_BERRIES.get());
        this.basicItem(ModItems.CRYPTO_BERRIES.get());
        this.basicItem(ModItems.ETHER_BERRIES.get());
        this.basicItem(ModItems.HASH_BERRIES.get());
        this.basicItem(ModItems.NODE_BERRIES.get());
        this.basicItem(ModItems.WEI_BERRIES.get());

        // Buttons, fences and walls reuse the base block's texture, so each pair must name a base
        // block whose texture exists at block/ plus its path.
        buttonItem(ModBlocks.SUPER_MINING_BUTTON, ModBlocks.SUPER_MINING_BLOCK);
        buttonItem(ModBlocks.SUPER_BASE_BUTTON, ModBlocks.SUPER_BASE_BLOCK);
        buttonItem(ModBlocks.SUPER_ETHER_BUTTON, ModBlocks.SUPER_ETHER_BLOCK);
        buttonItem(ModBlocks.SUPER_DORKO_BUTTON, ModBlocks.SUPER_DORKO_BLOCK);
        buttonItem(ModBlocks.SUPER_MELIODAS_BUTTON, ModBlocks.SUPER_MELIODAS_BLOCK);
        buttonItem(ModBlocks.SUPER_R3Z0S_BUTTON, ModBlocks.SUPER_R3Z0S_BLOCK);
        buttonItem(ModBlocks.SUPER_MELROTEC_BUTTON, ModBlocks.SUPER_MELROTEC_BLOCK);
        buttonItem(ModBlocks.SUPER_POUSSIN_BUTTON, ModBlocks.SUPER_POUSSIN_BLOCK);
        buttonItem(ModBlocks.SUPER_FALLOUT_BUTTON, ModBlocks.SUPER_FALLOUT_BLOCK);
        buttonItem(ModBlocks.RADIOACTIVE_DRIED_SALT_BUTTON, ModBlocks.RADIOACTIVE_DRIED_SALT);
        buttonItem(ModBlocks.RADIOACTIVE_DIRT_BUTTON, ModBlocks.RADIOACTIVE_DIRT);
        buttonItem(ModBlocks.RADIOACTIVE_GRAVEL_BUTTON, ModBlocks.RADIOACTIVE_GRAVEL);
        buttonItem(ModBlocks.RADIOACTIVE_ROOTED_DIRT_BUTTON, ModBlocks.RADIOACTIVE_ROOTED_DIRT);
        buttonItem(ModBlocks.RADIOACTIVE_COARSE_DIRT_BUTTON, ModBlocks.RADIOACTIVE_COARSE_DIRT);
        buttonItem(ModBlocks.RADIOACTIVE_DEAD_PLANKS_BUTTON, ModBlocks.RADIOACTIVE_DEAD_PLANKS);

        fenceItem(ModBlocks.SUPER_MINING_FENCE, ModBlocks.SUPER_MINING_BLOCK);
        fenceItem(ModBlocks.SUPER_BASE_FENCE, ModBlocks.SUPER_BASE_BLOCK);
        fenceItem(ModBlocks.SUPER_ETHER_FENCE, ModBlocks.SUPER_ETHER_BLOCK);
        fenceItem(ModBlocks.SUPER_DORKO_FENCE, ModBlocks.SUPER_DORKO_BLOCK);
        fenceItem(ModBlocks.SUPER_MELIODAS_FENCE, ModBlocks.SUPER_MELIODAS_BLOCK);
        fenceItem(ModBlocks.SUPER_R3Z0S_FENCE, ModBlocks.SUPER_R3Z0S_BLOCK);
        fenceItem(ModBlocks.SUPER_MELROTEC_FENCE, ModBlocks.SUPER_MELROTEC_BLOCK);
        fenceItem(ModBlocks.SUPER_POUSSIN_FENCE, ModBlocks.SUPER_POUSSIN_BLOCK);
        fenceItem(ModBlocks.SUPER_FALLOUT_FENCE, ModBlocks.SUPER_FALLOUT_BLOCK);
        fenceItem(ModBlocks.RADIOACTIVE_DRIED_SALT_FENCE, ModBlocks.RADIOACTIVE_DRIED_SALT);
        fenceItem(ModBlocks.RADIOACTIVE_DIRT_FENCE, ModBlocks.RADIOACTIVE_DIRT);
        fenceItem(ModBlocks.RADIOACTIVE_GRAVEL_FENCE, ModBlocks.RADIOACTIVE_GRAVEL);
        fenceItem(ModBlocks.RADIOACTIVE_ROOTED_DIRT_FENCE, ModBlocks.RADIOACTIVE_ROOTED_DIRT);
        fenceItem(ModBlocks.RADIOACTIVE_COARSE_DIRT_FENCE, ModBlocks.RADIOACTIVE_COARSE_DIRT);
        fenceItem(ModBlocks.RADIOACTIVE_DEAD_PLANKS_FENCE, ModBlocks.RADIOACTIVE_DEAD_PLANKS);

        wallItem(ModBlocks.SUPER_MINING_WALL, ModBlocks.SUPER_MINING_BLOCK);
        wallItem(ModBlocks.SUPER_BASE_WALL, ModBlocks.SUPER_BASE_BLOCK);
        wallItem(ModBlocks.SUPER_ETHER_WALL, ModBlocks.SUPER_ETHER_BLOCK);
        wallItem(ModBlocks.SUPER_DORKO_WALL, ModBlocks.SUPER_DORKO_BLOCK);
        wallItem(ModBlocks.SUPER_MELIODAS_WALL, ModBlocks.SUPER_MELIODAS_BLOCK);
        wallItem(ModBlocks.SUPER_R3Z0S_WALL, ModBlocks.SUPER_R3Z0S_BLOCK);
        wallItem(ModBlocks.SUPER_MELROTEC_WALL, ModBlocks.SUPER_MELROTEC_BLOCK);
        wallItem(ModBlocks.SUPER_POUSSIN_WALL, ModBlocks.SUPER_POUSSIN_BLOCK);
        wallItem(ModBlocks.SUPER_FALLOUT_WALL, ModBlocks.SUPER_FALLOUT_BLOCK);
        wallItem(ModBlocks.RADIOACTIVE_DRIED_SALT_WALL, ModBlocks.RADIOACTIVE_DRIED_SALT);
        wallItem(ModBlocks.RADIOACTIVE_DIRT_WALL, ModBlocks.RADIOACTIVE_DIRT);
        wallItem(ModBlocks.RADIOACTIVE_GRAVEL_WALL, ModBlocks.RADIOACTIVE_GRAVEL);
        wallItem(ModBlocks.RADIOACTIVE_ROOTED_DIRT_WALL, ModBlocks.RADIOACTIVE_ROOTED_DIRT);
        wallItem(ModBlocks.RADIOACTIVE_COARSE_DIRT_WALL, ModBlocks.RADIOACTIVE_COARSE_DIRT);
        wallItem(ModBlocks.RADIOACTIVE_DEAD_PLANKS_WALL, ModBlocks.RADIOACTIVE_DEAD_PLANKS);

        // Door items get a flat model whose texture is named after the door block's path, under
        // item/ rather than block/.
        this.basicItem(ModBlocks.SUPER_MINING_DOOR.asItem());
        this.basicItem(ModBlocks.SUPER_BASE_DOOR.asItem());
        this.basicItem(ModBlocks.SUPER_ETHER_DOOR.asItem());
        this.basicItem(ModBlocks.SUPER_DORKO_DOOR.asItem());
        this.basicItem(ModBlocks.SUPER_MELIODAS_DOOR.asItem());
        this.basicItem(ModBlocks.SUPER_R3Z0S_DOOR.asItem());
        this.basicItem(ModBlocks.SUPER_MELROTEC_DOOR.asItem());
        this.basicItem(ModBlocks.SUPER_POUSSIN_DOOR.asItem());
        this.basicItem(ModBlocks.SUPER_FALLOUT_DOOR.asItem());
        this.basicItem(ModBlocks.RADIOACTIVE_DRIED_SALT_DOOR.asItem());
        this.basicItem(ModBlocks.RADIOACTIVE_DIRT_DOOR.asItem());
        this.basicItem(ModBlocks.RADIOACTIVE_GRAVEL_DOOR.asItem());
        this.basicItem(ModBlocks.RADIOACTIVE_ROOTED_DIRT_DOOR.asItem());
        this.basicItem(ModBlocks.RADIOACTIVE_COARSE_DIRT_DOOR.asItem());
        this.basicItem(ModBlocks.RADIOACTIVE_DEAD_PLANKS_DOOR.asItem());

        // The sapling item reuses the sapling block's texture instead of an item texture.
        saplingItem(ModBlocks.RADIOACTIVE_DEAD_SAPLING);
    }

    /**
     * Builds a flat item model for a block's item and points layer0 at the block texture.
     * ResourceLocation.parse with no namespace resolves the parent to minecraft:item/generated.
     */
    private ItemModelBuilder saplingItem(DeferredBlock<Block> item){
        return this.withExistingParent(item.getId().getPath(),
                        ResourceLocation.parse("item/generated"))
                        .texture("layer0",
                                ResourceLocation.fromNamespaceAndPath("ethercraft", "block/" +
                                        item.getId().getPath()));
    }

    /**
     * Same shape as saplingItem, but it uses the item/handheld parent and a texture under item/
     * instead of block/.
     */
    private ItemModelBuilder handheldItem(DeferredItem<?> item){
        return this.withExistingParent(item.getId().getPath(),
                        ResourceLocation.parse("item/handheld"))
                        .texture("layer0",
                                ResourceLocation.fromNamespaceAndPath("ethercraft", "item/" +
                                        item.getId().getPath()));
    }

    /**
     * For one armor piece, writes one trimmed model per trim material. It also adds one override
     * per material to the piece's base model, which swaps to that trimmed model once the trim_type
     * property reaches the material's value.
     */
    private void trimmedArmorItem(DeferredItem<ArmorItem> itemDeferredItem) {
        final String MOD_ID = "ethercraft";

        // The pattern match yields the equipment slot; if the item is not an ArmorItem at runtime,
        // nothing is generated for it.
        if(itemDeferredItem.asItem() instanceof ArmorItem armorItem) {
            trimMaterials.forEach((trimMaterial, value) -> {
                float trimValue = value;

                // The slot picks the word used in trim texture names, such as helmet. Any other
                // slot yields an empty string, which gives a path starting with
                // trims/items/_trim_.
                String armorType = switch (armorItem.getEquipmentSlot()) {
                    case HEAD -> "helmet";
                    case CHEST -> "chestplate";
                    case LEGS -> "leggings";
                    case FEET -> "boots";
                    default -> "";
                };

                // The item's string form is taken as its id and parsed below, so it must be a
                // valid resource location string or ResourceLocation.parse throws.
                String armorItemPath = "" + armorItem;
                // With helmet and quartz this is trims/items/helmet_trim_quartz, which parses with
                // no namespace into minecraft:trims/items/helmet_trim_quartz.
                String trimPath = "trims/items/" + armorType + "_trim_" + trimMaterial.location().getPath();
                // For an item whose string form is ns:name, this gives ns:name_quartz_trim, the
                // name of the trimmed variant model written below.
                String currentTrimName = armorItemPath + "_" + trimMaterial.location().getPath() + "_trim";
                // armorItemResLoc supplies the namespace and path for the base texture, and
                // trimNameResLoc supplies them for the override's target model.
                ResourceLocation armorItemResLoc = ResourceLocation.parse(armorItemPath);
                ResourceLocation trimResLoc = ResourceLocation.parse(trimPath);
                ResourceLocation trimNameResLoc = ResourceLocation.parse(currentTrimName);


                // This is used for making the ExistingFileHelper acknowledge that this texture exist, so this will
                // avoid an IllegalArgumentException
                existingFileHelper.trackGenerated(trimResLoc, PackType.CLIENT_RESOURCES, ".png", "textures");

                // Trimmed armorItem
                this.getBuilder(currentTrimName)
                        .parent(new ModelFile.UncheckedModelFile("item/generated"))
                        .texture("layer0", armorItemResLoc.getNamespace()+":item/"+armorItemResLoc.getPath())
                        .texture("layer1", trimResLoc);

                // The same path maps to the same builder on every iteration. The loop therefore
                // leaves one base model holding one override per material, in map order, each
                // pointing at namespace:item/ plus the trimmed name. layer0 is set to the same
                // texture each time.
                this.withExistingParent(itemDeferredItem.getId().getPath(),
                                mcLoc("item/generated"))
                        .override()
                        .model(new ModelFile.UncheckedModelFile(trimNameResLoc.getNamespace() + ":item/" + trimNameResLoc.getPath()))
                        .predicate(mcLoc("trim_type"), trimValue).end()
                        .texture("layer0",
                                ResourceLocation.fromNamespaceAndPath("ethercraft", "item/" +
                                        itemDeferredItem.getId().getPath()));
            });

        }
    }

    /**
     * The vanilla button_inventory parent names its texture variable texture, and this fills it
     * with the base block's texture.
     */
    public void buttonItem(DeferredBlock<Block> block, DeferredBlock<Block> baseBlock) {
        this.withExistingParent(block.getId().getPath(), mcLoc("block/button_inventory"))
                .texture("texture", ResourceLocation.fromNamespaceAndPath("ethercraft", "block/" +
                        baseBlock.getId().getPath()));
    }

    /**
     * Same pattern with fence_inventory, whose texture variable is also named texture.
     */
    public void fenceItem(DeferredBlock<Block> block, DeferredBlock<Block> baseBlock) {
        this.withExistingParent(block.getId().getPath(), mcLoc("block/fence_inventory"))
                .texture("texture", ResourceLocation.fromNamespaceAndPath("ethercraft", "block/" +
                        baseBlock.getId().getPath()));
    }

    /**
     * wall_inventory names its variable wall, so the key differs from the button and fence
     * helpers. A different key would leave the parent's variable unfilled.
     */
    public void wallItem(DeferredBlock<Block> block, DeferredBlock<Block> baseBlock) {
        this.withExistingParent(block.getId().getPath(), mcLoc("block/wall_inventory"))
                .texture("wall", ResourceLocation.fromNamespaceAndPath("ethercraft", "block/" +
                        baseBlock.getId().getPath()));
    }
}
