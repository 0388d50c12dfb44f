// Stand-in for Minecraft's LootContextParamSet: only what EtherCraft calls. The parameters themselves are not modelled.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
}
