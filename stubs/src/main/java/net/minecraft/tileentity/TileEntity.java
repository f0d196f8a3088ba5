// Stand-in for Minecraft: block-bound data at a position in a world, saved to and loaded from tags.
package net.minecraft.tileentity;

import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class TileEntity {
    private final TileEntityType<?> type;
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.ZERO;
    protected boolean removed;
    @Nullable private BlockState cachedBlockState;
    private CompoundNBT tileData;
    private boolean inWrite, inRead, inUpdateTag;

    public TileEntity(TileEntityType<?> type) { this.type = type; }

    public TileEntityType<?> getType() { return type; }
    @Nullable public World getWorld() { return field_145850_b; }
    public void setWorld(World w) { field_145850_b = w; }
    public BlockPos getPos() { return field_174879_c; }
    public BlockPos func_174877_v() { return field_174879_c; }
    public void setPos(BlockPos p) { field_174879_c = p; }
    public BlockState getBlockState() {
        if (cachedBlockState == null) cachedBlockState = field_145850_b != null ? field_145850_b.getBlockState(field_174879_c) : net.minecraft.block.Blocks.AIR.getDefaultState();
        return cachedBlockState;
    }
    public void updateContainingBlockInfo() { cachedBlockState = null; }
    /**
     * This only clears the cached state and marks the chunk dirty, while Minecraft refreshes the
     * cached state and also updates comparator output for a non-air block.
     */
    public void markDirty() { if (field_145850_b != null) { cachedBlockState = null; field_145850_b.markChunkDirty(field_174879_c, this); } }
    public void func_70296_d() { markDirty(); }
    public boolean isRemoved() { return removed; }
    public void remove() { removed = true; }
    public void validate() { removed = false; }
    public CompoundNBT getTileData() { if (tileData == null) tileData = new CompoundNBT(); return tileData; }

    public CompoundNBT write(CompoundNBT c) {
        if (inWrite) return writeBase(c);
        inWrite = true;
        try { return func_189515_b(c); } finally { inWrite = false; }
    }
    public CompoundNBT func_189515_b(CompoundNBT c) {
        if (inWrite) return writeBase(c);
        inWrite = true;
        try { return write(c); } finally { inWrite = false; }
    }
    private CompoundNBT writeBase(CompoundNBT c) {
        ResourceLocation id = type == null ? null : type.getRegistryName();
        if (id != null) c.putString("id", id.toString());
        c.putInt("x", field_174879_c.getX()); c.putInt("y", field_174879_c.getY()); c.putInt("z", field_174879_c.getZ());
        if (tileData != null) c.put("ForgeData", tileData.copy());
        return c;
    }
    public void read(CompoundNBT c) {
        if (inRead) { readBase(c); return; }
        inRead = true;
        try { func_145839_a(c); } finally { inRead = false; }
    }
    public void func_145839_a(CompoundNBT c) {
        if (inRead) { readBase(c); return; }
        inRead = true;
        try { read(c); } finally { inRead = false; }
    }
    private void readBase(CompoundNBT c) {
        field_174879_c = new BlockPos(c.getInt("x"), c.getInt("y"), c.getInt("z"));
        if (c.contains("ForgeData")) tileData = c.getCompound("ForgeData").copy();
    }
    public CompoundNBT getUpdateTag() {
        if (inUpdateTag) return write(new CompoundNBT());
        inUpdateTag = true;
        try { return func_189517_E_(); } finally { inUpdateTag = false; }
    }
    public CompoundNBT func_189517_E_() {
        if (inUpdateTag) return write(new CompoundNBT());
        inUpdateTag = true;
        try { return getUpdateTag(); } finally { inUpdateTag = false; }
    }
    public void handleUpdateTag(CompoundNBT tag) { read(tag); }
}
