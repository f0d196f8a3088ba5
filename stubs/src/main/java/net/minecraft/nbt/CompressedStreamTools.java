// Stand-in for Minecraft: reads and writes compound tags as (gzipped) binary NBT.
package net.minecraft.nbt;

import java.io.*;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools {
    public static CompoundNBT readCompressed(InputStream in) throws IOException { return read(new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)))); }
    public static CompoundNBT func_74796_a(InputStream in) throws IOException { return readCompressed(in); }
    public static void writeCompressed(CompoundNBT c, OutputStream out) throws IOException {
        DataOutputStream o = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out)));
        write(c, o); o.close();
    }
    public static void func_74799_a(CompoundNBT c, OutputStream out) throws IOException { writeCompressed(c, out); }
    public static void write(CompoundNBT c, DataOutput o) throws IOException { o.writeByte(10); o.writeUTF(""); c.write(o); }
    public static CompoundNBT read(DataInput in) throws IOException {
        if (in.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        return (CompoundNBT) readTag(10, in, 0);
    }
    static INBT readTag(int id, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        switch (id) {
            case 1: return new ByteNBT(in.readByte());
            case 2: return new ShortNBT(in.readShort());
            case 3: return new IntNBT(in.readInt());
            case 4: return new LongNBT(in.readLong());
            case 5: return new FloatNBT(in.readFloat());
            case 6: return new DoubleNBT(in.readDouble());
            case 8: return new StringNBT(in.readUTF());
            case 11: { int[] a = new int[in.readInt()]; for (int i = 0; i < a.length; i++) a[i] = in.readInt(); return new IntArrayNBT(a); }
            case 9: {
                int t = in.readByte(), n = in.readInt();
                ListNBT l = new ListNBT();
                for (int i = 0; i < n; i++) l.add(readTag(t, in, depth + 1));
                return l;
            }
            case 10: {
                CompoundNBT c = new CompoundNBT();
                for (int t; (t = in.readByte()) != 0; ) { String k = in.readUTF(); c.put(k, readTag(t, in, depth + 1)); }
                return c;
            }
            // Byte arrays (7) and long arrays (12) land here and throw, unlike vanilla, which
            // reads both.
            default: throw new IOException("Unknown tag type " + id);
        }
    }
}
