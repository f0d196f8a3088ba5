// Stand-in for Minecraft: something placed into the world during decoration.
package net.minecraft.world.gen.feature;

import com.mojang.datafixers.Dynamic;
import java.util.Random;
import java.util.function.Function;
import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldWriter;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationSettings;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Feature<FC extends IFeatureConfig> extends ForgeRegistryEntry<Feature<?>> {
    public static final Feature<OreFeatureConfig> ORE = vanilla("ore", new Feature<OreFeatureConfig>(d -> null) {
        // Places a random walk of size steps starting at pos, instead of Minecraft's vein that
        // fills ellipsoids along a line near pos.
        public boolean func_212245_a(IWorld world, ChunkGenerator<? extends GenerationSettings> gen, Random rand, BlockPos pos, OreFeatureConfig c) {
            boolean placed = false;
            BlockPos p = pos;
            for (int i = 0; i < c.size; i++) {
                if (c.target.getTargetBlockPredicate().test(world.getBlockState(p))) placed |= world.setBlockState(p, c.state, 2);
                p = p.add(rand.nextInt(3) - 1, rand.nextInt(3) - 1, rand.nextInt(3) - 1);
            }
            return placed;
        }
    }), field_202290_aj = ORE;
    public static final Feature<DecoratedFeatureConfig> DECORATED = vanilla("decorated", new Feature<DecoratedFeatureConfig>(d -> null) {
        public boolean func_212245_a(IWorld world, ChunkGenerator<? extends GenerationSettings> gen, Random rand, BlockPos pos, DecoratedFeatureConfig c) {
            return c.placement.place(world, gen, rand, pos, c.placementConfig, c.feature);
        }
    });
    private final Function<Dynamic<?>, ? extends FC> configFactory;
    protected final boolean doBlockNotify;
    public Feature(Function<Dynamic<?>, ? extends FC> configFactory) { this(configFactory, false); }
    public Feature(Function<Dynamic<?>, ? extends FC> configFactory, boolean doBlockNotify) { this.configFactory = configFactory; this.doBlockNotify = doBlockNotify; }
    private static <F extends IFeatureConfig> Feature<F> vanilla(String name, Feature<F> f) { f.setRegistryName(name); return f; }
    protected void setBlockState(IWorldWriter world, BlockPos pos, BlockState state) { world.setBlockState(pos, state, doBlockNotify ? 3 : 2); }
    public abstract boolean func_212245_a(IWorld world, ChunkGenerator<? extends GenerationSettings> generator, Random rand, BlockPos pos, FC config);
}
