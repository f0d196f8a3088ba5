// Stand-in for Minecraft: a world's dimension, with its type.
package net.minecraft.world.dimension;

import net.minecraft.world.World;

public class Dimension {
    protected final World world;
    private final DimensionType type;
    public Dimension(World world, DimensionType type) { this.world = world; this.type = type; }
    public DimensionType getType() { return type; }
    public DimensionType func_186058_p() { return type; }
    /**
     * Only overworld; Minecraft leaves it to each dimension.
     */
    public boolean isSurfaceWorld() { return type == DimensionType.OVERWORLD; }
    public boolean func_76569_d() { return isSurfaceWorld(); }
}
