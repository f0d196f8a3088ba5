// Stand-in for Minecraft: a jukebox's tile entity, holding the record it plays.
package net.minecraft.tileentity;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;

public class JukeboxTileEntity extends TileEntity {
    private ItemStack record = ItemStack.EMPTY;
    public JukeboxTileEntity() { super(TileEntityType.JUKEBOX); }
    public ItemStack getRecord() { return record; }
    /**
     * This stores a copy of the stack, while Minecraft keeps the given stack itself.
     */
    public void setRecord(ItemStack s) { record = s.copy(); markDirty(); }
    @Override public CompoundNBT write(CompoundNBT c) { super.write(c); if (!record.isEmpty()) c.put("RecordItem", record.write(new CompoundNBT())); return c; }
    @Override public void read(CompoundNBT c) { super.read(c); if (c.contains("RecordItem", 10)) record = ItemStack.read(c.getCompound("RecordItem")); }
}
