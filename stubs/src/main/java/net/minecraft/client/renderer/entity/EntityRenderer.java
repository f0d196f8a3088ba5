// Stand-in for Minecraft's client: an entity renderer (draws nothing).
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRendererManager field_76990_c;
    protected float field_76989_e;
    protected EntityRenderer(EntityRendererManager manager) { field_76990_c = manager; }
    protected abstract ResourceLocation func_110775_a(T entity);
    public void func_76986_a(T entity, double x, double y, double z, float yaw, float partialTicks) {}
    public void doRender(T entity, double x, double y, double z, float yaw, float partialTicks) { func_76986_a(entity, x, y, z, yaw, partialTicks); }
    public boolean func_180548_c(T entity) { ResourceLocation r = func_110775_a(entity); if (r == null) return false; func_110776_a(r); return true; }
    public void func_110776_a(ResourceLocation texture) { field_76990_c.field_78724_e.func_110577_a(texture); }
    public EntityRendererManager func_177068_d() { return field_76990_c; }
}
