// Stand-in for Minecraft: BlockState, a block with property values; forwards to the block's hooks.
package net.minecraft.block;

import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.IProperty;
import net.minecraft.state.StateHolder;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.ToolType;

public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block block, Map<IProperty<?>, Comparable<?>> values) { super(block, values); }
    public Block getBlock() { return owner; }
    public Block func_177230_c() { return owner; }
    public Material getMaterial() { return owner.getMaterial(this); }
    public Material func_185904_a() { return getMaterial(); }
    /**
     * Only plain air counts; in Minecraft, cave air and void air are air too.
     */
    public boolean isAir() { return owner == Blocks.AIR; }
    public boolean isSolid() { return getMaterial().isSolid(); }
    public boolean func_200132_m() { return isSolid(); }
    public float getBlockHardness(IBlockReader world, BlockPos pos) { return owner.func_176195_g(this, world, pos); }
    public float func_185887_b(IBlockReader world, BlockPos pos) { return getBlockHardness(world, pos); }
    public float getPlayerRelativeBlockHardness(PlayerEntity player, IBlockReader world, BlockPos pos) { return owner.func_180647_a(this, player, world, pos); }
    public float func_185903_a(PlayerEntity player, IBlockReader world, BlockPos pos) { return getPlayerRelativeBlockHardness(player, world, pos); }
    public boolean isValidPosition(IWorldReader world, BlockPos pos) { return owner.func_196260_a(this, world, pos); }
    public BlockState updatePostPlacement(Direction facing, BlockState facingState, IWorld world, BlockPos pos, BlockPos facingPos) { return owner.updatePostPlacement(this, facing, facingState, world, pos, facingPos); }
    public BlockState rotate(Rotation rot) { return owner.func_185499_a(this, rot); }
    public VoxelShape getShape(IBlockReader world, BlockPos pos) { return owner.func_220053_a(this, world, pos, ISelectionContext.dummy()); }
    public boolean ticksRandomly() { return owner.func_149653_t(this); }
    public boolean hasTileEntity() { return owner.hasTileEntity(this); }
    @Nullable public TileEntity createTileEntity(IBlockReader world) { return owner.createTileEntity(this, world); }
    public boolean canSustainPlant(IBlockReader world, BlockPos pos, Direction facing, IPlantable plant) { return owner.canSustainPlant(this, world, pos, facing, plant); }
    public boolean isToolEffective(ToolType tool) { return owner.isToolEffective(this, tool); }
    @Nullable public ToolType getHarvestTool() { return owner.getHarvestTool(this); }
    public int getHarvestLevel() { return owner.getHarvestLevel(this); }
    public int getLightValue() { return owner.getLightValue(this); }
}
