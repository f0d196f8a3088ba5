/*
 * Base shop hook that decides whether an item is valid; by default no item is.
 */
package com.teltavel.rsmc.scripts

import com.teltavel.rsmc.scripting.ItemWrapper

open class ShopScript {

    open fun isItemValid(item: ItemWrapper): Boolean {
        return false
    }
}
