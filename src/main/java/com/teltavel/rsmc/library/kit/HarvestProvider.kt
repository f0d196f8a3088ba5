/*
 * A SeedProvider that also names the item its plant yields when harvested.
 */
package com.teltavel.rsmc.library.kit

import net.minecraft.item.Item

interface HarvestProvider : SeedProvider {
    val harvest: Item
}
