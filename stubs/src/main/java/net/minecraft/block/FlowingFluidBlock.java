// Stand-in for Minecraft: FlowingFluidBlock, a fluid source block (water) that can be picked up.
package net.minecraft.block;

import net.minecraft.fluid.Fluid;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;

public class FlowingFluidBlock extends Block implements IBucketPickupHandler {
    private final Fluid fluid;
    public FlowingFluidBlock(Fluid fluid, Block.Properties p) { super(p); this.fluid = fluid; }
    public Fluid getFluid() { return fluid; }
    @Override public VoxelShape getShape(BlockState s, IBlockReader w, BlockPos pos, ISelectionContext c) { return VoxelShapes.empty(); }
    /**
     * Minecraft returns the empty fluid unless the block is a source; this always clears the block
     * and returns its fluid.
     */
    @Override public Fluid func_204508_a(IWorld world, BlockPos pos, BlockState state) { world.func_180501_a(pos, Blocks.AIR.getDefaultState(), 11); return fluid; }
}
