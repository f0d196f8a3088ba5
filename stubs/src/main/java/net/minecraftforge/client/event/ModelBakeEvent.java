// Stand-in for Forge's client: models are baked; the registry can be changed.
package net.minecraftforge.client.event;

import java.util.Map;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.eventbus.api.Event;

public class ModelBakeEvent extends Event {
    private final Map<ResourceLocation, IBakedModel> modelRegistry;
    private final ModelLoader modelLoader;
    public ModelBakeEvent(Map<ResourceLocation, IBakedModel> modelRegistry, ModelLoader modelLoader) { this.modelRegistry = modelRegistry; this.modelLoader = modelLoader; }
    public Map<ResourceLocation, IBakedModel> getModelRegistry() { return modelRegistry; }
    public ModelLoader getModelLoader() { return modelLoader; }
}
