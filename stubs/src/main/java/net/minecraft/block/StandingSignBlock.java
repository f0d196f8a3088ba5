// Stand-in for Minecraft: StandingSignBlock, a free-standing sign with its rotation.
package net.minecraft.block;

import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;

public class StandingSignBlock extends Block {
    public static final IntegerProperty ROTATION = BlockStateProperties.ROTATION_0_15, field_176413_a = ROTATION;
    public StandingSignBlock(Block.Properties p) { super(p); }
    @Override public boolean hasTileEntity(BlockState s) { return true; }
    @Override public net.minecraft.tileentity.TileEntity createTileEntity(BlockState s, net.minecraft.world.IBlockReader w) { return new net.minecraft.tileentity.SignTileEntity(); }
    /**
     * Only ROTATION is added; Minecraft's standing sign also adds WATERLOGGED.
     */
    @Override protected void fillStateContainer(StateContainer.Builder<Block, BlockState> b) { b.add(ROTATION); }
}
