// Stand-in for Minecraft's client: an entity model (drawing records one draw of the bound texture and colour).
package net.minecraft.client.renderer.entity.model;

import net.minecraft.entity.Entity;

public abstract class EntityModel<T extends Entity> {
    public float field_217112_c;
    public boolean field_217113_d, field_217114_e;
    /**
     * Minecraft's base model draws nothing here; this stub records a draw.
     */
    public void func_78088_a(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) { RendererModel.draw(); }
    public void func_212843_a_(T entity, float limbSwing, float limbSwingAmount, float partialTicks) {}
    public void func_217111_a(EntityModel<T> other) { other.field_217112_c = field_217112_c; other.field_217113_d = field_217113_d; other.field_217114_e = field_217114_e; }
}
