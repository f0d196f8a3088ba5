// Stand-in for Forge's client: unbaked models by location (OBJ files found on the classpath under assets/<ns>/models/).
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.IUnbakedModel;
import net.minecraft.client.renderer.model.ModelBakery;
import net.minecraft.client.renderer.texture.ISprite;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.obj.OBJModel;

public class ModelLoaderRegistry {
    private static final Map<ResourceLocation, IUnbakedModel> cache = new HashMap<>();
    public static final IUnbakedModel MISSING = new IUnbakedModel() {
        public IBakedModel bake(ModelBakery b, Function<ResourceLocation, TextureAtlasSprite> g, ISprite s, VertexFormat f) { return new IBakedModel() {}; }
    };
    public static IUnbakedModel getModel(ResourceLocation location) throws Exception {
        IUnbakedModel m = cache.get(location);
        if (m != null) return m;
        String file = "assets/" + location.getNamespace() + "/models/" + location.getPath();
        // Only .obj files found on the classpath load in this stub, while Forge's registry also
        // asks its other loaders, such as the vanilla JSON loader, so those models come back as
        // missing here.
        if (!location.getPath().endsWith(".obj") || ModelLoaderRegistry.class.getClassLoader().getResource(file) == null) throw new Exception("no model " + location);
        m = new OBJModel(location);
        cache.put(location, m);
        return m;
    }
    public static IUnbakedModel getModelOrMissing(ResourceLocation location) { try { return getModel(location); } catch (Exception e) { return MISSING; } }
    public static IUnbakedModel getModelOrLogError(ResourceLocation location, String error) {
        try { return getModel(location); } catch (Exception e) { org.apache.logging.log4j.LogManager.getLogger().error(error, e); return MISSING; }
    }
}
