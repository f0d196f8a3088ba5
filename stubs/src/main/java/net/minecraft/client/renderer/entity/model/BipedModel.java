// Stand-in for Minecraft's client: a two-legged model and its parts.
package net.minecraft.client.renderer.entity.model;

import net.minecraft.entity.LivingEntity;

public class BipedModel<T extends LivingEntity> extends EntityModel<T> implements IHasHead {
    public RendererModel field_78116_c = new RendererModel(), field_178720_f = new RendererModel(), field_78115_e = new RendererModel();
    public RendererModel field_178723_h = new RendererModel(), field_178724_i = new RendererModel(), field_178721_j = new RendererModel(), field_178722_k = new RendererModel();
    public final float modelSize;
    public BipedModel() { this(0f); }
    /**
     * Only the size is kept here; Minecraft's biped model builds its part boxes grown by it.
     */
    public BipedModel(float modelSize) { this.modelSize = modelSize; }
    public RendererModel func_205072_a() { return field_78116_c; }
    public void func_178719_a(boolean visible) {
        for (RendererModel p : parts()) p.field_78806_j = visible;
    }
    public void func_217148_a(BipedModel<T> other) {
        func_217111_a(other);
        RendererModel[] mine = parts(), theirs = other.parts();
        for (int i = 0; i < mine.length; i++) theirs[i].func_217177_a(mine[i]);
    }
    private RendererModel[] parts() { return new RendererModel[]{field_78116_c, field_178720_f, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k}; }
}
