// Stand-in for Minecraft: DoorBlock, a door with its facing and open state.
package net.minecraft.block;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;

public class DoorBlock extends Block {
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN, field_176519_b = OPEN;
    public DoorBlock(Block.Properties p) { super(p); }
    @Override protected void fillStateContainer(StateContainer.Builder<Block, BlockState> b) { b.add(BlockStateProperties.FACING, OPEN); }
}
