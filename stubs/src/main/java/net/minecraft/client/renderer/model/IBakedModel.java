// Stand-in for Minecraft's client: a baked model.
package net.minecraft.client.renderer.model;

public interface IBakedModel {
    default boolean func_177555_b() { return false; }
}
