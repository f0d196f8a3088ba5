/*
 * Pairs an item stack with its default stock count.
 */
package com.teltavel.rsmc.trading

import net.minecraft.item.ItemStack

class StockedItem(val stack: ItemStack, val defaultStock: Int) {

}
