// Stand-in for Minecraft: PistonBlock, a piston with its facing and extension.
package net.minecraft.block;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;

public class PistonBlock extends Block {
    public static final BooleanProperty EXTENDED = BlockStateProperties.EXTENDED, field_176320_b = EXTENDED;
    public PistonBlock(Block.Properties p) { super(p); }
    @Override protected void fillStateContainer(StateContainer.Builder<Block, BlockState> b) { b.add(BlockStateProperties.FACING, EXTENDED); }
}
