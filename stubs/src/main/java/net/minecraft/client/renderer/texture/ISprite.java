// Stand-in for Minecraft's client: the model state and uv-lock used when baking.
package net.minecraft.client.renderer.texture;

import net.minecraftforge.common.model.IModelState;

public interface ISprite {
    default IModelState getState() { return null; }
    default boolean func_188049_c() { return false; }
}
