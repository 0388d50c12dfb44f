// Stand-in for Minecraft's HolderOwner: only what EtherCraft calls.
package net.minecraft.core;

public interface HolderOwner<T> {
}
