// Stand-in for Minecraft: LeavesBlock, leaves with their distance to a log.
package net.minecraft.block;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.BlockRenderLayer;

/**
 * Leaves never decay here, and their distance is never updated; Minecraft's leaves do both.
 */
public class LeavesBlock extends Block {
    public static final IntegerProperty DISTANCE = BlockStateProperties.DISTANCE_1_7, field_208494_a = DISTANCE;
    public static final BooleanProperty PERSISTENT = BlockStateProperties.PERSISTENT, field_208495_b = PERSISTENT;
    public LeavesBlock(Block.Properties p) { super(p); setDefaultState(getDefaultState().with(DISTANCE, 7).with(PERSISTENT, false)); }
    @Override protected void fillStateContainer(StateContainer.Builder<Block, BlockState> b) { b.add(DISTANCE, PERSISTENT); }
    @Override public BlockRenderLayer getRenderLayer() { return BlockRenderLayer.CUTOUT_MIPPED; }
}
