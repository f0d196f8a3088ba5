// Stand-in for Minecraft's client: a render layer drawn on top of an entity's model.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class LayerRenderer<T extends Entity, M extends EntityModel<T>> {
    private final IEntityRenderer<T, M> field_215335_a;
    public LayerRenderer(IEntityRenderer<T, M> renderer) { field_215335_a = renderer; }
    public M func_215332_c() { return field_215335_a.func_217764_d(); }
    public M getEntityModel() { return func_215332_c(); }
    public void func_215333_a(ResourceLocation texture) { field_215335_a.func_110776_a(texture); }
    public void bindTexture(ResourceLocation texture) { func_215333_a(texture); }
    public abstract void func_212842_a_(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale);
    public abstract boolean func_177142_b();
}
