// Stand-in for Minecraft's client: a model with a head.
package net.minecraft.client.renderer.entity.model;

public interface IHasHead {
    RendererModel func_205072_a();
    default void func_217142_c(float scale) { func_205072_a().func_78794_c(scale); }
}
