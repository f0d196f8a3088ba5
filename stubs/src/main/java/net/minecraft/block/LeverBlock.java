// Stand-in for Minecraft: LeverBlock, a lever with facing, attachment and power.
package net.minecraft.block;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.AttachFace;
import net.minecraft.state.properties.BlockStateProperties;

public class LeverBlock extends Block {
    public static final EnumProperty<AttachFace> FACE = BlockStateProperties.FACE, field_196366_M = FACE;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED, field_176359_b = POWERED;
    public LeverBlock(Block.Properties p) { super(p); }
    @Override protected void fillStateContainer(StateContainer.Builder<Block, BlockState> b) { b.add(BlockStateProperties.HORIZONTAL_FACING, FACE, POWERED); }
}
