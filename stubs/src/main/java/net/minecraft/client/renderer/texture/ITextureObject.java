// Stand-in for Minecraft's client: a texture that can be loaded and bound.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import net.minecraft.resources.IResourceManager;

public interface ITextureObject {
    void func_195413_a(IResourceManager manager) throws IOException;
    int func_110552_b();
}
