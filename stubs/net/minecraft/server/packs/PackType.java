// Stand-in for Minecraft's PackType: only what EtherCraft calls.
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES,
    SERVER_DATA
}
