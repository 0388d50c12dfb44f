// Stand-in for Minecraft's TrimMaterial: only what EtherCraft calls.
package net.minecraft.world.item.armortrim;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

// A datapack entry in the game; here its asset name, ingredient, model index and description.
public record TrimMaterial(String assetName, Holder<Item> ingredient, float itemModelIndex, Component description) {
}
