/*
 * Holds block tag keys in the ethercraft namespace. createTag only builds a key, so which blocks
 * belong to each tag is set by tag data, not here.
 */
package fr.melrotec.r3z0s.ethercraft.util;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModTags {
    public static class Blocks {
        public static final TagKey<Block> NEEDS_HECTOR_TOOL = createTag("needs_hector_tool");
        public static final TagKey<Block> INCORRECT_FOR_HECTOR_TOOL = createTag("incorrect_for_hector_tool");

        private static TagKey<Block> createTag(String name) {
            return TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("ethercraft", name));
        }
    }
}
