// Stand-in for Minecraft's DoubleTag: only what EtherCraft calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag {
    private final double data;

    private DoubleTag(double data) { this.data = data; }

    /**
     * Always a new instance; Minecraft reuses one for zero.
     */
    public static DoubleTag valueOf(double data) { return new DoubleTag(data); }

    @Override
    public byte getId() { return TAG_DOUBLE; }

    @Override
    public Number getAsNumber() { return data; }

    @Override
    public void write(DataOutput output) throws IOException { output.writeDouble(data); }

    @Override
    public String getAsString() { return data + "d"; }
}
