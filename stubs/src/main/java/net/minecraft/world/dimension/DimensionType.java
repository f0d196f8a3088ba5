// Stand-in for Minecraft: the kinds of dimension (the overworld).
package net.minecraft.world.dimension;

import net.minecraft.util.ResourceLocation;

public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType(0, "overworld");
    private final int id;
    private final ResourceLocation name;
    public DimensionType(int id, String name) { this.id = id; this.name = new ResourceLocation(name); }
    public int getId() { return id; }
    public ResourceLocation getRegistryName() { return name; }
    public String toString() { return name.toString(); }
}
