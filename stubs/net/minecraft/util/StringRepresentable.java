// Stand-in for Minecraft's StringRepresentable: only what EtherCraft calls.
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
