// Stand-in for Minecraft: EntityRayTraceResult, a ray hit on an entity.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class EntityRayTraceResult extends RayTraceResult {
    private final Entity entity;
    public EntityRayTraceResult(Entity e) { this(e, e.getPositionVec()); }
    public EntityRayTraceResult(Entity e, Vec3d hit) { super(hit); entity = e; }
    public Entity getEntity() { return entity; }
    public Entity func_216348_a() { return entity; }
    @Override public Type getType() { return Type.ENTITY; }
}
