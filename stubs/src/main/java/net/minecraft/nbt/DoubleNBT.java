// Stand-in for Minecraft: a double tag.
package net.minecraft.nbt;

public class DoubleNBT extends NumberNBT {
    public DoubleNBT(double v) { super(v); }
    public byte getId() { return 6; }
}
