// Stand-in for Minecraft: StateContainer, the properties of a block and its interned states.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class StateContainer<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final List<IProperty<?>> properties;
    private final BiFunction<O, Map<IProperty<?>, Comparable<?>>, S> factory;
    private final Map<Map<IProperty<?>, Comparable<?>>, S> states = new HashMap<>();
    private final S base;
    protected StateContainer(O owner, List<IProperty<?>> properties, BiFunction<O, Map<IProperty<?>, Comparable<?>>, S> factory) {
        this.owner = owner; this.properties = List.copyOf(properties); this.factory = factory;
        Map<IProperty<?>, Comparable<?>> m = new LinkedHashMap<>();
        for (IProperty<?> p : properties) m.put(p, p.getAllowedValues().iterator().next());
        // States are created lazily on first request, while Minecraft builds every combination of
        // values up front.
        base = state(m);
    }
    S state(Map<IProperty<?>, Comparable<?>> m) {
        S s = states.get(m);
        if (s == null) { Map<IProperty<?>, Comparable<?>> k = Collections.unmodifiableMap(new LinkedHashMap<>(m)); s = factory.apply(owner, k); s.container = this; states.put(k, s); }
        return s;
    }
    public S getBaseState() { return base; }
    public O getOwner() { return owner; }
    public Collection<IProperty<?>> getProperties() { return properties; }
    public IProperty<?> getProperty(String name) { for (IProperty<?> p : properties) if (p.getName().equals(name)) return p; return null; }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner; private final List<IProperty<?>> properties = new ArrayList<>();
        public Builder(O owner) { this.owner = owner; }
        public Builder<O, S> add(IProperty<?>... ps) {
            // Only duplicate names are rejected, while Minecraft also rejects invalid names and
            // properties with fewer than two values.
            for (IProperty<?> p : ps) { if (getProp(p.getName()) != null) throw new IllegalArgumentException("Duplicate property " + p.getName()); properties.add(p); }
            return this;
        }
        public Builder<O, S> func_206894_a(IProperty<?>... ps) { return add(ps); }
        private IProperty<?> getProp(String n) { for (IProperty<?> p : properties) if (p.getName().equals(n)) return p; return null; }
        public StateContainer<O, S> create(BiFunction<O, Map<IProperty<?>, Comparable<?>>, S> factory) { return new StateContainer<>(owner, properties, factory); }
    }
}
