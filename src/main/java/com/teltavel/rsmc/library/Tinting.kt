/*
 * Function-style forms of the tint extensions for items and blocks, taking either per-layer colors
 * or a color delegate. The item forms keep the item's subtype, while the block forms return Block.
 */
package com.teltavel.rsmc.library

import com.teltavel.rsmc.library.item.colors.delegated.BlockColorDelegate
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import net.minecraft.block.Block
import net.minecraft.item.Item

fun <T : Item> tint(entry: T, vararg colors: Int): T = entry.tint(*colors)
fun <T : Item> tint(entry: T, handler: ItemColorDelegate): T = entry.tint(handler)
fun tint(entry: Block, vararg colors: Int): Block = entry.tint(*colors)
fun tint(entry: Block, handler: BlockColorDelegate): Block = entry.tint(handler)
