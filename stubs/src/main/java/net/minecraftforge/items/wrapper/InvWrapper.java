// Stand-in for Forge: an item handler over a vanilla inventory.
package net.minecraftforge.items.wrapper;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemHandlerHelper;

public class InvWrapper implements IItemHandlerModifiable {
    private final IInventory inv;
    public InvWrapper(IInventory inv) { this.inv = inv; }
    public IInventory getInv() { return inv; }
    /**
     * Matches inventories by identity and accepts subclasses, with an identity hash; Forge's
     * InvWrapper requires the same class, compares inventories with equals and hashes with their
     * hashCode.
     */
    public boolean equals(Object o) { return o instanceof InvWrapper w && w.inv == inv; }
    public int hashCode() { return System.identityHashCode(inv); }
    public int getSlots() { return inv.func_70302_i_(); }
    public ItemStack getStackInSlot(int slot) { return inv.func_70301_a(slot); }
    public void setStackInSlot(int slot, ItemStack stack) { inv.func_70299_a(slot, stack); }
    public int getSlotLimit(int slot) { return inv.func_70297_j_(); }
    public boolean isItemValid(int slot, ItemStack stack) { return inv.func_94041_b(slot, stack); }
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty()) return ItemStack.EMPTY;
        ItemStack inSlot = inv.func_70301_a(slot);
        if (!inSlot.isEmpty()) {
            if (inSlot.getCount() >= Math.min(inSlot.getMaxStackSize(), getSlotLimit(slot))) return stack;
            if (!ItemHandlerHelper.canItemStacksStack(stack, inSlot) || !inv.func_94041_b(slot, stack)) return stack;
            int m = Math.min(stack.getMaxStackSize(), getSlotLimit(slot)) - inSlot.getCount();
            if (stack.getCount() <= m) {
                if (!simulate) { ItemStack c = stack.copy(); c.grow(inSlot.getCount()); inv.func_70299_a(slot, c); inv.func_70296_d(); }
                return ItemStack.EMPTY;
            }
            stack = stack.copy();
            if (!simulate) { ItemStack c = stack.split(m); c.grow(inSlot.getCount()); inv.func_70299_a(slot, c); inv.func_70296_d(); }
            else stack.shrink(m);
            return stack;
        }
        if (!inv.func_94041_b(slot, stack)) return stack;
        int m = Math.min(stack.getMaxStackSize(), getSlotLimit(slot));
        if (m < stack.getCount()) {
            stack = stack.copy();
            if (!simulate) { inv.func_70299_a(slot, stack.split(m)); inv.func_70296_d(); }
            else stack.shrink(m);
            return stack;
        }
        if (!simulate) { inv.func_70299_a(slot, stack); inv.func_70296_d(); }
        return ItemStack.EMPTY;
    }
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) return ItemStack.EMPTY;
        ItemStack inSlot = inv.func_70301_a(slot);
        if (inSlot.isEmpty()) return ItemStack.EMPTY;
        if (simulate) return inSlot.getCount() < amount ? inSlot.copy() : ItemHandlerHelper.copyStackWithSize(inSlot, amount);
        ItemStack r = inv.func_70298_a(slot, Math.min(inSlot.getCount(), amount));
        inv.func_70296_d();
        return r;
    }
}
