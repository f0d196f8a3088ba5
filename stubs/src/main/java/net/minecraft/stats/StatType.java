// Stand-in for Minecraft: StatType, a kind of statistic kept per block, item or name.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatType<T> {
    private final String name; private final Map<T, Stat<T>> stats = new HashMap<>();
    public StatType(String name) { this.name = name; }
    public String getName() { return name; }
    public Stat<T> get(T value) { return stats.computeIfAbsent(value, v -> new Stat<>(this, v)); }
    public Stat<T> func_199076_b(T value) { return get(value); }
    public boolean contains(T value) { return stats.containsKey(value); }
}
