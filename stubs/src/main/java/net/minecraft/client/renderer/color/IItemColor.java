// Stand-in for Minecraft's client: an item colour handler.
package net.minecraft.client.renderer.color;

import net.minecraft.item.ItemStack;

public interface IItemColor {
    int func_186726_a(ItemStack stack, int tintIndex);
    default int getColor(ItemStack stack, int tintIndex) { return func_186726_a(stack, tintIndex); }
}
