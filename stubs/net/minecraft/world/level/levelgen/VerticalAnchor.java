// Stand-in for Minecraft's VerticalAnchor: only what EtherCraft calls.
package net.minecraft.world.level.levelgen;

public interface VerticalAnchor {
    static VerticalAnchor absolute(int y) {
        return new Absolute(y);
    }

    record Absolute(int y) implements VerticalAnchor {
    }
}
