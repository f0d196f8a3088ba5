/*
 * Extension functions record which items and blocks use each color handler, grouping them in
 * global maps keyed by handler; the vararg forms wrap the given colors in simple handlers.
 */
package com.teltavel.rsmc.library

import com.teltavel.rsmc.library.item.colors.SimpleBlockColor
import com.teltavel.rsmc.library.item.colors.SimpleItemColor
import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.block.Block
import net.minecraft.item.Item

val ITEM_TINT_DATA = HashMap<ItemColorDelegate, MutableList<Item>>()

fun <T : Item> T.tint(vararg colors : Int) = tint(SimpleItemColor(colors))
fun <T : Item> T.tint(itemHandler : ItemColorDelegate): T {
    // Returns the receiver so tint can be chained, and repeated calls add the same item to the
    // list again.
    ITEM_TINT_DATA.getOrPut(itemHandler) {ArrayList()}.add(this)
    return this
}
fun Block.tint(vararg colors : Int) = tint(SimpleBlockColor(colors))
fun Block.tint(blockHandler : BlockColorDelegate): Block {
    BLOCK_TINT_DATA.getOrPut(blockHandler) {ArrayList()}.add(this)
    return this
}
val BLOCK_TINT_DATA = HashMap<BlockColorDelegate, MutableList<Block>>()
