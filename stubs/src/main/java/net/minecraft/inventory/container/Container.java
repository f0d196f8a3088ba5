// Stand-in for Minecraft: Container, a server-side menu of slots with clicks, drags and shift-click merging.
package net.minecraft.inventory.container;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class Container {
    public final List<Slot> field_75151_b = new ArrayList<>();
    public final int field_75152_c;
    private final ContainerType<?> containerType;
    private int dragMode = -1, dragEvent, guard;
    private final Set<Slot> dragSlots = new LinkedHashSet<>();

    protected Container(ContainerType<?> type, int windowId) { containerType = type; field_75152_c = windowId; }
    private boolean enter(int bit) { if ((guard & bit) != 0) return false; guard |= bit; return true; }
    private void leave(int bit) { guard &= ~bit; }

    public ContainerType<?> getType() { return containerType; }
    public int getWindowId() { return field_75152_c; }
    public List<Slot> getInventorySlots() { return field_75151_b; }
    /**
     * Minecraft also appends an empty entry to its list of last-synced stacks at this point; this
     * stub keeps no such list.
     */
    protected Slot addSlot(Slot slot) { slot.field_75222_d = field_75151_b.size(); field_75151_b.add(slot); return slot; }
    protected Slot func_75146_a(Slot slot) { return addSlot(slot); }
    public Slot getSlot(int i) { return field_75151_b.get(i); }
    public Slot func_75139_a(int i) { return getSlot(i); }
    public NonNullList<ItemStack> getInventory() { NonNullList<ItemStack> l = NonNullList.create(); for (Slot s : field_75151_b) l.add(s.getStack()); return l; }
    /**
     * Does nothing in this stub; Minecraft compares each slot with its last synced copy and sends
     * changed stacks to listeners, so no slot change is reported here.
     */
    public void detectAndSendChanges() { }

    /**
     * Minecraft declares this method abstract; here the two names call each other and guard bit 1
     * stops the loop, so a subclass that overrides neither is always allowed.
     */
    public boolean canInteractWith(PlayerEntity p) { if (!enter(1)) return true; try { return func_75145_c(p); } finally { leave(1); } }
    public boolean func_75145_c(PlayerEntity p) { if (!enter(1)) return true; try { return canInteractWith(p); } finally { leave(1); } }
    public ItemStack transferStackInSlot(PlayerEntity p, int i) { if (!enter(2)) return baseTransfer(i); try { return func_82846_b(p, i); } finally { leave(2); } }
    public ItemStack func_82846_b(PlayerEntity p, int i) { if (!enter(2)) return baseTransfer(i); try { return transferStackInSlot(p, i); } finally { leave(2); } }
    /**
     * An index outside the slot list gives an empty stack here; Minecraft's base method indexes
     * the list directly and throws.
     */
    private ItemStack baseTransfer(int i) { Slot s = i >= 0 && i < field_75151_b.size() ? field_75151_b.get(i) : null; return s != null ? s.getStack() : ItemStack.field_190927_a; }
    public void onContainerClosed(PlayerEntity p) { PlayerInventory inv = p.field_71071_by; if (!inv.getItemStack().func_190926_b()) { p.dropItem(inv.getItemStack(), false); inv.setItemStack(ItemStack.field_190927_a); } }
    public void func_75134_a(PlayerEntity p) { onContainerClosed(p); }
    public boolean canMergeSlot(ItemStack s, Slot slot) { return true; }
    public boolean canDragIntoSlot(Slot slot) { return true; }

    public static boolean areItemsAndTagsEqual(ItemStack a, ItemStack b) { return a.func_77973_b() == b.func_77973_b() && Objects.equals(a.func_77978_p(), b.func_77978_p()); }
    public static boolean func_195929_a(ItemStack a, ItemStack b) { return areItemsAndTagsEqual(a, b); }
    private static void grow(ItemStack s, int n) { s.func_190920_e(s.func_190916_E() + n); }
    public static boolean canAddItemToSlot(Slot slot, ItemStack stack, boolean sizeMatters) {
        if (slot == null || !slot.getHasStack()) return true;
        ItemStack in = slot.getStack();
        return areItemsAndTagsEqual(stack, in) && in.func_190916_E() + (sizeMatters ? 0 : stack.func_190916_E()) <= stack.func_77976_d();
    }
    public static void computeStackSize(Set<Slot> slots, int mode, ItemStack stack, int base) {
        switch (mode) { case 0 -> stack.func_190920_e((int) Math.floor((float) stack.func_190916_E() / slots.size())); case 1 -> stack.func_190920_e(1); case 2 -> stack.func_190920_e(stack.func_77976_d()); default -> { } }
        grow(stack, base);
    }
    private void resetDrag() { dragEvent = 0; dragSlots.clear(); }

    public ItemStack func_184996_a(int slotId, int dragType, ClickType type, PlayerEntity player) { return slotClick(slotId, dragType, type, player); }
    public ItemStack slotClick(int slotId, int dragType, ClickType type, PlayerEntity player) {
        ItemStack ret = ItemStack.field_190927_a;
        PlayerInventory inv = player.field_71071_by;
        if (type == ClickType.QUICK_CRAFT) {
            int prev = dragEvent; dragEvent = dragType & 3;
            if ((prev != 1 || dragEvent != 2) && prev != dragEvent) resetDrag();
            else if (inv.getItemStack().func_190926_b()) resetDrag();
            else if (dragEvent == 0) { dragMode = (dragType >> 2) & 3; if (dragMode == 0 || dragMode == 1 || (dragMode == 2 && player.field_71075_bZ.field_75098_d)) { dragEvent = 1; dragSlots.clear(); } else resetDrag(); }
            else if (dragEvent == 1) {
                Slot slot = slotId >= 0 && slotId < field_75151_b.size() ? field_75151_b.get(slotId) : null; ItemStack cur = inv.getItemStack();
                if (slot != null && canAddItemToSlot(slot, cur, true) && slot.isItemValid(cur) && (dragMode == 2 || cur.func_190916_E() > dragSlots.size()) && canDragIntoSlot(slot)) dragSlots.add(slot);
            } else if (dragEvent == 2) {
                // Minecraft hands a drag that ends on exactly one slot to an ordinary pickup click
                // on that slot; this stub spreads the stack over the collected slots even when
                // there is only one.
                if (!dragSlots.isEmpty()) {
                    ItemStack copy = inv.getItemStack().func_77946_l(); int remaining = inv.getItemStack().func_190916_E();
                    for (Slot slot : dragSlots) {
                        ItemStack cur = inv.getItemStack();
                        if (slot != null && canAddItemToSlot(slot, cur, true) && slot.isItemValid(cur) && (dragMode == 2 || cur.func_190916_E() >= dragSlots.size()) && canDragIntoSlot(slot)) {
                            ItemStack put = copy.func_77946_l(); int base = slot.getHasStack() ? slot.getStack().func_190916_E() : 0;
                            computeStackSize(dragSlots, dragMode, put, base);
                            int lim = Math.min(put.func_77976_d(), slot.getItemStackLimit(put)); if (put.func_190916_E() > lim) put.func_190920_e(lim);
                            remaining -= put.func_190916_E() - base; slot.putStack(put);
                        }
                    }
                    copy.func_190920_e(remaining); inv.setItemStack(copy);
                }
                resetDrag();
            } else resetDrag();
        } else if (dragEvent != 0) {
            resetDrag();
        } else if ((type == ClickType.PICKUP || type == ClickType.QUICK_MOVE) && (dragType == 0 || dragType == 1)) {
            if (slotId == -999) {
                ItemStack cur = inv.getItemStack();
                if (!cur.func_190926_b()) { if (dragType == 0) { player.dropItem(cur, true); inv.setItemStack(ItemStack.field_190927_a); } else player.dropItem(cur.func_77979_a(1), true); }
            } else if (type == ClickType.QUICK_MOVE) {
                if (slotId < 0) return ItemStack.field_190927_a;
                Slot slot = field_75151_b.get(slotId);
                if (slot == null || !slot.canTakeStack(player)) return ItemStack.field_190927_a;
                for (ItemStack moved = transferStackInSlot(player, slotId); !moved.func_190926_b() && moved.func_77973_b() == slot.getStack().func_77973_b(); moved = transferStackInSlot(player, slotId)) ret = moved.func_77946_l();
            } else {
                if (slotId < 0) return ItemStack.field_190927_a;
                Slot slot = field_75151_b.get(slotId);
                if (slot != null) {
                    ItemStack in = slot.getStack(), cur = inv.getItemStack();
                    if (!in.func_190926_b()) ret = in.func_77946_l();
                    if (in.func_190926_b()) {
                        if (!cur.func_190926_b() && slot.isItemValid(cur)) { int n = dragType == 0 ? cur.func_190916_E() : 1; n = Math.min(n, slot.getItemStackLimit(cur)); slot.putStack(cur.func_77979_a(n)); }
                    } else if (slot.canTakeStack(player)) {
                        if (cur.func_190926_b()) {
                            int n = dragType == 0 ? in.func_190916_E() : (in.func_190916_E() + 1) / 2;
                            inv.setItemStack(slot.decrStackSize(n));
                            if (in.func_190926_b()) slot.putStack(ItemStack.field_190927_a);
                            slot.onTake(player, inv.getItemStack());
                        } else if (slot.isItemValid(cur)) {
                            if (areItemsAndTagsEqual(in, cur)) {
                                int n = dragType == 0 ? cur.func_190916_E() : 1;
                                n = Math.min(n, Math.min(slot.getItemStackLimit(cur), cur.func_77976_d()) - in.func_190916_E());
                                if (n > 0) { cur.func_190918_g(n); grow(in, n); }
                            } else if (cur.func_190916_E() <= slot.getItemStackLimit(cur)) { slot.putStack(cur); inv.setItemStack(in); }
                        } else if (cur.func_77976_d() > 1 && areItemsAndTagsEqual(in, cur)) {
                            int n = in.func_190916_E();
                            if (n + cur.func_190916_E() <= cur.func_77976_d()) { grow(cur, n); ItemStack taken = slot.decrStackSize(n); if (taken.func_190926_b() || slot.getStack().func_190926_b()) slot.putStack(ItemStack.field_190927_a); slot.onTake(player, inv.getItemStack()); }
                        }
                    }
                    slot.onSlotChanged();
                }
            }
        } else if (type == ClickType.SWAP && dragType >= 0 && dragType < 9) {
            Slot slot = field_75151_b.get(slotId);
            ItemStack hot = inv.func_70301_a(dragType), in = slot.getStack();
            if (!hot.func_190926_b() || !in.func_190926_b()) {
                if (hot.func_190926_b()) { if (slot.canTakeStack(player)) { inv.func_70299_a(dragType, in); slot.putStack(ItemStack.field_190927_a); slot.onTake(player, in); } }
                else if (in.func_190926_b()) { if (slot.isItemValid(hot)) { int lim = slot.getItemStackLimit(hot); if (hot.func_190916_E() > lim) slot.putStack(hot.func_77979_a(lim)); else { slot.putStack(hot); inv.func_70299_a(dragType, ItemStack.field_190927_a); } } }
                else if (slot.canTakeStack(player) && slot.isItemValid(hot)) {
                    int lim = slot.getItemStackLimit(hot);
                    if (hot.func_190916_E() > lim) { slot.putStack(hot.func_77979_a(lim)); slot.onTake(player, in); if (!inv.addItemStackToInventory(in)) player.dropItem(in, true); }
                    else { slot.putStack(hot); inv.func_70299_a(dragType, in); slot.onTake(player, in); }
                }
            }
        } else if (type == ClickType.CLONE && player.field_71075_bZ.field_75098_d && inv.getItemStack().func_190926_b() && slotId >= 0) {
            Slot slot = field_75151_b.get(slotId);
            if (slot != null && slot.getHasStack()) { ItemStack c = slot.getStack().func_77946_l(); c.func_190920_e(c.func_77976_d()); inv.setItemStack(c); }
        } else if (type == ClickType.THROW && inv.getItemStack().func_190926_b() && slotId >= 0) {
            Slot slot = field_75151_b.get(slotId);
            if (slot != null && slot.getHasStack() && slot.canTakeStack(player)) { ItemStack s = slot.decrStackSize(dragType == 0 ? 1 : slot.getStack().func_190916_E()); slot.onTake(player, s); player.dropItem(s, true); }
        } else if (type == ClickType.PICKUP_ALL && slotId >= 0) {
            Slot slot = field_75151_b.get(slotId); ItemStack cur = inv.getItemStack();
            if (!cur.func_190926_b() && (slot == null || !slot.getHasStack() || !slot.canTakeStack(player))) {
                int start = dragType == 0 ? 0 : field_75151_b.size() - 1, step = dragType == 0 ? 1 : -1;
                for (int pass = 0; pass < 2; pass++)
                    for (int i = start; i >= 0 && i < field_75151_b.size() && cur.func_190916_E() < cur.func_77976_d(); i += step) {
                        Slot s = field_75151_b.get(i);
                        if (s.getHasStack() && canAddItemToSlot(s, cur, true) && s.canTakeStack(player) && canMergeSlot(cur, s)) {
                            ItemStack st = s.getStack();
                            if (pass != 0 || st.func_190916_E() != st.func_77976_d()) {
                                int n = Math.min(cur.func_77976_d() - cur.func_190916_E(), st.func_190916_E());
                                ItemStack taken = s.decrStackSize(n); grow(cur, n);
                                if (taken.func_190926_b() || s.getStack().func_190926_b()) s.putStack(ItemStack.field_190927_a);
                                s.onTake(player, taken);
                            }
                        }
                    }
            }
            detectAndSendChanges();
        }
        return ret;
    }

    protected boolean mergeItemStack(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        // Minecraft's merge pass also skips damaged stacks; here only a maximum stack size above
        // one is checked.
        if (stack.func_77976_d() > 1) {
            for (int i = reverse ? end - 1 : start; !stack.func_190926_b() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = field_75151_b.get(i); ItemStack in = slot.getStack();
                if (!in.func_190926_b() && areItemsAndTagsEqual(stack, in)) {
                    int total = in.func_190916_E() + stack.func_190916_E(), max = Math.min(slot.getSlotStackLimit(), stack.func_77976_d());
                    if (total <= max) { stack.func_190920_e(0); in.func_190920_e(total); slot.onSlotChanged(); moved = true; }
                    else if (in.func_190916_E() < max) { stack.func_190918_g(max - in.func_190916_E()); in.func_190920_e(max); slot.onSlotChanged(); moved = true; }
                }
            }
        }
        if (!stack.func_190926_b()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = field_75151_b.get(i);
                if (slot.getStack().func_190926_b() && slot.isItemValid(stack)) {
                    int lim = slot.getSlotStackLimit();
                    slot.putStack(stack.func_77979_a(Math.min(stack.func_190916_E(), lim)));
                    slot.onSlotChanged(); moved = true; break;
                }
            }
        }
        return moved;
    }
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) { return mergeItemStack(stack, start, end, reverse); }
}
