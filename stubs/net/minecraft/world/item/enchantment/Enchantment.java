// Stand-in for Minecraft's Enchantment: only what EtherCraft calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

// A datapack entry in the game; here only its description.
public record Enchantment(Component description) {
}
