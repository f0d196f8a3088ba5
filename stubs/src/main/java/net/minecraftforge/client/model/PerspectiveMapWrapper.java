// Stand-in for Forge's client: a baked model with a transform for each display type.
package net.minecraftforge.client.model;

import com.google.common.collect.ImmutableMap;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraftforge.common.model.TRSRTransformation;

public class PerspectiveMapWrapper implements IBakedModel {
    private final IBakedModel parent;
    private final ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> transforms;
    public PerspectiveMapWrapper(IBakedModel parent, ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> transforms) { this.parent = parent; this.transforms = transforms; }
    public IBakedModel getParent() { return parent; }
    public TRSRTransformation getTransform(ItemCameraTransforms.TransformType type) { return transforms.getOrDefault(type, TRSRTransformation.IDENTITY); }
}
