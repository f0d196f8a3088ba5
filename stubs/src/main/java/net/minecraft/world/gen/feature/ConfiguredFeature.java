// Stand-in for Minecraft: a feature with its configuration, ready to place.
package net.minecraft.world.gen.feature;

import java.util.Random;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationSettings;

public class ConfiguredFeature<FC extends IFeatureConfig> {
    public final Feature<FC> feature;
    public final FC config;
    public ConfiguredFeature(Feature<FC> feature, FC config) { this.feature = feature; this.config = config; }
    public boolean place(IWorld world, ChunkGenerator<? extends GenerationSettings> generator, Random rand, BlockPos pos) {
        // Counts nested placements on the world; Minecraft's place only calls the feature.
        world.getWorld().placingFeatures++;
        try { return feature.func_212245_a(world, generator, rand, pos, config); } finally { world.getWorld().placingFeatures--; }
    }
}
