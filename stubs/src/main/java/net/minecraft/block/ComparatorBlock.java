// Stand-in for Minecraft: ComparatorBlock, a comparator with facing, mode and power.
package net.minecraft.block;

import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.ComparatorMode;

/**
 * Only the state properties are defined; Minecraft's comparator also compares inputs and gives a
 * power output.
 */
public class ComparatorBlock extends Block {
    public static final EnumProperty<ComparatorMode> MODE = BlockStateProperties.COMPARATOR_MODE, field_176463_b = MODE;
    public static final BooleanProperty POWERED = BlockStateProperties.POWERED, field_196348_c = POWERED;
    public ComparatorBlock(Block.Properties p) { super(p); }
    @Override protected void fillStateContainer(StateContainer.Builder<Block, BlockState> b) { b.add(BlockStateProperties.HORIZONTAL_FACING, MODE, POWERED); }
}
