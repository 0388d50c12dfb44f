// Stand-in for Minecraft's ShortTag: only what EtherCraft calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag {
    private final short data;

    private ShortTag(short data) { this.data = data; }

    /**
     * No small-value cache, unlike vanilla.
     */
    public static ShortTag valueOf(short data) { return new ShortTag(data); }

    @Override
    public byte getId() { return TAG_SHORT; }

    @Override
    public Number getAsNumber() { return data; }

    @Override
    public void write(DataOutput output) throws IOException { output.writeShort(data); }

    @Override
    public String getAsString() { return data + "s"; }
}
