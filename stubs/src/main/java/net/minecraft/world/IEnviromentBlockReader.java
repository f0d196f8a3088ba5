// Stand-in for Minecraft: a block reader that also knows biomes and light.
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;

public interface IEnviromentBlockReader extends IBlockReader {
    Biome getBiome(BlockPos pos);
    default Biome func_180494_b(BlockPos pos) { return getBiome(pos); }
    int getLight(BlockPos pos);
}
