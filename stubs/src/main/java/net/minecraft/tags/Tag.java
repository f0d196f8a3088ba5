// Stand-in for Minecraft: Tag, a named set of entries (held as ids, matched by registry name).
package net.minecraft.tags;

import java.util.Set;
import java.util.function.Function;
import net.minecraft.util.ResourceLocation;

public class Tag<T> {
    private final ResourceLocation id; private final Set<ResourceLocation> values; private final Function<T, ResourceLocation> idOf;
    public Tag(ResourceLocation id, Set<ResourceLocation> values, Function<T, ResourceLocation> idOf) { this.id = id; this.values = values; this.idOf = idOf; }
    public ResourceLocation getId() { return id; }
    public boolean contains(T entry) { ResourceLocation r = entry == null ? null : idOf.apply(entry); return r != null && values.contains(r); }
    public boolean func_199685_a_(T entry) { return contains(entry); }
    @Override public String toString() { return "#" + id + values; }
}
