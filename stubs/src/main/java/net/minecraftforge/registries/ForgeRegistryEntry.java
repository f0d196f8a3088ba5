// Stand-in for Forge: base of registry entries; vanilla ("minecraft:") entries join their registry when named.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public abstract class ForgeRegistryEntry<V> implements IForgeRegistryEntry<V> {
    private ResourceLocation registryName;
    @SuppressWarnings("unchecked")
    public final V setRegistryName(ResourceLocation name) {
        if (registryName != null) throw new IllegalStateException("Attempted to set registry name with existing registry name! New: " + name + " Old: " + registryName);
        registryName = name;
        if ("minecraft".equals(name.getNamespace())) ForgeRegistries.registerVanilla(this);
        return (V) this;
    }
    /**
     * Forge prefixes a name that has no namespace with the active mod's id; this stub passes it to
     * ResourceLocation unchanged.
     */
    public final V setRegistryName(String name) { return setRegistryName(new ResourceLocation(name)); }
    public final V setRegistryName(String namespace, String name) { return setRegistryName(new ResourceLocation(namespace, name)); }
    public final ResourceLocation getRegistryName() { return registryName; }
}
