// Stand-in for Minecraft: write access to a world (blocks and entities).
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public interface IWorldWriter {
    boolean setBlockState(BlockPos pos, BlockState state, int flags);
    default boolean func_180501_a(BlockPos pos, BlockState state, int flags) { return setBlockState(pos, state, flags); }
    boolean removeBlock(BlockPos pos, boolean isMoving);
    default boolean func_217377_a(BlockPos pos, boolean isMoving) { return removeBlock(pos, isMoving); }
    boolean addEntity(Entity entity);
    default boolean func_217376_c(Entity entity) { return addEntity(entity); }
}
