/*
 * Plain item that registers itself with SeedBurialHandler when constructed, so burial logic can
 * handle it.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.item.buriable.BurialHandlers
import com.teltavel.rsmc.item.buriable.SeedBurialHandler
import net.minecraft.item.Item

class ItemSeed(properties: Item.Properties) : Item(properties) {

    init {
        BurialHandlers.registerItem(this, SeedBurialHandler)
    }

}
