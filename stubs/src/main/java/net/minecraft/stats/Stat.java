// Stand-in for Minecraft: Stat, one statistic (a stat type applied to a value).
package net.minecraft.stats;

import java.util.Objects;

public class Stat<T> {
    private final StatType<T> type; private final T value;
    protected Stat(StatType<T> type, T value) { this.type = type; this.value = value; }
    public StatType<T> getType() { return type; }
    public T getValue() { return value; }
    @Override public boolean equals(Object o) { return o instanceof Stat<?> s && s.type == type && Objects.equals(s.value, value); }
    @Override public int hashCode() { return 31 * type.hashCode() + Objects.hashCode(value); }
    @Override public String toString() { return type.getName() + ":" + value; }
}
