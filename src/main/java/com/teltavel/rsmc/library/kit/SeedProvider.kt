/*
 * Contract for kits that expose a seed item through a read-only property.
 */
package com.teltavel.rsmc.library.kit

import net.minecraft.item.Item

interface SeedProvider {
    val seed: Item
}
