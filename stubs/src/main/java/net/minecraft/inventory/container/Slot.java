// Stand-in for Minecraft: Slot, one container slot over an inventory index (SRG and MCP names reach one override).
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class Slot {
    private final int slotIndex;
    public final IInventory field_75224_c;
    public int field_75222_d;
    public final int field_75223_e, field_75221_f;
    private String backgroundName;
    /**
     * Bit set of method pairs in progress: each SRG or MCP name calls its twin once, so an
     * override under either name is reached, and a re-entered call falls through to the inventory.
     */
    private int guard;

    public Slot(IInventory inventory, int index, int x, int y) { field_75224_c = inventory; slotIndex = index; field_75223_e = x; field_75221_f = y; }
    private boolean enter(int bit) { if ((guard & bit) != 0) return false; guard |= bit; return true; }
    private void leave(int bit) { guard &= ~bit; }

    public int getSlotIndex() { return slotIndex; }
    public IInventory getInventory() { return field_75224_c; }
    public int getXPos() { return field_75223_e; }
    public int getYPos() { return field_75221_f; }
    public String getSlotTexture() { return backgroundName; }
    public Slot setBackgroundName(String name) { backgroundName = name; return this; }
    public boolean isEnabled() { return true; }
    public boolean func_111238_b() { return isEnabled(); }

    public ItemStack getStack() { if (!enter(1)) return field_75224_c.func_70301_a(slotIndex); try { return func_75211_c(); } finally { leave(1); } }
    public ItemStack func_75211_c() { if (!enter(1)) return field_75224_c.func_70301_a(slotIndex); try { return getStack(); } finally { leave(1); } }
    public void putStack(ItemStack s) { if (!enter(2)) { basePut(s); return; } try { func_75215_d(s); } finally { leave(2); } }
    public void func_75215_d(ItemStack s) { if (!enter(2)) { basePut(s); return; } try { putStack(s); } finally { leave(2); } }
    private void basePut(ItemStack s) { field_75224_c.func_70299_a(slotIndex, s); onSlotChanged(); }
    public void onSlotChanged() { if (!enter(4)) { field_75224_c.func_70296_d(); return; } try { func_75218_e(); } finally { leave(4); } }
    public void func_75218_e() { if (!enter(4)) { field_75224_c.func_70296_d(); return; } try { onSlotChanged(); } finally { leave(4); } }
    /**
     * Asks the inventory's per-index check, whereas vanilla Slot accepts every stack here and
     * leaves filtering to subclasses.
     */
    public boolean isItemValid(ItemStack s) { if (!enter(8)) return field_75224_c.func_94041_b(slotIndex, s); try { return func_75214_a(s); } finally { leave(8); } }
    public boolean func_75214_a(ItemStack s) { if (!enter(8)) return field_75224_c.func_94041_b(slotIndex, s); try { return isItemValid(s); } finally { leave(8); } }
    public ItemStack decrStackSize(int n) { if (!enter(16)) return field_75224_c.func_70298_a(slotIndex, n); try { return func_75209_a(n); } finally { leave(16); } }
    public ItemStack func_75209_a(int n) { if (!enter(16)) return field_75224_c.func_70298_a(slotIndex, n); try { return decrStackSize(n); } finally { leave(16); } }
    public boolean canTakeStack(PlayerEntity p) { if (!enter(32)) return true; try { return func_82869_a(p); } finally { leave(32); } }
    public boolean func_82869_a(PlayerEntity p) { if (!enter(32)) return true; try { return canTakeStack(p); } finally { leave(32); } }
    public boolean getHasStack() { if (!enter(64)) return !getStack().func_190926_b(); try { return func_75216_d(); } finally { leave(64); } }
    public boolean func_75216_d() { if (!enter(64)) return !getStack().func_190926_b(); try { return getHasStack(); } finally { leave(64); } }
    public int getSlotStackLimit() { if (!enter(128)) return field_75224_c.func_70297_j_(); try { return func_75219_a(); } finally { leave(128); } }
    public int func_75219_a() { if (!enter(128)) return field_75224_c.func_70297_j_(); try { return getSlotStackLimit(); } finally { leave(128); } }
    public int getItemStackLimit(ItemStack s) { return getSlotStackLimit(); }
    public ItemStack onTake(PlayerEntity p, ItemStack s) { if (!enter(256)) { onSlotChanged(); return s; } try { return func_190901_a(p, s); } finally { leave(256); } }
    public ItemStack func_190901_a(PlayerEntity p, ItemStack s) { if (!enter(256)) { onSlotChanged(); return s; } try { return onTake(p, s); } finally { leave(256); } }
    /**
     * Empty here; vanilla passes a positive count gain on to onCrafting.
     */
    public void onSlotChange(ItemStack now, ItemStack before) { }
}
