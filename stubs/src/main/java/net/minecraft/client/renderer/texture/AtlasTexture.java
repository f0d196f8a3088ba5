// Stand-in for Minecraft's client: a texture atlas (the sprites it holds).
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class AtlasTexture extends Texture {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");
    private final ResourceLocation location;
    public final Map<ResourceLocation, TextureAtlasSprite> sprites = new LinkedHashMap<>();
    public AtlasTexture(ResourceLocation location) { this.location = location; }
    public void func_195413_a(net.minecraft.resources.IResourceManager manager) {}
}
