// Stand-in for Minecraft: RotatedPillarBlock, a block lying along an axis.
package net.minecraft.block;

import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;

public class RotatedPillarBlock extends Block {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.AXIS, field_176298_M = AXIS;
    public RotatedPillarBlock(Block.Properties p) { super(p); setDefaultState(getDefaultState().with(AXIS, Direction.Axis.Y)); }
    @Override protected void fillStateContainer(StateContainer.Builder<Block, BlockState> b) { b.add(AXIS); }
}
