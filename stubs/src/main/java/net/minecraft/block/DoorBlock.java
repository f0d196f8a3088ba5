// Stand-in for Minecraft: DoorBlock, a door with its facing, open state and half.
package net.minecraft.block;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.DoubleBlockHalf;

public class DoorBlock extends Block {
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN, field_176519_b = OPEN;
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF, field_176523_O = HALF;
    public DoorBlock(Block.Properties p) { super(p); setDefaultState(getDefaultState().with(HALF, DoubleBlockHalf.LOWER)); }
    /**
     * Minecraft's door also has hinge and powered properties; this stub adds only facing, open and
     * half.
     */
    @Override protected void fillStateContainer(StateContainer.Builder<Block, BlockState> b) { b.add(BlockStateProperties.HORIZONTAL_FACING, OPEN, HALF); }
}
