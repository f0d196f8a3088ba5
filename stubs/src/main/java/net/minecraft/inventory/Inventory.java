// Stand-in for Minecraft: Inventory, a plain list-backed IInventory.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class Inventory implements IInventory {
    private final int slotsCount;
    private final NonNullList<ItemStack> inventoryContents;
    private final List<Runnable> listeners = new ArrayList<>();
    public Inventory(int n) { slotsCount = n; inventoryContents = NonNullList.withSize(n, ItemStack.field_190927_a); }
    public Inventory(ItemStack... stacks) { this(stacks.length); for (int i = 0; i < stacks.length; i++) inventoryContents.set(i, stacks[i]); }
    /**
     * Listeners in this stub are plain runnables that get no argument; Minecraft's take a listener
     * interface and are handed the inventory on each change.
     */
    public void addListener(Runnable r) { listeners.add(r); }
    @Override public int func_70302_i_() { return slotsCount; }
    @Override public boolean func_191420_l() { for (ItemStack s : inventoryContents) if (!s.func_190926_b()) return false; return true; }
    @Override public ItemStack func_70301_a(int i) { return i >= 0 && i < slotsCount ? inventoryContents.get(i) : ItemStack.field_190927_a; }
    @Override public ItemStack func_70298_a(int i, int count) { ItemStack s = ItemStackHelper.getAndSplit(inventoryContents, i, count); if (!s.func_190926_b()) func_70296_d(); return s; }
    @Override public ItemStack func_70304_b(int i) { ItemStack s = func_70301_a(i); if (s.func_190926_b()) return ItemStack.field_190927_a; inventoryContents.set(i, ItemStack.field_190927_a); return s; }
    /**
     * An index outside the slots is silently ignored here, where Minecraft's list would throw.
     */
    @Override public void func_70299_a(int i, ItemStack s) { if (i < 0 || i >= slotsCount) return; if (!s.func_190926_b() && s.func_190916_E() > func_70297_j_()) s.func_190920_e(func_70297_j_()); inventoryContents.set(i, s); func_70296_d(); }
    @Override public void func_70296_d() { for (Runnable r : listeners) r.run(); }
    @Override public boolean func_70300_a(PlayerEntity p) { return true; }
    @Override public void func_174888_l() { inventoryContents.clear(); }
    public ItemStack addItem(ItemStack stack) {
        ItemStack rest = stack.func_77946_l();
        for (int i = 0; i < slotsCount && !rest.func_190926_b(); i++) {
            ItemStack s = func_70301_a(i);
            if (s.func_190926_b()) { func_70299_a(i, rest); return ItemStack.field_190927_a; }
            if (s.func_77973_b() == rest.func_77973_b() && java.util.Objects.equals(s.func_77978_p(), rest.func_77978_p())) {
                int move = Math.min(rest.func_190916_E(), Math.min(func_70297_j_(), s.func_77976_d()) - s.func_190916_E());
                if (move > 0) { s.func_190920_e(s.func_190916_E() + move); rest.func_190918_g(move); func_70296_d(); }
            }
        }
        return rest;
    }
    @Override public String toString() { return inventoryContents.toString(); }
}
