// Stand-in for Minecraft: PlayerContainer, the player's own inventory menu (armour, main, hotbar, offhand; no crafting grid).
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;

public class PlayerContainer extends Container {
    public PlayerContainer(PlayerInventory inv, PlayerEntity player) {
        super(null, 0);
        // Armour slots here only cap stacks at one; vanilla also refuses items meant for another
        // equipment slot, and puts armour at container indices 5 to 8.
        for (int k = 0; k < 4; k++) addSlot(new Slot(inv, 39 - k, 8, 8 + k * 18) { @Override public int getSlotStackLimit() { return 1; } });
        for (int l = 0; l < 3; l++) for (int j = 0; j < 9; j++) addSlot(new Slot(inv, j + (l + 1) * 9, 8 + j * 18, 84 + l * 18));
        for (int i = 0; i < 9; i++) addSlot(new Slot(inv, i, 8 + i * 18, 142));
        addSlot(new Slot(inv, 40, 77, 62));
    }
    @Override public boolean canInteractWith(PlayerEntity p) { return true; }
    @Override public ItemStack transferStackInSlot(PlayerEntity p, int index) {
        Slot slot = getSlot(index); if (!slot.getHasStack()) return ItemStack.field_190927_a;
        ItemStack s = slot.getStack(), copy = s.func_77946_l();
        boolean ok = index < 4 || index == 40 ? mergeItemStack(s, 4, 40, false) : index < 31 ? mergeItemStack(s, 31, 40, false) : mergeItemStack(s, 4, 31, false);
        if (!ok) return ItemStack.field_190927_a;
        if (s.func_190926_b()) slot.putStack(ItemStack.field_190927_a); else slot.onSlotChanged();
        return s.func_190916_E() == copy.func_190916_E() ? ItemStack.field_190927_a : copy;
    }
}
