// Stand-in for Minecraft's NbtIo: only what EtherCraft calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import javax.annotation.Nullable;

public class NbtIo {
    // The network form: the type byte, then the unnamed payload (nothing more for TAG_END, i.e. null).
    public static void writeAnyTag(@Nullable Tag tag, DataOutput output) throws IOException {
        output.writeByte(tag == null ? Tag.TAG_END : tag.getId());
        if (tag != null) tag.write(output);
    }

    @Nullable
    public static Tag readAnyTag(DataInput input) throws IOException {
        byte type = input.readByte();
        return type == Tag.TAG_END ? null : read(type, input, 0);
    }

    private static Tag read(byte type, DataInput in, int depth) throws IOException {
        // Only nesting depth is limited in this stub; the game also caps the total bytes read, so
        // a wide payload that passes here can fail there.
        if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        switch (type) {
            case Tag.TAG_BYTE: return ByteTag.valueOf(in.readByte());
            case Tag.TAG_SHORT: return ShortTag.valueOf(in.readShort());
            case Tag.TAG_INT: return IntTag.valueOf(in.readInt());
            case Tag.TAG_LONG: return LongTag.valueOf(in.readLong());
            case Tag.TAG_FLOAT: return FloatTag.valueOf(in.readFloat());
            case Tag.TAG_DOUBLE: return DoubleTag.valueOf(in.readDouble());
            case Tag.TAG_STRING: return StringTag.valueOf(in.readUTF());
            case Tag.TAG_INT_ARRAY: {
                int[] data = new int[in.readInt()];
                for (int i = 0; i < data.length; i++) data[i] = in.readInt();
                return new IntArrayTag(data);
            }
            case Tag.TAG_LIST: {
                byte element = in.readByte();
                int size = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) list.add(read(element, in, depth + 1));
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag compound = new CompoundTag();
                for (byte t; (t = in.readByte()) != Tag.TAG_END; ) {
                    String key = in.readUTF();
                    compound.put(key, read(t, in, depth + 1));
                }
                return compound;
            }
            // Byte arrays and long arrays end here as unknown types in this stub, while the game
            // reads them.
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }
}
