// Stand-in for Minecraft: adds the stock stone-variant blobs (dirt, granite, diorite, andesite) to a biome.
package net.minecraft.world.biome;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.feature.Feature;
import net.minecraft.world.gen.feature.OreFeatureConfig;
import net.minecraft.world.gen.placement.CountRangeConfig;
import net.minecraft.world.gen.placement.Placement;

public class DefaultBiomeFeatures {
    public static void addStoneVariants(Biome biome) {
        // Minecraft also adds gravel here (8 a chunk, up to 256); this stub adds no gravel.
        add(biome, Blocks.DIRT, 256); add(biome, Blocks.GRANITE, 80); add(biome, Blocks.DIORITE, 80); add(biome, Blocks.ANDESITE, 80);
    }
    public static void func_222326_g(Biome biome) { addStoneVariants(biome); }
    private static void add(Biome biome, Block b, int max) {
        biome.addFeature(GenerationStage.Decoration.UNDERGROUND_ORES, Biome.createDecoratedFeature(Feature.ORE, new OreFeatureConfig(OreFeatureConfig.FillerBlockType.NATURAL_STONE, b.getDefaultState(), 33), Placement.COUNT_RANGE, new CountRangeConfig(10, 0, 0, max)));
    }
}
