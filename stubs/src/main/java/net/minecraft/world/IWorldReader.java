// Stand-in for Minecraft: read access to a world (heights, dimension, side).
package net.minecraft.world;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.dimension.Dimension;
import net.minecraft.world.gen.Heightmap;

public interface IWorldReader extends IEnviromentBlockReader {
    default boolean isAirBlock(BlockPos pos) { return getBlockState(pos).isAir(); }
    default boolean func_175623_d(BlockPos pos) { return isAirBlock(pos); }
    int getHeight(Heightmap.Type type, int x, int z);
    default int func_201676_a(Heightmap.Type type, int x, int z) { return getHeight(type, x, z); }
    default BlockPos getHeight(Heightmap.Type type, BlockPos pos) { return new BlockPos(pos.getX(), getHeight(type, pos.getX(), pos.getZ()), pos.getZ()); }
    default BlockPos func_205770_a(Heightmap.Type type, BlockPos pos) { return getHeight(type, pos); }
    Dimension getDimension();
    default Dimension func_201675_m() { return getDimension(); }
    boolean isRemote();
    default int getMaxHeight() { return 256; }
    /**
     * Always true here, whereas Minecraft reports whether the chunks around the position are
     * loaded.
     */
    default boolean isAreaLoaded(BlockPos center, int range) { return true; }
}
