/*
 * A spell-picking screen with one button slot per spell. A click on a button binds that spell to
 * the player who opened the screen, and no items ever move.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.slots.SlotButton
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.magic.spell.MagicSpells
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.Inventory
import net.minecraft.inventory.container.ClickType
import net.minecraft.inventory.container.Container
import net.minecraft.item.ItemStack

// One button per spell; clicking it binds the spell to the player
class ContainerSpellBook(windowId: Int, private val invPlayer: PlayerInventory) : Container(ContainerRegistry.spell_book, windowId) {
    /**
     * Sorting by name keeps each spell at the same index every time the screen opens. Index i goes
     * to column i % 9 and row i / 9, so spell 10 sits at column 1, row 1, at (26, 36).
     */
    val spells = MagicSpells.getAllItems().sortedBy { it.name }

    init {
        val inventory = Inventory(1)
        spells.forEachIndexed { i, spell ->
            func_75146_a(SlotButton(inventory, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18) { invPlayer.field_70458_d.getRsmc().boundSpell = spell.name })
        }
    }

    /**
     * Every click type on a button fires its action and returns an empty stack, so nothing is
     * picked up. Negative or out-of-range ids find no slot and do nothing.
     */
    override fun slotClick(slotId: Int, dragType: Int, clickTypeIn: ClickType, player: PlayerEntity): ItemStack {
        (field_75151_b.getOrNull(slotId) as? SlotButton)?.onClick()
        return ItemStack.field_190927_a
    }

    override fun func_75145_c(player: PlayerEntity): Boolean = true
}
