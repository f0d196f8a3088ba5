/*
 * When invoked, assigns the empty vial's current value to the liquid water item.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.value

internal object ItemLibraryWaterValueClosure : () -> Unit {

    override fun invoke() {
        ItemLibrary.item_liquid_water.value = ItemLibrary.item_empty_vial.value
    }
}
