// Stand-in for Minecraft: the empty feature configuration.
package net.minecraft.world.gen.feature;

import com.mojang.datafixers.Dynamic;

public class NoFeatureConfig implements IFeatureConfig {
    public static NoFeatureConfig deserialize(Dynamic<?> d) { return IFeatureConfig.NO_FEATURE_CONFIG; }
    public static NoFeatureConfig func_214639_a(Dynamic<?> d) { return deserialize(d); }
}
