// Stand-in for Minecraft: SaplingBlock, a sapling with its growth stage.
package net.minecraft.block;

import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraftforge.common.IPlantable;

/**
 * The sapling never grows; Minecraft's sapling advances STAGE on random ticks and then grows a
 * tree.
 */
public class SaplingBlock extends Block implements IPlantable {
    public static final IntegerProperty STAGE = BlockStateProperties.STAGE_0_1, field_176479_b = STAGE;
    public SaplingBlock(Block.Properties p) { super(p); }
    @Override protected void fillStateContainer(StateContainer.Builder<Block, BlockState> b) { b.add(STAGE); }
    @Override public BlockState getPlant(IBlockReader world, BlockPos pos) { BlockState s = world.getBlockState(pos); return s.getBlock() == this ? s : getDefaultState(); }
}
