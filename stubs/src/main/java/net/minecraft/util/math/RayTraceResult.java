// Stand-in for Minecraft: RayTraceResult, what a ray hit.
package net.minecraft.util.math;

public abstract class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }
    protected final Vec3d hitResult;
    protected RayTraceResult(Vec3d hit) { hitResult = hit; }
    public abstract Type getType();
    public Type func_216346_c() { return getType(); }
    public Vec3d getHitVec() { return hitResult; }
}
