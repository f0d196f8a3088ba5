// Stand-in for Minecraft: saved facts of a world (seed, spawn, weather, per-dimension data).
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.dimension.DimensionType;

public class WorldInfo {
    private final long seed;
    private BlockPos spawn = new BlockPos(0, 64, 0);
    private boolean raining;
    private final Map<DimensionType, CompoundNBT> dimensionData = new HashMap<>();
    /**
     * The name argument is ignored in this stub, unlike Minecraft's WorldInfo, which keeps it as
     * the level name.
     */
    public WorldInfo(long seed, String name) { this.seed = seed; }
    public long getSeed() { return seed; }
    public BlockPos getSpawn() { return spawn; }
    public void setSpawn(BlockPos p) { spawn = p; }
    public boolean isRaining() { return raining; }
    public void setRaining(boolean b) { raining = b; }
    public CompoundNBT getDimensionData(DimensionType type) { CompoundNBT c = dimensionData.get(type); return c == null ? new CompoundNBT() : c; }
    public CompoundNBT func_186347_a(DimensionType type) { return getDimensionData(type); }
    public void setDimensionData(DimensionType type, CompoundNBT data) { dimensionData.put(type, data); }
}
