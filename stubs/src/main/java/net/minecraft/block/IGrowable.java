// Stand-in for Minecraft: IGrowable, a block that bone meal can grow.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

public interface IGrowable {
    boolean canGrow(IBlockReader world, BlockPos pos, BlockState state, boolean isClient);
    boolean canUseBonemeal(World world, Random rand, BlockPos pos, BlockState state);
    void grow(World world, Random rand, BlockPos pos, BlockState state);
}
