/*
 * Holds a shop's stocked items, keyed by integer, and the scripts that decide which stacks it
 * accepts.
 */
package com.teltavel.rsmc.trading

import com.teltavel.rsmc.plugins.PluginObject
import com.teltavel.rsmc.scripting.ItemWrapper
import com.teltavel.rsmc.scripts.ShopScript
import net.minecraft.item.ItemStack

class Shop(val stockedItems: Map<Int, StockedItem>, private val scripts: List<ShopScript>): PluginObject {
    fun isItemValid(stack: ItemStack): Boolean {
        val wrapped = ItemWrapper(stack)
        // One accepting script is enough; with no scripts, nothing is valid.
        return scripts.any { it.isItemValid(wrapped) }
    }
}
