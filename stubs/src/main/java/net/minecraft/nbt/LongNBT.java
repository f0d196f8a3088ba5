// Stand-in for Minecraft: a long tag.
package net.minecraft.nbt;

public class LongNBT extends NumberNBT {
    public LongNBT(long v) { super(v); }
    public byte getId() { return 4; }
}
