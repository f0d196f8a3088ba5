/*
 * Item group whose icon stack comes from a lambda that runs on every func_78016_d call.
 */
package com.teltavel.rsmc.library.itemgroup

import net.minecraft.item.ItemGroup
import net.minecraft.item.ItemStack

class ItemGroupKotlin(label: String, private val icon: () -> ItemStack) : ItemGroup(label) {
    override fun func_78016_d(): ItemStack = icon()
}
