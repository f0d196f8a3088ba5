// Stand-in for Minecraft: a float tag.
package net.minecraft.nbt;

public class FloatNBT extends NumberNBT {
    public FloatNBT(float v) { super(v); }
    public byte getId() { return 5; }
}
