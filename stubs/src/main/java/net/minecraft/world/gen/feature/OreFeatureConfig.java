// Stand-in for Minecraft: an ore vein's configuration (what it replaces, its state and size).
package net.minecraft.world.gen.feature;

import java.util.function.Predicate;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;

public class OreFeatureConfig implements IFeatureConfig {
    public final FillerBlockType target;
    public final BlockState state;
    public final int size;
    public OreFeatureConfig(FillerBlockType target, BlockState state, int size) { this.target = target; this.state = state; this.size = size; }
    public enum FillerBlockType {
        /**
         * A null state throws here; Minecraft's predicate returns false for null.
         */
        NATURAL_STONE(s -> { Block b = s.getBlock(); return b == Blocks.STONE || b == Blocks.GRANITE || b == Blocks.DIORITE || b == Blocks.ANDESITE; }),
        NETHERRACK(s -> s.getBlock() == Blocks.NETHERRACK);
        private final Predicate<BlockState> test;
        FillerBlockType(Predicate<BlockState> test) { this.test = test; }
        public Predicate<BlockState> getTargetBlockPredicate() { return test; }
    }
}
