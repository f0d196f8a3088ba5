// Stand-in for Minecraft: a compound tag, a map of named tags with defaults for absent keys.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class CompoundNBT implements INBT {
    final Map<String, INBT> m = new HashMap<>();
    public byte getId() { return 10; }
    public Set<String> keySet() { return m.keySet(); }
    public Set<String> func_150296_c() { return keySet(); }
    public int size() { return m.size(); }
    public boolean isEmpty() { return m.isEmpty(); }
    public INBT put(String k, INBT v) { if (v == null) throw new IllegalArgumentException("Invalid null NBT value with key " + k); return m.put(k, v); }
    public INBT func_218657_a(String k, INBT v) { return put(k, v); }
    public void putByte(String k, byte v) { m.put(k, new ByteNBT(v)); }
    public void putInt(String k, int v) { m.put(k, new IntNBT(v)); }
    public void putLong(String k, long v) { m.put(k, new LongNBT(v)); }
    public void putDouble(String k, double v) { m.put(k, new DoubleNBT(v)); }
    public void putString(String k, String v) { m.put(k, new StringNBT(v)); }
    public void putBoolean(String k, boolean v) { putByte(k, (byte) (v ? 1 : 0)); }
    public void putIntArray(String k, int[] v) { m.put(k, new IntArrayNBT(v)); }
    public int[] getIntArray(String k) { return m.get(k) instanceof IntArrayNBT t ? t.getIntArray() : new int[0]; }
    public void func_74774_a(String k, byte v) { putByte(k, v); }
    public void func_74783_a(String k, int[] v) { putIntArray(k, v); }
    public void func_74768_a(String k, int v) { putInt(k, v); }
    public void func_74772_a(String k, long v) { putLong(k, v); }
    public void func_74780_a(String k, double v) { putDouble(k, v); }
    public void func_74778_a(String k, String v) { putString(k, v); }
    public void func_74757_a(String k, boolean v) { putBoolean(k, v); }
    public INBT get(String k) { return m.get(k); }
    public INBT func_74781_a(String k) { return get(k); }
    public byte getTagId(String k) { INBT t = m.get(k); return t == null ? 0 : t.getId(); }
    public boolean contains(String k) { return m.containsKey(k); }
    public boolean func_74764_b(String k) { return contains(k); }
    public boolean contains(String k, int type) { int t = getTagId(k); return t == type || (type == 99 && t >= 1 && t <= 6); }
    public boolean func_150297_b(String k, int type) { return contains(k, type); }
    private NumberNBT num(String k) { return m.get(k) instanceof NumberNBT n ? n : null; }
    public byte getByte(String k) { NumberNBT n = num(k); return n == null ? 0 : n.getByte(); }
    public short getShort(String k) { NumberNBT n = num(k); return n == null ? 0 : n.getShort(); }
    public int getInt(String k) { NumberNBT n = num(k); return n == null ? 0 : n.getInt(); }
    public long getLong(String k) { NumberNBT n = num(k); return n == null ? 0 : n.getLong(); }
    public float getFloat(String k) { NumberNBT n = num(k); return n == null ? 0 : n.getFloat(); }
    public double getDouble(String k) { NumberNBT n = num(k); return n == null ? 0 : n.getDouble(); }
    public boolean getBoolean(String k) { return getByte(k) != 0; }
    public String getString(String k) { return m.get(k) instanceof StringNBT s ? s.getString() : ""; }
    public CompoundNBT getCompound(String k) { return m.get(k) instanceof CompoundNBT c ? c : new CompoundNBT(); }
    public ListNBT getList(String k, int type) { return m.get(k) instanceof ListNBT l && (l.isEmpty() || l.getTagType() == type) ? l : new ListNBT(); }
    public int func_74762_e(String k) { return getInt(k); }
    public long func_74763_f(String k) { return getLong(k); }
    public double func_74769_h(String k) { return getDouble(k); }
    public boolean func_74767_n(String k) { return getBoolean(k); }
    public String func_74779_i(String k) { return getString(k); }
    public CompoundNBT func_74775_l(String k) { return getCompound(k); }
    public ListNBT func_150295_c(String k, int type) { return getList(k, type); }
    public void remove(String k) { m.remove(k); }
    public void func_82580_o(String k) { remove(k); }
    public CompoundNBT merge(CompoundNBT o) {
        for (Map.Entry<String, INBT> e : o.m.entrySet()) {
            if (e.getValue() instanceof CompoundNBT c && m.get(e.getKey()) instanceof CompoundNBT mine) mine.merge(c);
            else m.put(e.getKey(), e.getValue().copy());
        }
        return this;
    }
    public CompoundNBT copy() { CompoundNBT c = new CompoundNBT(); m.forEach((k, v) -> c.m.put(k, v.copy())); return c; }
    public CompoundNBT func_74737_b() { return copy(); }
    public void write(DataOutput o) throws IOException {
        for (Map.Entry<String, INBT> e : m.entrySet()) { o.writeByte(e.getValue().getId()); o.writeUTF(e.getKey()); e.getValue().write(o); }
        o.writeByte(0);
    }
    public boolean equals(Object o) { return o instanceof CompoundNBT c && c.m.equals(m); }
    public int hashCode() { return m.hashCode(); }
    public String toString() {
        return m.entrySet().stream().map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : StringNBT.quote(e.getKey())) + ":" + e.getValue())
            .collect(Collectors.joining(",", "{", "}"));
    }
}
