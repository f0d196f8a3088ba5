// Stand-in for Minecraft: a short tag.
package net.minecraft.nbt;

public class ShortNBT extends NumberNBT {
    public ShortNBT(short v) { super(v); }
    public byte getId() { return 2; }
}
