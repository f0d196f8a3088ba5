// Stand-in for Forge: a registry holding entries by name in registration order, with an optional default key.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final Class<V> superType;
    private final ResourceLocation defaultKey;
    private final String[] holders;
    private boolean loaded;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name, Class<V> superType, ResourceLocation defaultKey, String... holders) {
        this.name = name; this.superType = superType; this.defaultKey = defaultKey; this.holders = holders;
    }

    /**
     * Holder classes named at construction are loaded and initialised by name before the first
     * query; a class that is not found is skipped, and later queries do not retry.
     */
    private void load() {
        if (loaded) return;
        loaded = true;
        for (String h : holders) try { Class.forName(h, true, ForgeRegistry.class.getClassLoader()); } catch (ClassNotFoundException ignored) {}
    }

    public ResourceLocation getRegistryName() { return name; }
    public Class<V> getRegistrySuperType() { return superType; }
    /**
     * This stub gives entries no numeric IDs, unlike Forge, which assigns each registered entry an
     * integer ID.
     */
    public void register(V value) {
        ResourceLocation key = value.getRegistryName();
        if (key == null) throw new IllegalArgumentException("Can't register " + value + " without a registry name in " + name);
        V old = entries.get(key);
        if (old == value) return;
        if (old != null) keys.remove(old);
        entries.put(key, value);
        keys.put(value, key);
    }
    @SafeVarargs public final void registerAll(V... values) { for (V v : values) register(v); }
    public boolean containsKey(ResourceLocation key) { load(); return entries.containsKey(key); }
    public boolean containsValue(V value) { load(); return keys.containsKey(value); }
    public V getValue(ResourceLocation key) { load(); V v = entries.get(key); return v != null || defaultKey == null ? v : entries.get(defaultKey); }
    public ResourceLocation getKey(V value) { load(); ResourceLocation k = keys.get(value); return k != null ? k : defaultKey; }
    public ResourceLocation getDefaultKey() { return defaultKey; }
    public Set<ResourceLocation> getKeys() { load(); return Collections.unmodifiableSet(entries.keySet()); }
    public Collection<V> getValues() { load(); return Collections.unmodifiableCollection(entries.values()); }
    public Set<Map.Entry<ResourceLocation, V>> getEntries() { load(); return Collections.unmodifiableSet(entries.entrySet()); }
    public Iterator<V> iterator() { load(); return new ArrayList<>(entries.values()).iterator(); }
    public String toString() { return "Registry[" + name + "]"; }
}
