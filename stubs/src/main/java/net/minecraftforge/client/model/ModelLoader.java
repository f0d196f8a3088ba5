// Stand-in for Forge's client: the model loader and its default sprite lookup.
package net.minecraftforge.client.model;

import java.util.function.Function;
import net.minecraft.client.renderer.model.ModelBakery;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.ResourceLocation;

public class ModelLoader extends ModelBakery {
    /**
     * Makes a new sprite per call; Forge looks it up in the atlas.
     */
    public static Function<ResourceLocation, TextureAtlasSprite> defaultTextureGetter() { return TextureAtlasSprite::new; }
}
