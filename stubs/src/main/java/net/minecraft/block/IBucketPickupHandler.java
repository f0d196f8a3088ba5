// Stand-in for Minecraft: IBucketPickupHandler, a block whose fluid can be taken up.
package net.minecraft.block;

import net.minecraft.fluid.Fluid;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;

public interface IBucketPickupHandler {
    Fluid func_204508_a(IWorld world, BlockPos pos, BlockState state);
    default Fluid pickupFluid(IWorld world, BlockPos pos, BlockState state) { return func_204508_a(world, pos, state); }
}
