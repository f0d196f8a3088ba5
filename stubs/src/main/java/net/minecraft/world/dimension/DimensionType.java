// Stand-in for Minecraft: the kinds of dimension (overworld, nether, end).
package net.minecraft.world.dimension;

import net.minecraft.util.ResourceLocation;

public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType(0, "overworld"), THE_NETHER = new DimensionType(-1, "the_nether"), THE_END = new DimensionType(1, "the_end");
    public static final DimensionType field_223227_a_ = OVERWORLD, field_223228_b_ = THE_NETHER, field_223229_c_ = THE_END;
    private final int id;
    private final ResourceLocation name;
    public DimensionType(int id, String name) { this.id = id; this.name = new ResourceLocation(name); }
    public int getId() { return id; }
    public ResourceLocation getRegistryName() { return name; }
    public String toString() { return name.toString(); }
}
