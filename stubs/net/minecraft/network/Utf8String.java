// Stand-in for Minecraft's Utf8String: only what EtherCraft calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

public class Utf8String {
    // A VarInt byte length, then the UTF-8 bytes.
    public static String read(ByteBuf buf, int maxLength) {
        int bytes = VarInt.read(buf);
        // Failures are plain RuntimeExceptions here; the game throws Netty's DecoderException when
        // reading and EncoderException when writing.
        if (bytes < 0 || bytes > maxLength * 3) throw new RuntimeException("Bad string length " + bytes + " (max " + maxLength * 3 + ")");
        if (bytes > buf.readableBytes()) throw new RuntimeException("Not enough bytes for a string of " + bytes);
        String s = buf.toString(buf.readerIndex(), bytes, StandardCharsets.UTF_8);
        buf.skipBytes(bytes);
        if (s.length() > maxLength) throw new RuntimeException("String longer than " + maxLength);
        return s;
    }

    public static void write(ByteBuf buf, CharSequence s, int maxLength) {
        if (s.length() > maxLength) throw new RuntimeException("String too big (" + s.length() + " > " + maxLength + ")");
        byte[] bytes = s.toString().getBytes(StandardCharsets.UTF_8);
        VarInt.write(buf, bytes.length);
        buf.writeBytes(bytes);
    }
}
