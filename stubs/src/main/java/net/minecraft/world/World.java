// Stand-in for Minecraft: a world holding block states, tile entities, entities and biomes by position; ticks them.
package net.minecraft.world;

import java.util.*;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.Biomes;
import net.minecraft.world.dimension.Dimension;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World implements IWorld {
    public final boolean field_72995_K;
    public final Random field_73012_v;
    public final Dimension field_73011_w;
    protected final WorldInfo worldInfo;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Set<BlockPos> randomTickers = new LinkedHashSet<>();
    private final Map<BlockPos, TileEntity> tileEntities = new LinkedHashMap<>();
    private final Set<BlockPos> changedTiles = new HashSet<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<Long, Biome> biomes = new HashMap<>();
    private Biome defaultBiome = Biomes.field_76772_c;
    private long gameTime;
    private int updateDepth;
    public int placingFeatures; // features being placed: the game writes them into its generation region, which runs no onBlockAdded

    public World(WorldInfo info, DimensionType type, boolean isRemote) {
        worldInfo = info; field_72995_K = isRemote; field_73012_v = new Random(info.getSeed()); field_73011_w = new Dimension(this, type);
    }

    public World getWorld() { return this; }
    public boolean isRemote() { return field_72995_K; }
    public Random getRand() { return field_73012_v; }
    public Random getRandom() { return field_73012_v; }
    public Dimension getDimension() { return field_73011_w; }
    public WorldInfo getWorldInfo() { return worldInfo; }
    public long getGameTime() { return gameTime; }
    public boolean isRaining() { return worldInfo.isRaining(); }
    public boolean func_72896_J() { return isRaining(); }
    public BlockPos getSpawnPoint() { return worldInfo.getSpawn(); }
    public BlockPos func_175694_M() { return getSpawnPoint(); }
    public boolean isBlockModifiable(PlayerEntity player, BlockPos pos) { return pos.getY() >= 0 && pos.getY() < getMaxHeight(); }
    public boolean func_175660_a(PlayerEntity player, BlockPos pos) { return isBlockModifiable(player, pos); }

    public BlockState getBlockState(BlockPos pos) {
        // Below y 0 this gives bedrock and above the top plain air, whereas Minecraft gives void
        // air outside the build height.
        if (pos.getY() < 0) return Blocks.BEDROCK.getDefaultState();
        BlockState s = blocks.get(pos);
        return s != null ? s : Blocks.AIR.getDefaultState();
    }
    public boolean setBlockState(BlockPos pos, BlockState state) { return setBlockState(pos, state, 3); }
    public boolean func_175656_a(BlockPos pos, BlockState state) { return setBlockState(pos, state); }
    public boolean setBlockState(BlockPos pos, BlockState state, int flags) {
        if (pos.getY() < 0 || pos.getY() >= getMaxHeight()) return false;
        BlockPos p = new BlockPos(pos.getX(), pos.getY(), pos.getZ());
        BlockState old = getBlockState(p);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(p); else blocks.put(p, state);
        if (state.ticksRandomly()) randomTickers.add(p); else randomTickers.remove(p);
        // The old block gets no onReplaced call here, unlike Minecraft, which calls it whenever
        // the state at a position changes.
        Block ob = old.getBlock(), nb = state.getBlock();
        TileEntity te = tileEntities.get(p);
        if (te != null && (ob != nb || !state.hasTileEntity())) removeTileEntity(p);
        else if (te != null) te.updateContainingBlockInfo();
        if (state.hasTileEntity() && getTileEntity(p) == null) { TileEntity n = state.createTileEntity(this); if (n != null) setTileEntity(p, n); }
        if (!field_72995_K && ob != nb && placingFeatures == 0) nb.func_220082_b(state, this, p, old, (flags & 64) != 0);
        // Only shape updates reach the six neighbours here; no neighborChanged call is made for
        // flag 1 as Minecraft does, and no light update or client sync happens.
        if ((flags & 16) == 0 && updateDepth < 512) {
            updateDepth++;
            try {
                for (Direction d : Direction.values()) {
                    BlockPos n = p.offset(d);
                    BlockState ns = getBlockState(n);
                    if (ns.isAir()) continue;
                    BlockState u = ns.updatePostPlacement(d.getOpposite(), state, this, n, p);
                    if (u != ns) setBlockState(n, u, flags & ~1);
                }
            } finally { updateDepth--; }
        }
        return true;
    }
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlockState(pos, Blocks.AIR.getDefaultState(), 3 | (isMoving ? 64 : 0)); }

    @Nullable public TileEntity getTileEntity(BlockPos pos) { TileEntity te = tileEntities.get(pos); return te == null || te.isRemoved() ? null : te; }
    public void setTileEntity(BlockPos pos, @Nullable TileEntity te) {
        BlockPos p = new BlockPos(pos.getX(), pos.getY(), pos.getZ());
        if (te == null) { removeTileEntity(p); return; }
        TileEntity old = tileEntities.get(p);
        if (old != null && old != te) old.remove();
        te.setWorld(this); te.setPos(p); te.validate();
        tileEntities.put(p, te);
    }
    public void func_175690_a(BlockPos pos, @Nullable TileEntity te) { setTileEntity(pos, te); }
    public void removeTileEntity(BlockPos pos) { TileEntity te = tileEntities.remove(pos); if (te != null) te.remove(); }
    public Collection<TileEntity> getTileEntities() { return Collections.unmodifiableCollection(tileEntities.values()); }
    public void markChunkDirty(BlockPos pos, TileEntity te) { changedTiles.add(pos); }
    public Set<BlockPos> getChangedTiles() { return changedTiles; }

    public boolean addEntity(Entity e) {
        if (e == null || e.removed) return false;
        e.field_70170_p = this;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(e, this))) return false;
        entities.put(e.getEntityId(), e);
        return true;
    }
    public void removeEntity(Entity e) { e.remove(); entities.remove(e.getEntityId()); }
    @Nullable public Entity getEntityByID(int id) { return entities.get(id); }
    @Nullable public Entity func_73045_a(int id) { return getEntityByID(id); }
    public Collection<Entity> getEntities() { return Collections.unmodifiableCollection(entities.values()); }
    public List<PlayerEntity> getPlayers() { List<PlayerEntity> l = new ArrayList<>(); for (Entity e : entities.values()) if (e instanceof PlayerEntity p && !p.removed) l.add(p); return l; }
    public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, AxisAlignedBB box) { return getEntitiesWithinAABB(type, box, null); }
    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, AxisAlignedBB box, @Nullable Predicate<? super T> filter) {
        List<T> l = new ArrayList<>();
        for (Entity e : entities.values())
            if (type.isInstance(e) && !e.removed && e.getBoundingBox().intersects(box) && (filter == null || filter.test((T) e))) l.add((T) e);
        return l;
    }

    public int getHeight(Heightmap.Type type, int x, int z) {
        for (int y = getMaxHeight() - 1; y >= 0; y--) if (type.getHeightLimitPredicate().test(getBlockState(new BlockPos(x, y, z)))) return y + 1;
        return 0;
    }
    /**
     * Light does not spread here: the sky part is 15 at or above the motion-blocking surface and 0
     * below it, and the block part is only the block's own emission, whereas Minecraft propagates
     * and attenuates both.
     */
    public int getLight(BlockPos pos) {
        int sky = pos.getY() >= getHeight(Heightmap.Type.MOTION_BLOCKING, pos.getX(), pos.getZ()) ? 15 : 0;
        return Math.max(sky, getBlockState(pos).getLightValue());
    }
    private static long column(BlockPos p) { return ((long) p.getX() << 32) ^ (p.getZ() & 0xFFFFFFFFL); }
    public Biome getBiome(BlockPos pos) { return biomes.getOrDefault(column(pos), defaultBiome); }
    public void setBiome(BlockPos pos, Biome b) { biomes.put(column(pos), b); }
    public void setDefaultBiome(Biome b) { defaultBiome = b; }

    /**
     * Sound methods do nothing here; in Minecraft the client plays the sound and the server sends
     * it to nearby players.
     */
    public void playSound(@Nullable PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) { }
    public void playSound(@Nullable PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) { }
    public void func_184148_a(@Nullable PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) { playSound(player, x, y, z, sound, category, volume, pitch); }
    public void playSound(double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch, boolean distanceDelay) { }
    public void func_184134_a(double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch, boolean distanceDelay) { playSound(x, y, z, sound, category, volume, pitch, distanceDelay); }
    public void addParticle(IParticleData data, double x, double y, double z, double dx, double dy, double dz) { if (field_72995_K) net.minecraft.client.Minecraft.func_71410_x().field_71452_i.func_199280_a(data, this, x, y, z, dx, dy, dz); }
    /**
     * The force flag is ignored here; Minecraft uses it to show the particle at long range.
     */
    public void addParticle(IParticleData data, boolean force, double x, double y, double z, double dx, double dy, double dz) { addParticle(data, x, y, z, dx, dy, dz); }
    public void func_195590_a(IParticleData data, boolean force, double x, double y, double z, double dx, double dy, double dz) { addParticle(data, force, x, y, z, dx, dy, dz); }

    public void tick() {
        gameTime++;
        for (Entity e : new ArrayList<>(entities.values())) if (!e.removed) e.tick();
        entities.values().removeIf(e -> e.removed);
        for (TileEntity te : new ArrayList<>(tileEntities.values()))
            if (!te.isRemoved() && te instanceof ITickableTileEntity t && te.getWorld() == this) t.tick();
        if (field_72995_K) return;
        for (BlockPos p : new ArrayList<>(randomTickers)) {
            // Each random-ticking block gets a 1 in 1365 chance per tick here, instead of
            // Minecraft choosing random positions per chunk section from the randomTickSpeed game
            // rule.
            if (field_73012_v.nextInt(1365) != 0) continue;
            BlockState s = getBlockState(p);
            if (s.ticksRandomly()) s.getBlock().randomTick(s, this, p, field_73012_v);
        }
    }
}
