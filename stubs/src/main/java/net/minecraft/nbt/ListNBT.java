// Stand-in for Minecraft: a list tag, a live list of tags of one type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ListNBT extends AbstractList<INBT> implements INBT {
    final List<INBT> l = new ArrayList<>();
    byte type;
    public byte getId() { return 9; }
    public int getTagType() { return l.isEmpty() ? 0 : type; }
    public int size() { return l.size(); }
    public INBT get(int i) { return l.get(i); }
    public INBT set(int i, INBT t) { check(t); return l.set(i, t); }
    public void add(int i, INBT t) { check(t); l.add(i, t); }
    public INBT remove(int i) { return l.remove(i); }
    private void check(INBT t) {
        if (t.getId() == 0) throw new UnsupportedOperationException("end tag");
        if (!l.isEmpty() && type != t.getId()) throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type);
        type = t.getId();
    }
    public CompoundNBT getCompound(int i) { return i >= 0 && i < l.size() && l.get(i) instanceof CompoundNBT c ? c : new CompoundNBT(); }
    public CompoundNBT func_150305_b(int i) { return getCompound(i); }
    public int getInt(int i) { return i >= 0 && i < l.size() && l.get(i) instanceof IntNBT n ? n.getInt() : 0; }
    public String getString(int i) { return i >= 0 && i < l.size() ? (l.get(i) instanceof StringNBT s ? s.getString() : l.get(i).toString()) : ""; }
    public ListNBT copy() { ListNBT r = new ListNBT(); r.type = type; for (INBT t : l) r.l.add(t.copy()); return r; }
    public ListNBT func_74737_b() { return copy(); }
    public void write(DataOutput o) throws IOException {
        o.writeByte(l.isEmpty() ? 0 : type); o.writeInt(l.size());
        for (INBT t : l) t.write(o);
    }
    public String toString() { return l.stream().map(Object::toString).collect(Collectors.joining(",", "[", "]")); }
}
