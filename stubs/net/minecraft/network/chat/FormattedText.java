// Stand-in for Minecraft's FormattedText: only what EtherCraft calls.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
