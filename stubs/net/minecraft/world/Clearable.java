// Stand-in for Minecraft's Clearable: only what EtherCraft calls.
package net.minecraft.world;

public interface Clearable {
    void clearContent();
}
