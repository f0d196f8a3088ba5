// Stand-in for Minecraft's client: a block colour handler.
package net.minecraft.client.renderer.color;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IEnviromentBlockReader;

public interface IBlockColor {
    int func_186720_a(BlockState state, IEnviromentBlockReader world, BlockPos pos, int tintIndex);
    default int getColor(BlockState state, IEnviromentBlockReader world, BlockPos pos, int tintIndex) { return func_186720_a(state, world, pos, tintIndex); }
}
