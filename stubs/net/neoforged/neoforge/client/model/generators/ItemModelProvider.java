// Stand-in for NeoForge's ItemModelProvider: only what EtherCraft calls.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider extends ModelProvider<ItemModelBuilder> {
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, ITEM_FOLDER, ItemModelBuilder::new, existingFileHelper);
    }

    public ItemModelBuilder basicItem(Item item) { return basicItem(BuiltInRegistries.ITEM.getKey(item)); }

    public ItemModelBuilder basicItem(ResourceLocation item) { return flatItem(item, "item/generated"); }

    public ItemModelBuilder handheldItem(Item item) { return handheldItem(BuiltInRegistries.ITEM.getKey(item)); }

    public ItemModelBuilder handheldItem(ResourceLocation item) { return flatItem(item, "item/handheld"); }

    private ItemModelBuilder flatItem(ResourceLocation item, String parent) {
        return getBuilder(item.toString())
                .parent(new ModelFile.UncheckedModelFile(parent))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath(item.getNamespace(), "item/" + item.getPath()));
    }

    @Override
    public String getName() { return "Item Models: " + modid; }
}
