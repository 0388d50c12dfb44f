// Stand-in for Minecraft's HasCustomInventoryScreen: only what EtherCraft calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public interface HasCustomInventoryScreen {
    void openCustomInventoryScreen(Player player);
}
