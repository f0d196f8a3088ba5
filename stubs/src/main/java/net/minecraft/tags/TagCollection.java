// Stand-in for Minecraft: TagCollection, tags read from the classpath data files data/<ns>/tags/<kind>/<name>.json.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import net.minecraft.util.ResourceLocation;

public class TagCollection<T> {
    private final String kind; private final Function<T, ResourceLocation> idOf;
    private final Map<ResourceLocation, Tag<T>> tags = new HashMap<>();
    public TagCollection(String kind, Function<T, ResourceLocation> idOf) { this.kind = kind; this.idOf = idOf; }
    /**
     * Tag files are read from the classpath on first request and cached until clear, while
     * Minecraft fills tags during data pack reload and gives an empty tag for an unknown id.
     */
    public Tag<T> getOrCreate(ResourceLocation id) { return tags.computeIfAbsent(id, k -> new Tag<>(k, Collections.unmodifiableSet(load(k, new LinkedHashSet<>())), idOf)); }
    public Tag<T> func_199915_b(ResourceLocation id) { return getOrCreate(id); }
    public void clear() { tags.clear(); }
    private Set<ResourceLocation> load(ResourceLocation id, Set<ResourceLocation> seen) {
        Set<ResourceLocation> out = new LinkedHashSet<>();
        if (!seen.add(id)) return out;
        try {
            Enumeration<URL> urls = TagCollection.class.getClassLoader().getResources("data/" + id.getNamespace() + "/tags/" + kind + "/" + id.getPath() + ".json");
            while (urls.hasMoreElements()) {
                try (Reader r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                    if (o.has("replace") && o.get("replace").getAsBoolean()) out.clear();
                    for (JsonElement e : o.getAsJsonArray("values")) {
                        String v = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                        if (v.startsWith("#")) out.addAll(load(new ResourceLocation(v.substring(1)), seen)); else out.add(new ResourceLocation(v));
                    }
                }
            }
        } catch (Exception e) { throw new IllegalStateException("Cannot read tag " + id, e); }
        return out;
    }
}
