package com.teltavel.rsmc.scripting

import net.minecraft.item.ItemStack

/**
 * An item stack for scripts
 */
class ItemWrapper(val stack: ItemStack)
