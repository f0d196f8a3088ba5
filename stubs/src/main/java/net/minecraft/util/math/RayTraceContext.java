// Stand-in for Minecraft: RayTraceContext, the segment and modes of a ray trace.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class RayTraceContext {
    public enum BlockMode { COLLIDER, OUTLINE }
    public enum FluidMode { NONE, SOURCE_ONLY, ANY }
    /**
     * Start and end have no getters here; Minecraft offers getStartVec and getEndVec.
     */
    private final Vec3d start, end; private final BlockMode blockMode; private final FluidMode fluidMode; private final Entity entity;
    public RayTraceContext(Vec3d start, Vec3d end, BlockMode b, FluidMode f, Entity e) { this.start = start; this.end = end; blockMode = b; fluidMode = f; entity = e; }
    public BlockMode getBlockMode() { return blockMode; }
    public FluidMode getFluidMode() { return fluidMode; }
    public Entity getEntity() { return entity; }
}
