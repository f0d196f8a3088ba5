package com.teltavel.rsmc.item

import net.minecraft.item.Item
import net.minecraft.item.ItemStack

/* A crafting tool (chisel, knife): a recipe wears it down instead of using it up */
class ItemArtisan(properties: Properties) : Item(properties), SpecialContainerItem {
    override fun useContainerItem(stack: ItemStack) {
        stack.func_196085_b(stack.func_77952_i() + 1)
        if (stack.func_77952_i() >= stack.func_77958_k()) stack.func_190918_g(1)
    }
}
