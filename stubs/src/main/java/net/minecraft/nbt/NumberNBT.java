// Stand-in for Minecraft: base of the numeric tags.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public abstract class NumberNBT implements INBT {
    final Number v;
    NumberNBT(Number v) { this.v = v; }
    public INBT copy() { return this; }
    public byte getByte() { return v.byteValue(); }
    public short getShort() { return v.shortValue(); }
    /**
     * Number's conversions truncate toward zero, so a double tag of -1.5 gives -1 here, while
     * Minecraft's double and float tags floor it to -2.
     */
    public int getInt() { return v.intValue(); }
    public long getLong() { return v.longValue(); }
    public float getFloat() { return v.floatValue(); }
    public double getDouble() { return v.doubleValue(); }
    public byte func_150290_f() { return getByte(); }
    public short func_150289_e() { return getShort(); }
    public int func_150287_d() { return getInt(); }
    public long func_150291_c() { return getLong(); }
    public float func_150288_h() { return getFloat(); }
    public double func_150286_g() { return getDouble(); }
    public void write(DataOutput o) throws IOException {
        switch (getId()) {
            case 1 -> o.writeByte(v.byteValue()); case 2 -> o.writeShort(v.shortValue()); case 3 -> o.writeInt(v.intValue());
            case 4 -> o.writeLong(v.longValue()); case 5 -> o.writeFloat(v.floatValue()); default -> o.writeDouble(v.doubleValue());
        }
    }
    public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NumberNBT) o).v.equals(v); }
    public int hashCode() { return v.hashCode() * 31 + getId(); }
    public String toString() { return v + new String[]{"", "b", "s", "", "L", "f", "d"}[getId()]; }
}
