/*
 * Holds one shop entry from JSON: its slot, its item stack definition and the stock count passed
 * to StockedItem.
 */
package com.teltavel.rsmc.plugins.json.shop

import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.trading.StockedItem

class StockedItemDef(val slot: Int,
                     val item: ItemStackDef,
                     val stock: Int) {
    fun getStockedItem() = StockedItem(item.itemStack, stock)
}
