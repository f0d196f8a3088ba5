// Stand-in for Minecraft: StairsBlock, stairs with facing, shape and half.
package net.minecraft.block;

import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.state.properties.Half;
import net.minecraft.state.properties.StairsShape;

public class StairsBlock extends Block {
    public static final EnumProperty<StairsShape> SHAPE = BlockStateProperties.STAIRS_SHAPE, field_176310_M = SHAPE;
    public static final EnumProperty<Half> HALF = BlockStateProperties.HALF, field_176308_b = HALF;
    public StairsBlock(Block.Properties p) { super(p); }
    /**
     * Adds no WATERLOGGED property, unlike Minecraft's stairs, which add it with the other three.
     */
    @Override protected void fillStateContainer(StateContainer.Builder<Block, BlockState> b) { b.add(BlockStateProperties.HORIZONTAL_FACING, SHAPE, HALF); }
}
