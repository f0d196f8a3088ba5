// Stand-in for Minecraft: read access to block states and tile entities by position.
package net.minecraft.world;

import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public interface IBlockReader {
    @Nullable TileEntity getTileEntity(BlockPos pos);
    default TileEntity func_175625_s(BlockPos pos) { return getTileEntity(pos); }
    BlockState getBlockState(BlockPos pos);
    default BlockState func_180495_p(BlockPos pos) { return getBlockState(pos); }
}
