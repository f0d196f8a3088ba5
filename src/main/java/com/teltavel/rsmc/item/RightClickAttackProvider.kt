package com.teltavel.rsmc.item

import net.minecraft.item.ItemStack

/**
 * Items that attack on right click, with a per-stack attack time.
 */
interface RightClickAttackProvider {
    //time to attack for when right click attacking with item
    fun getAttackTime(stack: ItemStack): Long
}
