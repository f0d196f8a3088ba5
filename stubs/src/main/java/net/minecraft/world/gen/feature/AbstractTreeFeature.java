// Stand-in for Minecraft: a tree feature; placing hands a set of changed positions and a box to the tree's own placer.
package net.minecraft.world.gen.feature;

import com.mojang.datafixers.Dynamic;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;
import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.IWorld;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationSettings;
import net.minecraft.world.gen.IWorldGenerationReader;
import net.minecraftforge.common.IPlantable;

public abstract class AbstractTreeFeature<T extends IFeatureConfig> extends Feature<T> {
    protected IPlantable sapling = (IPlantable) Blocks.OAK_SAPLING;
    public AbstractTreeFeature(Function<Dynamic<?>, ? extends T> configFactory, boolean doBlockNotify) { super(configFactory, doBlockNotify); }
    protected abstract boolean func_208519_a(Set<BlockPos> changedBlocks, IWorldGenerationReader world, Random rand, BlockPos pos, MutableBoundingBox box);
    public boolean func_212245_a(IWorld world, ChunkGenerator<? extends GenerationSettings> generator, Random rand, BlockPos pos, T config) {
        // Returns the placer's result directly; Minecraft also returns false when the box stays
        // empty, and updates leaf distances over the changed positions.
        return func_208519_a(new HashSet<>(), world, rand, pos, MutableBoundingBox.getNewBoundingBox());
    }
    protected void setDirtAt(IWorldGenerationReader world, BlockPos pos, BlockPos origin) {
        if (world instanceof IWorld w) {
            Block b = w.getBlockState(pos).getBlock();
            if (b != Blocks.GRASS_BLOCK && b != Blocks.FARMLAND && b != Blocks.MYCELIUM) return;
        }
        world.setBlockState(pos, Blocks.DIRT.getDefaultState(), 19);
    }
}
