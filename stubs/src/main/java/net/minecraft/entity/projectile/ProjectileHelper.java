// Stand-in for Minecraft: ProjectileHelper, a projectile's sweep this tick against blocks (non-air, non-water as full cubes) then entities.
package net.minecraft.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class ProjectileHelper {
    /**
     * The block mode is ignored in this stub, while Minecraft traces the block shape that mode
     * selects.
     */
    public static RayTraceResult func_221267_a(Entity projectile, AxisAlignedBB box, Predicate<Entity> filter, RayTraceContext.BlockMode mode, boolean checkEntities) {
        Vec3d start = projectile.getPositionVec(), end = start.add(projectile.getMotion());
        World world = projectile.field_70170_p;
        RayTraceResult result = rayTraceBlocks(world, start, end);
        if (result.getType() != RayTraceResult.Type.MISS) end = result.getHitVec();
        if (checkEntities) { EntityRayTraceResult e = rayTraceEntities(world, projectile, start, end, box, filter); if (e != null) result = e; }
        return result;
    }
    public static RayTraceResult rayTrace(Entity projectile, AxisAlignedBB box, Predicate<Entity> filter, RayTraceContext.BlockMode mode, boolean checkEntities) { return func_221267_a(projectile, box, filter, mode, checkEntities); }

    public static EntityRayTraceResult rayTraceEntities(World world, Entity projectile, Vec3d start, Vec3d end, AxisAlignedBB box, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE; Entity hit = null; Vec3d at = null;
        for (Entity e : world.func_217357_a(Entity.class, box)) {
            if (e == projectile || !filter.test(e)) continue;
            var v = e.getBoundingBox().grow(0.3).rayTrace(start, end);
            if (v.isPresent()) { double d = start.squareDistanceTo(v.get()); if (d < best) { best = d; hit = e; at = v.get(); } }
        }
        return hit == null ? null : new EntityRayTraceResult(hit, at);
    }

    public static BlockRayTraceResult rayTraceBlocks(World world, Vec3d start, Vec3d end) {
        Vec3d d = end.subtract(start);
        int x = (int) Math.floor(start.x), y = (int) Math.floor(start.y), z = (int) Math.floor(start.z);
        int ex = (int) Math.floor(end.x), ey = (int) Math.floor(end.y), ez = (int) Math.floor(end.z);
        int sx = (int) Math.signum(d.x), sy = (int) Math.signum(d.y), sz = (int) Math.signum(d.z);
        double tdx = sx == 0 ? Double.MAX_VALUE : Math.abs(1 / d.x), tdy = sy == 0 ? Double.MAX_VALUE : Math.abs(1 / d.y), tdz = sz == 0 ? Double.MAX_VALUE : Math.abs(1 / d.z);
        double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? x + 1 - start.x : start.x - x);
        double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? y + 1 - start.y : start.y - y);
        double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? z + 1 - start.z : start.z - z);
        Direction face = null; double t = 0;
        for (int steps = 0; steps < 1024; steps++) {
            BlockPos p = new BlockPos(x, y, z);
            if (world != null && isSolid(world, p)) {
                Vec3d hitVec = start.add(d.scale(t));
                return new BlockRayTraceResult(hitVec, face == null ? Direction.UP : face, p, face == null);
            }
            if (x == ex && y == ey && z == ez) break;
            if (tx <= ty && tx <= tz) { if (tx > 1) break; t = tx; x += sx; tx += tdx; face = sx > 0 ? Direction.WEST : Direction.EAST; }
            else if (ty <= tz) { if (ty > 1) break; t = ty; y += sy; ty += tdy; face = sy > 0 ? Direction.DOWN : Direction.UP; }
            else { if (tz > 1) break; t = tz; z += sz; tz += tdz; face = sz > 0 ? Direction.NORTH : Direction.SOUTH; }
        }
        Direction miss = Direction.UP;
        if (Math.abs(d.x) >= Math.abs(d.y) && Math.abs(d.x) >= Math.abs(d.z)) miss = d.x > 0 ? Direction.WEST : Direction.EAST;
        else if (Math.abs(d.z) >= Math.abs(d.y)) miss = d.z > 0 ? Direction.NORTH : Direction.SOUTH;
        else if (d.y > 0) miss = Direction.DOWN;
        return BlockRayTraceResult.createMiss(end, miss, new BlockPos(end));
    }
    /**
     * Every block that is neither air nor water counts as a full cube here, so grass or flowers
     * stop the sweep where Minecraft's collider trace would pass through them.
     */
    private static boolean isSolid(World world, BlockPos p) { return !world.isAirBlock(p) && world.func_180495_p(p).func_177230_c() != Blocks.field_150355_j; }
}
