// Stand-in for Minecraft: a byte tag.
package net.minecraft.nbt;

public class ByteNBT extends NumberNBT {
    public ByteNBT(byte v) { super(v); }
    public byte getId() { return 1; }
}
