// Stand-in for Minecraft: a named-binary-tag value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface INBT {
    byte getId();
    default byte func_74732_a() { return getId(); }
    INBT copy();
    default INBT func_74737_b() { return copy(); }
    void write(DataOutput out) throws IOException;
}
