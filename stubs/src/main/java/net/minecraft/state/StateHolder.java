// Stand-in for Minecraft: StateHolder, an immutable set of property values owned by a block (states are interned per container).
package net.minecraft.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class StateHolder<O, S extends StateHolder<O, S>> {
    protected final O owner;
    protected final Map<IProperty<?>, Comparable<?>> values;
    StateContainer<O, S> container;
    protected StateHolder(O owner, Map<IProperty<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }
    public Collection<IProperty<?>> getProperties() { return values.keySet(); }
    public Map<IProperty<?>, Comparable<?>> getValues() { return values; }
    public <T extends Comparable<T>> boolean has(IProperty<T> p) { return values.containsKey(p); }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T get(IProperty<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + owner);
        return (T) v;
    }
    public <T extends Comparable<T>> T func_177229_b(IProperty<T> p) { return get(p); }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S with(IProperty<T> p, V v) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + owner);
        if (!p.getAllowedValues().contains(v)) throw new IllegalArgumentException("Cannot set property " + p + " to " + v + " on " + owner);
        if (v.equals(values.get(p))) return (S) this;
        Map<IProperty<?>, Comparable<?>> m = new LinkedHashMap<>(values); m.put(p, v);
        // Unseen combinations are created here on demand, while Minecraft only looks up states it
        // built in advance.
        return container.state(m);
    }
    public <T extends Comparable<T>, V extends T> S func_206870_a(IProperty<T> p, V v) { return with(p, v); }
    public <T extends Comparable<T>> S cycle(IProperty<T> p) {
        List<T> all = new ArrayList<>(p.getAllowedValues());
        return with(p, all.get((all.indexOf(get(p)) + 1) % all.size()));
    }
    public <T extends Comparable<T>> S cycleValue(IProperty<T> p) { return cycle(p); }
    @Override public String toString() { return owner + (values.isEmpty() ? "" : values.toString()); }
}
