// Stand-in for Minecraft: a configured feature with the placement that gives its positions.
package net.minecraft.world.gen.feature;

import net.minecraft.world.gen.placement.IPlacementConfig;
import net.minecraft.world.gen.placement.Placement;

public class DecoratedFeatureConfig implements IFeatureConfig {
    public final ConfiguredFeature<?> feature;
    public final Placement<?> placement;
    public final IPlacementConfig placementConfig;
    public <F extends IFeatureConfig, D extends IPlacementConfig> DecoratedFeatureConfig(Feature<F> feature, F config, Placement<D> placement, D placementConfig) {
        this.feature = new ConfiguredFeature<>(feature, config); this.placement = placement; this.placementConfig = placementConfig;
    }
}
