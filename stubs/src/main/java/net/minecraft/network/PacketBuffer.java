// Stand-in for Minecraft: PacketBuffer, an in-memory byte buffer with typed writes and reads (no netty).
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.util.math.BlockPos;

public class PacketBuffer {
    private byte[] data; private int writerIndex, readerIndex;
    public PacketBuffer() { data = new byte[64]; }
    public PacketBuffer(byte[] bytes) { data = bytes.clone(); writerIndex = bytes.length; }
    public PacketBuffer(PacketBuffer other) { this(other.toByteArray()); }
    public int readableBytes() { return writerIndex - readerIndex; }
    public boolean isReadable() { return readableBytes() > 0; }
    public byte[] toByteArray() { return Arrays.copyOfRange(data, readerIndex, writerIndex); }
    public int readerIndex() { return readerIndex; }
    public int writerIndex() { return writerIndex; }
    private void ensure(int n) { if (writerIndex + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + n)); }
    private void need(int n) { if (readableBytes() < n) throw new IndexOutOfBoundsException("read " + n + " bytes with " + readableBytes() + " left"); }
    public PacketBuffer writeByte(int b) { ensure(1); data[writerIndex++] = (byte) b; return this; }
    public byte readByte() { need(1); return data[readerIndex++]; }
    public short readUnsignedByte() { return (short) (readByte() & 0xFF); }
    public PacketBuffer writeBytes(byte[] b) { ensure(b.length); System.arraycopy(b, 0, data, writerIndex, b.length); writerIndex += b.length; return this; }
    public PacketBuffer readBytes(byte[] dst) { need(dst.length); System.arraycopy(data, readerIndex, dst, 0, dst.length); readerIndex += dst.length; return this; }
    public PacketBuffer writeBoolean(boolean b) { return writeByte(b ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }
    public PacketBuffer writeShort(int v) { writeByte(v >> 8); return writeByte(v); }
    public short readShort() { return (short) ((readUnsignedByte() << 8) | readUnsignedByte()); }
    public PacketBuffer writeInt(int v) { writeShort(v >> 16); return writeShort(v); }
    public int readInt() { return (readShort() << 16) | (readShort() & 0xFFFF); }
    public PacketBuffer writeLong(long v) { writeInt((int) (v >> 32)); return writeInt((int) v); }
    public long readLong() { return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL); }
    public PacketBuffer writeFloat(float f) { return writeInt(Float.floatToIntBits(f)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public PacketBuffer writeDouble(double d) { return writeLong(Double.doubleToLongBits(d)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }
    public PacketBuffer writeVarInt(int v) { while ((v & ~0x7F) != 0) { writeByte((v & 0x7F) | 0x80); v >>>= 7; } return writeByte(v); }
    public int readVarInt() { int v = 0, s = 0; byte b; do { b = readByte(); v |= (b & 0x7F) << s; s += 7; if (s > 35) throw new RuntimeException("VarInt too big"); } while ((b & 0x80) != 0); return v; }
    public PacketBuffer writeByteArray(byte[] b) { writeVarInt(b.length); return writeBytes(b); }
    public byte[] readByteArray() { byte[] b = new byte[readVarInt()]; readBytes(b); return b; }
    public PacketBuffer func_179250_a(byte[] b) { return writeByteArray(b); }
    public byte[] func_179251_a() { return readByteArray(); }
    /**
     * There is no length check here, while Minecraft throws when the encoded string exceeds 32767
     * bytes.
     */
    public PacketBuffer writeString(String s) { return writeByteArray(s.getBytes(StandardCharsets.UTF_8)); }
    /**
     * The limit is checked in chars after the whole array is read, while Minecraft checks the byte
     * length against max times four before decoding.
     */
    public String readString(int max) { String s = new String(readByteArray(), StandardCharsets.UTF_8); if (s.length() > max) throw new RuntimeException("string longer than " + max); return s; }
    public String readString() { return readString(32767); }
    public PacketBuffer func_180714_a(String s) { return writeString(s); }
    public String func_218666_n() { return readString(); }
    public PacketBuffer writeBlockPos(BlockPos p) { return writeLong(p.toLong()); }
    public BlockPos readBlockPos() { return BlockPos.fromLong(readLong()); }
    public PacketBuffer func_179255_a(BlockPos p) { return writeBlockPos(p); }
    public BlockPos func_179259_c() { return readBlockPos(); }
    public PacketBuffer writeCompoundTag(CompoundNBT nbt) {
        // The layout differs from Minecraft, which writes one zero byte for null and otherwise the
        // uncompressed tag with no length prefix, so bytes from one cannot be read by the other.
        if (nbt == null) return writeBoolean(false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { CompressedStreamTools.func_74799_a(nbt, out); } catch (Exception e) { throw new RuntimeException(e); }
        writeBoolean(true); return writeByteArray(out.toByteArray());
    }
    public CompoundNBT readCompoundTag() {
        if (!readBoolean()) return null;
        try { return CompressedStreamTools.func_74796_a(new ByteArrayInputStream(readByteArray())); } catch (Exception e) { throw new RuntimeException(e); }
    }
    public PacketBuffer func_150786_a(CompoundNBT nbt) { return writeCompoundTag(nbt); }
    public CompoundNBT func_150793_b() { return readCompoundTag(); }
}
