// Stand-in for Minecraft: PistonHeadBlock, a piston head with its facing and kind.
package net.minecraft.block;

import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.PistonType;

public class PistonHeadBlock extends Block {
    public static final EnumProperty<PistonType> TYPE = BlockStateProperties.PISTON_TYPE, field_176325_b = TYPE;
    public PistonHeadBlock(Block.Properties p) { super(p); }
    /**
     * Minecraft's piston head also has a SHORT property, which is absent here.
     */
    @Override protected void fillStateContainer(StateContainer.Builder<Block, BlockState> b) { b.add(BlockStateProperties.FACING, TYPE); }
}
