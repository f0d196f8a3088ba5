// Stand-in for Minecraft: the configuration of a feature.
package net.minecraft.world.gen.feature;

public interface IFeatureConfig {
    NoFeatureConfig NO_FEATURE_CONFIG = new NoFeatureConfig();
    NoFeatureConfig field_202429_e = NO_FEATURE_CONFIG;
}
