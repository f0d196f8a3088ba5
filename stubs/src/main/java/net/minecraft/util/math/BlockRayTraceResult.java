// Stand-in for Minecraft: BlockRayTraceResult, a ray hit (or miss) on a block face.
package net.minecraft.util.math;

import net.minecraft.util.Direction;

public class BlockRayTraceResult extends RayTraceResult {
    private final Direction face; private final BlockPos pos; private final boolean miss, inside;
    public BlockRayTraceResult(Vec3d hit, Direction face, BlockPos pos, boolean inside) { this(false, hit, face, pos, inside); }
    protected BlockRayTraceResult(boolean miss, Vec3d hit, Direction face, BlockPos pos, boolean inside) { super(hit); this.miss = miss; this.face = face; this.pos = pos; this.inside = inside; }
    public static BlockRayTraceResult createMiss(Vec3d hit, Direction face, BlockPos pos) { return new BlockRayTraceResult(true, hit, face, pos, false); }
    public BlockPos getPos() { return pos; }
    public BlockPos func_216350_a() { return pos; }
    public Direction getFace() { return face; }
    public Direction func_216354_b() { return face; }
    public boolean isInside() { return inside; }
    @Override public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
}
