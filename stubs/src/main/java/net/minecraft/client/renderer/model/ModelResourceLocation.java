// Stand-in for Minecraft's client: a model id with a variant.
package net.minecraft.client.renderer.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String variant;
    /**
     * Lower-cases the variant with the default locale, where Minecraft uses Locale.ROOT.
     */
    public ModelResourceLocation(String location, String variant) { super(location); this.variant = variant.toLowerCase(); }
    public ModelResourceLocation(ResourceLocation location, String variant) { this(location.toString(), variant); }
    public String getVariant() { return variant; }
    @Override public String toString() { return super.toString() + "#" + variant; }
    @Override public boolean equals(Object o) { return o instanceof ModelResourceLocation m && super.equals(o) && m.variant.equals(variant); }
    @Override public int hashCode() { return 31 * super.hashCode() + variant.hashCode(); }
}
