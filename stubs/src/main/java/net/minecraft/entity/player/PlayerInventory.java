// Stand-in for Minecraft: PlayerInventory, 41 slots (0-8 hotbar, 9-35 main, 36-39 feet..head, 40 offhand) plus the cursor stack.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class PlayerInventory implements IInventory {
    public final NonNullList<ItemStack> mainInventory = NonNullList.withSize(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> armorInventory = NonNullList.withSize(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> offHandInventory = NonNullList.withSize(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> allInventories = Arrays.asList(mainInventory, armorInventory, offHandInventory);
    public int currentItem;
    public final PlayerEntity field_70458_d;
    private ItemStack itemStack = ItemStack.field_190927_a;
    private int timesChanged;

    public PlayerInventory(PlayerEntity player) { field_70458_d = player; }
    public PlayerEntity getPlayer() { return field_70458_d; }
    public static boolean isHotbar(int i) { return i >= 0 && i < 9; }
    public ItemStack getCurrentItem() { return isHotbar(currentItem) ? mainInventory.get(currentItem) : ItemStack.field_190927_a; }
    public ItemStack getItemStack() { return itemStack; }
    public ItemStack func_70445_o() { return getItemStack(); }
    public void setItemStack(ItemStack s) { itemStack = s; }
    public void func_70437_b(ItemStack s) { setItemStack(s); }
    public ITextComponent getDisplayName() { return new TranslationTextComponent("container.inventory"); }
    public ITextComponent func_145748_c_() { return getDisplayName(); }
    public ITextComponent getName() { return getDisplayName(); }
    public int getTimesChanged() { return timesChanged; }

    private NonNullList<ItemStack> listFor(int[] index) { for (NonNullList<ItemStack> l : allInventories) { if (index[0] < l.size()) return l; index[0] -= l.size(); } return null; }
    @Override public int func_70302_i_() { return 41; }
    @Override public boolean func_191420_l() { for (NonNullList<ItemStack> l : allInventories) for (ItemStack s : l) if (!s.func_190926_b()) return false; return true; }
    @Override public ItemStack func_70301_a(int i) { if (i < 0) return ItemStack.field_190927_a; int[] k = { i }; NonNullList<ItemStack> l = listFor(k); return l == null ? ItemStack.field_190927_a : l.get(k[0]); }
    @Override public ItemStack func_70298_a(int i, int count) { if (i < 0) return ItemStack.field_190927_a; int[] k = { i }; NonNullList<ItemStack> l = listFor(k); if (l == null || l.get(k[0]).func_190926_b() || count <= 0) return ItemStack.field_190927_a; ItemStack s = l.get(k[0]).func_77979_a(count); if (l.get(k[0]).func_190926_b()) l.set(k[0], ItemStack.field_190927_a); func_70296_d(); return s; }
    @Override public ItemStack func_70304_b(int i) { if (i < 0) return ItemStack.field_190927_a; int[] k = { i }; NonNullList<ItemStack> l = listFor(k); if (l == null) return ItemStack.field_190927_a; ItemStack s = l.get(k[0]); l.set(k[0], ItemStack.field_190927_a); return s; }
    @Override public void func_70299_a(int i, ItemStack s) { if (i < 0) return; int[] k = { i }; NonNullList<ItemStack> l = listFor(k); if (l != null) { l.set(k[0], s); func_70296_d(); } }
    @Override public void func_70296_d() { timesChanged++; }
    @Override public boolean func_70300_a(PlayerEntity p) { return p.isAlive() && p.getDistanceSq(field_70458_d) <= 64.0; }
    @Override public void func_174888_l() { for (NonNullList<ItemStack> l : allInventories) l.clear(); }

    private static boolean canMerge(ItemStack a, ItemStack b) { return !a.func_190926_b() && a.func_77973_b() == b.func_77973_b() && java.util.Objects.equals(a.func_77978_p(), b.func_77978_p()) && a.func_77976_d() > 1 && a.func_190916_E() < Math.min(a.func_77976_d(), 64); }
    public int getFirstEmptyStack() { for (int i = 0; i < mainInventory.size(); i++) if (mainInventory.get(i).func_190926_b()) return i; return -1; }
    public int storeItemStack(ItemStack s) {
        if (canMerge(getCurrentItem(), s)) return currentItem;
        if (canMerge(offHandInventory.get(0), s)) return 40;
        for (int i = 0; i < mainInventory.size(); i++) if (canMerge(mainInventory.get(i), s)) return i;
        return -1;
    }
    public boolean addItemStackToInventory(ItemStack stack) { return add(-1, stack); }
    public boolean func_70441_a(ItemStack stack) { return addItemStackToInventory(stack); }
    public boolean add(int slot, ItemStack stack) {
        if (stack.func_190926_b()) return false;
        // An occupied slot refuses the stack here; Minecraft adds as much as fits into a matching
        // stack there.
        if (slot >= 0) { if (!func_70301_a(slot).func_190926_b()) return false; func_70299_a(slot, stack.func_77946_l()); stack.func_190920_e(0); return true; }
        while (!stack.func_190926_b()) {
            int i = storeItemStack(stack);
            if (i >= 0) { ItemStack in = func_70301_a(i); int n = Math.min(stack.func_190916_E(), Math.min(in.func_77976_d(), 64) - in.func_190916_E()); in.func_190920_e(in.func_190916_E() + n); stack.func_190918_g(n); func_70296_d(); continue; }
            i = getFirstEmptyStack();
            // Returns false after a partial fit even though the moved items stay stored; Minecraft
            // returns true when any of the stack was taken.
            if (i < 0) return false;
            int n = Math.min(stack.func_190916_E(), stack.func_77976_d()); ItemStack put = stack.func_77946_l(); put.func_190920_e(n); mainInventory.set(i, put); stack.func_190918_g(n); func_70296_d();
        }
        return true;
    }

    public ListNBT write(ListNBT list) {
        for (int i = 0; i < 41; i++) { ItemStack s = func_70301_a(i); if (s.func_190926_b()) continue; CompoundNBT c = new CompoundNBT(); c.putByte("Slot", (byte) (i < 36 ? i : i < 40 ? i - 36 + 100 : 150)); s.write(c); list.add(c); }
        return list;
    }
    public void read(ListNBT list) {
        func_174888_l();
        for (int k = 0; k < list.size(); k++) { CompoundNBT c = list.getCompound(k); int slot = c.getByte("Slot") & 255; ItemStack s = ItemStack.read(c); int i = slot < 36 ? slot : slot >= 100 && slot < 104 ? slot - 100 + 36 : slot == 150 ? 40 : -1; if (i >= 0) func_70299_a(i, s); }
    }
}
