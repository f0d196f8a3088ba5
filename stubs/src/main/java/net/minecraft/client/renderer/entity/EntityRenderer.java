// Stand-in for Minecraft's client: an entity renderer (draws nothing).
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRendererManager field_76990_c;
    protected float field_76989_e;
    protected EntityRenderer(EntityRendererManager manager) { field_76990_c = manager; }
    protected abstract ResourceLocation func_110775_a(T entity);
    public void func_110776_a(ResourceLocation texture) { field_76990_c.field_78724_e.func_110577_a(texture); }
}
