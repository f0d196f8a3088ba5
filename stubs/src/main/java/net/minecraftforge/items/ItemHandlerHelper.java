// Stand-in for Forge: item handler helpers (stacking rules, inserting, giving items to players).
package net.minecraftforge.items;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.items.wrapper.InvWrapper;

public class ItemHandlerHelper {
    public static ItemStack insertItem(IItemHandler dest, ItemStack stack, boolean simulate) {
        if (dest == null || stack.isEmpty()) return stack;
        for (int i = 0; i < dest.getSlots() && !stack.isEmpty(); i++) stack = dest.insertItem(i, stack, simulate);
        return stack;
    }
    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        if (a.isEmpty() || !a.isItemEqual(b) || a.hasTag() != b.hasTag()) return false;
        // Forge also requires the two stacks' capabilities to be compatible, but this stub
        // compares only item and tag.
        return !a.hasTag() || a.getTag().equals(b.getTag());
    }
    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        if (size == 0) return ItemStack.EMPTY;
        ItemStack copy = stack.copy();
        copy.setCount(size);
        return copy;
    }
    public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
        if (inventory == null || stack.isEmpty()) return stack;
        if (!stack.isStackable()) return insertItem(inventory, stack, simulate);
        int size = inventory.getSlots();
        for (int i = 0; i < size && !stack.isEmpty(); i++)
            if (canItemStacksStack(inventory.getStackInSlot(i), stack)) stack = inventory.insertItem(i, stack, simulate);
        for (int i = 0; i < size && !stack.isEmpty(); i++)
            if (inventory.getStackInSlot(i).isEmpty()) stack = inventory.insertItem(i, stack, simulate);
        return stack;
    }
    public static void giveItemToPlayer(PlayerEntity player, ItemStack stack) { giveItemToPlayer(player, stack, -1); }
    public static void giveItemToPlayer(PlayerEntity player, ItemStack stack, int preferredSlot) {
        if (stack.isEmpty()) return;
        IItemHandler inventory = new InvWrapper(player.field_71071_by) { public int getSlots() { return 36; } };
        World world = player.field_70170_p;
        ItemStack remainder = stack;
        if (preferredSlot >= 0 && preferredSlot < inventory.getSlots()) remainder = inventory.insertItem(preferredSlot, stack, false);
        // Forge plays the item pickup sound whenever some of the stack goes into the inventory,
        // which never happens in this stub.
        if (!remainder.isEmpty()) remainder = insertItemStacked(inventory, remainder, false);
        if (!remainder.isEmpty() && world != null && !world.field_72995_K) {
            ItemEntity e = new ItemEntity(world, player.field_70165_t, player.field_70163_u + 0.5, player.field_70161_v, remainder);
            e.setPickupDelay(40);
            world.func_217376_c(e);
        }
    }
}
