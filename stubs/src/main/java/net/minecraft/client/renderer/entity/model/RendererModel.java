// Stand-in for Minecraft's client: a model part (rotation, visibility; drawing records the bound texture and colour).
package net.minecraft.client.renderer.entity.model;

public class RendererModel {
    public float field_78800_c, field_78797_d, field_78798_e, field_78795_f, field_78796_g, field_78808_h;
    public boolean field_78806_j = true, field_78807_k;
    public record Draw(net.minecraft.util.ResourceLocation texture, float r, float g, float b, float a) {}
    public static final java.util.List<Draw> draws = new java.util.ArrayList<>();
    public static void draw() { float[] c = com.mojang.blaze3d.platform.GlStateManager.color; draws.add(new Draw(net.minecraft.client.Minecraft.func_71410_x().field_71446_o.bound, c[0], c[1], c[2], c[3])); }
    /**
     * Only visibility is checked and a draw recorded here; Minecraft also skips hidden parts and
     * renders child parts.
     */
    public void func_78785_a(float scale) { if (field_78806_j) draw(); }
    public void func_78794_c(float scale) {}
    public void func_217177_a(RendererModel other) {
        field_78795_f = other.field_78795_f; field_78796_g = other.field_78796_g; field_78808_h = other.field_78808_h;
        field_78800_c = other.field_78800_c; field_78797_d = other.field_78797_d; field_78798_e = other.field_78798_e;
    }
}
