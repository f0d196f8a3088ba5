// Stand-in for Minecraft's client: textures by location; loading runs the texture's load, binding records the location.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, ITextureObject> textures = new HashMap<>();
    private final IResourceManager resourceManager;
    public ResourceLocation bound;
    public TextureManager(IResourceManager manager) { resourceManager = manager; }
    public void func_110577_a(ResourceLocation location) { bound = location; }
    public void bindTexture(ResourceLocation location) { func_110577_a(location); }
    public ITextureObject func_110581_b(ResourceLocation location) { return textures.get(location); }
    public boolean func_110579_a(ResourceLocation location, ITextureObject texture) {
        boolean ok = true;
        // Every failure is caught here; Minecraft stores its missing texture on read errors and
        // crashes on others.
        try { texture.func_195413_a(resourceManager); } catch (Exception e) { ok = false; }
        textures.put(location, texture);
        return ok;
    }
}
