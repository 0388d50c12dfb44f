// Stand-in for Minecraft's WoodType: only what EtherCraft calls.
package net.minecraft.world.level.block.state.properties;

public record WoodType(String name, BlockSetType setType) {
    public static final WoodType ACACIA = new WoodType("acacia", new BlockSetType("acacia", true));
}
