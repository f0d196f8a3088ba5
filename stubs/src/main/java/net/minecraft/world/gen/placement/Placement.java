// Stand-in for Minecraft: a placement, giving the positions in a chunk where a feature is placed.
package net.minecraft.world.gen.placement;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Stream;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorld;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationSettings;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Placement<DC extends IPlacementConfig> extends ForgeRegistryEntry<Placement<?>> {
    public static final Placement<FrequencyConfig> COUNT_HEIGHTMAP = vanilla("count_heightmap", new Placement<FrequencyConfig>() {
        public Stream<BlockPos> getPositions(IWorld w, ChunkGenerator<? extends GenerationSettings> g, Random r, FrequencyConfig c, BlockPos pos) {
            List<BlockPos> l = new ArrayList<>();
            for (int i = 0; i < c.count; i++) l.add(surface(w, r, pos));
            return l.stream();
        }
    }), field_215016_b = COUNT_HEIGHTMAP;
    public static final Placement<ChanceConfig> CHANCE_HEIGHTMAP = vanilla("chance_heightmap", new Placement<ChanceConfig>() {
        public Stream<BlockPos> getPositions(IWorld w, ChunkGenerator<? extends GenerationSettings> g, Random r, ChanceConfig c, BlockPos pos) {
            return r.nextFloat() < 1f / c.chance ? Stream.of(surface(w, r, pos)) : Stream.empty();
        }
    }), field_215026_l = CHANCE_HEIGHTMAP;
    public static final Placement<CountRangeConfig> COUNT_RANGE = vanilla("count_range", new Placement<CountRangeConfig>() {
        public Stream<BlockPos> getPositions(IWorld w, ChunkGenerator<? extends GenerationSettings> g, Random r, CountRangeConfig c, BlockPos pos) {
            List<BlockPos> l = new ArrayList<>();
            // The bound is clamped to at least 1, so a maximum not above topOffset gives y =
            // bottomOffset here; Minecraft passes the difference straight to nextInt, which
            // throws.
            for (int i = 0; i < c.count; i++) l.add(pos.add(r.nextInt(16), r.nextInt(Math.max(1, c.maximum - c.topOffset)) + c.bottomOffset, r.nextInt(16)));
            return l.stream();
        }
    }), field_215028_n = COUNT_RANGE;
    private static <D extends IPlacementConfig> Placement<D> vanilla(String name, Placement<D> p) { p.setRegistryName(name); return p; }
    private static BlockPos surface(IWorld w, Random r, BlockPos pos) { int x = pos.getX() + r.nextInt(16), z = pos.getZ() + r.nextInt(16); return new BlockPos(x, w.getHeight(Heightmap.Type.MOTION_BLOCKING, x, z), z); }
    public abstract Stream<BlockPos> getPositions(IWorld world, ChunkGenerator<? extends GenerationSettings> generator, Random rand, DC config, BlockPos pos);
    @SuppressWarnings("unchecked")
    public boolean place(IWorld world, ChunkGenerator<? extends GenerationSettings> generator, Random rand, BlockPos pos, IPlacementConfig config, ConfiguredFeature<?> feature) {
        boolean[] any = {false};
        getPositions(world, generator, rand, (DC) config, pos).forEach(p -> any[0] |= feature.place(world, generator, rand, p));
        return any[0];
    }
}
