// Stand-in for Minecraft: Property, the common base of block state properties.
package net.minecraft.state;

import java.util.Collection;
import java.util.List;

/**
 * There is no equals or hashCode, so properties compare by identity, while Minecraft compares name
 * and value class.
 */
public abstract class Property<T extends Comparable<T>> implements IProperty<T> {
    private final String name; private final Class<T> cls; private final List<T> values;
    protected Property(String name, Class<T> cls, List<T> values) { this.name = name; this.cls = cls; this.values = List.copyOf(values); }
    public String getName() { return name; }
    public Collection<T> getAllowedValues() { return values; }
    public Class<T> getValueClass() { return cls; }
    @Override public String toString() { return name; }
}
