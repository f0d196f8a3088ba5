// Stand-in for Minecraft: ResourceLocation, a namespaced id with value equality.
package net.minecraft.util;

public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String namespace, path;
    /**
     * No character check is made, while Minecraft throws ResourceLocationException on invalid ids
     * such as upper-case letters.
     */
    public ResourceLocation(String id) { int i = id.indexOf(':'); namespace = i < 0 ? "minecraft" : (i == 0 ? "minecraft" : id.substring(0, i)); path = i < 0 ? id : id.substring(i + 1); }
    public ResourceLocation(String namespace, String path) { this.namespace = namespace; this.path = path; }
    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public int compareTo(ResourceLocation o) { int c = path.compareTo(o.path); return c != 0 ? c : namespace.compareTo(o.namespace); }
}
