/*
 * Generates item tags that put the mod's tools, trimmable armor, logs and planks into the matching
 * vanilla item tags. addTags runs once during data generation. Each tag call appends entries, so
 * vanilla's own members of those tags stay in place.
 */
package fr.melrotec.r3z0s.ethercraft.datagen;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.registry.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModItemTagProvider extends ItemTagsProvider {

    public ModItemTagProvider(PackOutput pOutput, CompletableFuture<HolderLookup.Provider> pLookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> pBlockTags, @Nullable ExistingFileHelper existingFileHelper) {
        super(pOutput, pLookupProvider, pBlockTags, "ethercraft", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider pProvider) {
        // Putting the tools in the vanilla tool tags lets any check on those tags treat them the
        // same as vanilla tools.
        tag(ItemTags.SWORDS).add(ModItems.SUPER_HECTOR_SWORD.get());
        tag(ItemTags.PICKAXES).add(ModItems.SUPER_HECTOR_PICKAXE.get());
        tag(ItemTags.SHOVELS).add(ModItems.SUPER_HECTOR_SHOVEL.get());
        tag(ItemTags.AXES).add(ModItems.SUPER_HECTOR_AXE.get());
        tag(ItemTags.HOES).add(ModItems.SUPER_HECTOR_HOE.get());
        // The four pieces must be in trimmable_armor for a smithing table to accept them as trim
        // bases, and the trimmed item models only show once a trim is applied.
        tag(ItemTags.TRIMMABLE_ARMOR)
                .add(ModItems.SUPER_HECTOR_HELMET.get())
                .add(ModItems.SUPER_HECTOR_CHESTPLATE.get())
                .add(ModItems.SUPER_HECTOR_LEGGINGS.get())
                .add(ModItems.SUPER_HECTOR_BOOTS.get());

        // The log blocks are tagged through their items, and logs_that_burn lets them burn as
        // furnace fuel and count among vanilla logs.
        tag(ItemTags.LOGS_THAT_BURN)
                .add(ModBlocks.RADIOACTIVE_DEAD_LOG.get().asItem())
                .add(ModBlocks.RADIOACTIVE_DEAD_WOOD.get().asItem())
                .add(ModBlocks.RADIOACTIVE_STRIPPED_DEAD_LOG.get().asItem())
                .add(ModBlocks.RADIOACTIVE_STRIPPED_DEAD_WOOD.get().asItem());

        // Putting the planks in the planks tag makes them usable wherever a vanilla recipe asks
        // for any planks.
        tag(ItemTags.PLANKS)
                .add(ModBlocks.RADIOACTIVE_DEAD_PLANKS.asItem());
    }
}
