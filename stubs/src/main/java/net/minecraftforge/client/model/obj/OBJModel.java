// Stand-in for Forge's client: an OBJ model (geometry is not read; baking gives a model that names its source).
package net.minecraftforge.client.model.obj;

import java.util.function.Function;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.IUnbakedModel;
import net.minecraft.client.renderer.model.ModelBakery;
import net.minecraft.client.renderer.texture.ISprite;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.model.IModelState;
import net.minecraftforge.common.model.TRSRTransformation;

public class OBJModel implements IUnbakedModel {
    public final ResourceLocation modelLocation;
    public OBJModel(ResourceLocation location) { modelLocation = location; }
    public IModelState getDefaultState() { return TRSRTransformation.IDENTITY; }
    public record Baked(ResourceLocation source, VertexFormat format, ISprite state) implements IBakedModel {}
    /**
     * Bakery and sprite getter are ignored here; Forge's OBJModel bakes its faces with textures
     * fetched through the sprite getter.
     */
    @Override public IBakedModel bake(ModelBakery bakery, Function<ResourceLocation, TextureAtlasSprite> spriteGetter, ISprite sprite, VertexFormat format) { return new Baked(modelLocation, format, sprite); }
}
