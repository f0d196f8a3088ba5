/*
 * A plain item with no behaviour beyond the base Item.
 */
package com.teltavel.rsmc.item

import net.minecraft.item.Item

class ItemBanknote(properties: Properties) : Item(properties)
