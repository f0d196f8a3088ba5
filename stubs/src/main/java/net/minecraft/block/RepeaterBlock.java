// Stand-in for Minecraft: RepeaterBlock, a repeater with facing, delay, lock and power.
package net.minecraft.block;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;

public class RepeaterBlock extends Block {
    public static final IntegerProperty DELAY = BlockStateProperties.DELAY_1_4, field_176410_b = DELAY;
    public static final BooleanProperty LOCKED = BlockStateProperties.LOCKED, field_176411_a = LOCKED;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED, field_196348_c = POWERED;
    public RepeaterBlock(Block.Properties p) { super(p); }
    @Override protected void fillStateContainer(StateContainer.Builder<Block, BlockState> b) { b.add(BlockStateProperties.HORIZONTAL_FACING, DELAY, LOCKED, POWERED); }
}
