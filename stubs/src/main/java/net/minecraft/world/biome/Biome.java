// Stand-in for Minecraft: a biome with its climate and, per decoration stage, a live list of features.
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.DecoratedFeatureConfig;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.IFeatureConfig;
import net.minecraft.world.gen.placement.IPlacementConfig;
import net.minecraft.world.gen.placement.Placement;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Biome extends ForgeRegistryEntry<Biome> {
    private final float temperature, downfall;
    private final Map<GenerationStage.Decoration, List<ConfiguredFeature<?>>> features = new EnumMap<>(GenerationStage.Decoration.class);
    public Biome(float temperature, float downfall) {
        this.temperature = temperature; this.downfall = downfall;
        for (GenerationStage.Decoration d : GenerationStage.Decoration.values()) features.put(d, new ArrayList<>());
    }
    public static <F extends IFeatureConfig, D extends IPlacementConfig> ConfiguredFeature<?> createDecoratedFeature(Feature<F> feature, F config, Placement<D> placement, D placementConfig) {
        return new ConfiguredFeature<>(Feature.DECORATED, new DecoratedFeatureConfig(feature, config, placement, placementConfig));
    }
    public static <F extends IFeatureConfig, D extends IPlacementConfig> ConfiguredFeature<?> func_222280_a(Feature<F> feature, F config, Placement<D> placement, D placementConfig) { return createDecoratedFeature(feature, config, placement, placementConfig); }
    public void addFeature(GenerationStage.Decoration stage, ConfiguredFeature<?> f) { features.get(stage).add(f); }
    public void func_203611_a(GenerationStage.Decoration stage, ConfiguredFeature<?> f) { addFeature(stage, f); }
    public List<ConfiguredFeature<?>> getFeatures(GenerationStage.Decoration stage) { return features.get(stage); }
    public List<ConfiguredFeature<?>> func_203607_a(GenerationStage.Decoration stage) { return getFeatures(stage); }
    public void decorate(GenerationStage.Decoration stage, ChunkGenerator<?> generator, IWorld world, Random rand, BlockPos origin) {
        // All features share one Random in turn here; Minecraft reseeds it for each feature, so
        // results here depend on feature order.
        for (ConfiguredFeature<?> f : new ArrayList<>(features.get(stage))) f.place(world, generator, rand, origin);
    }
    /**
     * Minecraft also adds a per-column noise term above y 64; without it, temperature 0.8 at y 94
     * gives exactly 0.8 - 30 * 0.05 / 30 = 0.75.
     */
    public float getTemperature(BlockPos pos) { return pos.getY() > 64 ? temperature - (pos.getY() - 64) * 0.05f / 30f : temperature; }
    public float func_180626_a(BlockPos pos) { return getTemperature(pos); }
    public float getDownfall() { return downfall; }
    public float func_76727_i() { return getDownfall(); }
    public String getTranslationKey() { ResourceLocation r = getRegistryName(); return r == null ? "biome.unregistered" : "biome." + r.getNamespace() + "." + r.getPath(); }
    public String func_210773_k() { return getTranslationKey(); }
    public String toString() { return "Biome{" + getRegistryName() + "}"; }
}
