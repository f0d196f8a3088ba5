// Stand-in for Minecraft's client: a texture read from a resource (no resources are read).
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class SimpleTexture extends Texture {
    protected final ResourceLocation field_110568_b;
    public SimpleTexture(ResourceLocation location) { field_110568_b = location; }
    /**
     * Minecraft reads and uploads the image here; this does nothing.
     */
    public void func_195413_a(IResourceManager manager) throws IOException {}
}
