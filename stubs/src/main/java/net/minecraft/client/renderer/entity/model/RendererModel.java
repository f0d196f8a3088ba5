// Stand-in for Minecraft's client: a model part (rotation, visibility; drawing does nothing).
package net.minecraft.client.renderer.entity.model;

public class RendererModel {
    public float field_78800_c, field_78797_d, field_78798_e, field_78795_f, field_78796_g, field_78808_h;
    public boolean field_78806_j = true, field_78807_k;
    public void func_78785_a(float scale) {}
    public void func_78794_c(float scale) {}
    public void func_217177_a(RendererModel other) {
        field_78795_f = other.field_78795_f; field_78796_g = other.field_78796_g; field_78808_h = other.field_78808_h;
        field_78800_c = other.field_78800_c; field_78797_d = other.field_78797_d; field_78798_e = other.field_78798_e;
    }
}
