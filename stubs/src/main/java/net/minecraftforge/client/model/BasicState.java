// Stand-in for Forge's client: a model state with a uv-lock flag.
package net.minecraftforge.client.model;

import net.minecraft.client.renderer.texture.ISprite;
import net.minecraftforge.common.model.IModelState;

public class BasicState implements ISprite {
    private final IModelState state;
    private final boolean uvLock;
    public BasicState(IModelState state, boolean uvLock) { this.state = state; this.uvLock = uvLock; }
    @Override public IModelState getState() { return state; }
    @Override public boolean func_188049_c() { return uvLock; }
}
