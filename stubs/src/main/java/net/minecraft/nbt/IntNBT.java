// Stand-in for Minecraft: a int tag.
package net.minecraft.nbt;

public class IntNBT extends NumberNBT {
    public IntNBT(int v) { super(v); }
    public byte getId() { return 3; }
}
