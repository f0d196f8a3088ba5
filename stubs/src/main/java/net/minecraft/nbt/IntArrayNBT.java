// Stand-in for Minecraft: an int array tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * Unlike Minecraft's int array tag, this one is not also a list of int tags.
 */
public class IntArrayNBT implements INBT {
    private final int[] a;
    public IntArrayNBT(int[] a) { this.a = a; }
    public byte getId() { return 11; }
    public INBT copy() { return new IntArrayNBT(a.clone()); }
    public int[] getIntArray() { return a; }
    public void write(DataOutput o) throws IOException { o.writeInt(a.length); for (int i : a) o.writeInt(i); }
    public boolean equals(Object o) { return o instanceof IntArrayNBT t && Arrays.equals(t.a, a); }
    public int hashCode() { return Arrays.hashCode(a); }
    public String toString() { return Arrays.stream(a).mapToObj(String::valueOf).collect(Collectors.joining(",", "[I;", "]")); }
}
