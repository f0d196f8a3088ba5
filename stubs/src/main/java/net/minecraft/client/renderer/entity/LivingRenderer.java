// Stand-in for Minecraft's client: a living-entity renderer with its model and render layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.LivingEntity;

public abstract class LivingRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements IEntityRenderer<T, M> {
    protected M field_77045_g;
    protected List<LayerRenderer<T, M>> field_177097_h = new ArrayList<>();
    public LivingRenderer(EntityRendererManager manager, M model, float shadowSize) { super(manager); field_77045_g = model; field_76989_e = shadowSize; }
    public M func_217764_d() { return field_77045_g; }
    public M getEntityModel() { return field_77045_g; }
    protected final boolean func_177094_a(LayerRenderer<T, M> layer) { return field_177097_h.add(layer); }
    public List<LayerRenderer<T, M>> getLayers() { return field_177097_h; }
    // Runs each layer's render, as drawing the entity would.
    public void func_177093_a(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Layers run in the order they were added, with none of the brightness setup Minecraft
        // does around each.
        for (LayerRenderer<T, M> layer : field_177097_h) layer.func_212842_a_(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }
}
