// Stand-in for Forge: a container slot over an item handler slot.
package net.minecraftforge.items;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.Slot;
import net.minecraft.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int index;
    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) { super(new Inventory(0), index, xPosition, yPosition); this.itemHandler = itemHandler; this.index = index; }
    public IItemHandler getItemHandler() { return itemHandler; }
    @Override public boolean isItemValid(ItemStack stack) { return !stack.isEmpty() && itemHandler.isItemValid(index, stack); }
    @Override public ItemStack getStack() { return itemHandler.getStackInSlot(index); }
    @Override public void putStack(ItemStack stack) {
        // Forge casts straight to IItemHandlerModifiable, while this stub falls back to extracting
        // and then inserting.
        if (itemHandler instanceof IItemHandlerModifiable m) m.setStackInSlot(index, stack);
        else { itemHandler.extractItem(index, Integer.MAX_VALUE, false); itemHandler.insertItem(index, stack, false); }
        onSlotChanged();
    }
    @Override public int getSlotStackLimit() { return itemHandler.getSlotLimit(index); }
    /**
     * Forge finds this limit by simulating an insert of a full stack, but this stub takes the
     * smaller of the slot limit and the item's stack size.
     */
    @Override public int getItemStackLimit(ItemStack stack) { return Math.min(itemHandler.getSlotLimit(index), stack.getMaxStackSize()); }
    @Override public boolean canTakeStack(PlayerEntity player) { return !itemHandler.extractItem(index, 1, true).isEmpty(); }
    @Override public ItemStack decrStackSize(int amount) { return itemHandler.extractItem(index, amount, false); }
}
