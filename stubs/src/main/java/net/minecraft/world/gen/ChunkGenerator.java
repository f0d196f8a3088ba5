// Stand-in for Minecraft: a chunk generator; here it decorates chunks with their biomes' features.
package net.minecraft.world.gen;

import java.util.Random;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.biome.Biome;

public class ChunkGenerator<C extends GenerationSettings> {
    protected final IWorld world;
    protected final C settings;
    public ChunkGenerator(IWorld world, C settings) { this.world = world; this.settings = settings; }
    public C getSettings() { return settings; }
    public void decorate(int chunkX, int chunkZ) {
        BlockPos origin = new BlockPos(chunkX * 16, 0, chunkZ * 16);
        Biome biome = world.getBiome(origin.add(8, 0, 8));
        // One plain Random per chunk; Minecraft derives a SharedSeedRandom decoration seed, so
        // placements differ.
        Random rand = new Random(world.getSeed() ^ (chunkX * 341873128712L + chunkZ * 132897987541L));
        for (GenerationStage.Decoration stage : GenerationStage.Decoration.values()) biome.decorate(stage, this, world, rand, origin);
    }
}
