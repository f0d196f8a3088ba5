// Stand-in for Minecraft: the world view handed to tree features.
package net.minecraft.world.gen;

import java.util.function.Predicate;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldWriter;

public interface IWorldGenerationReader extends IWorldWriter {
    boolean hasBlockState(BlockPos pos, Predicate<BlockState> test);
    default boolean func_217375_a(BlockPos pos, Predicate<BlockState> test) { return hasBlockState(pos, test); }
}
