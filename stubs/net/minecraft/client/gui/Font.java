// Stand-in for Minecraft's Font: only what EtherCraft calls.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    /**
     * Every character counts a fixed six pixels here; Minecraft's Font measures each glyph's own
     * width.
     */
    public int width(String text) {
        if (text == null) return 0;
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) i++; // formatting code: no width
            else n++;
        }
        return n * CHAR_WIDTH;
    }

    public int width(FormattedText text) { return width(text.getString()); }

    public String plainSubstrByWidth(String text, int maxWidth) {
        int i = 0;
        while (i < text.length() && width(text.substring(0, i + 1)) <= maxWidth) i++;
        return text.substring(0, i);
    }
}
