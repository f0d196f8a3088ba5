package com.teltavel.rsmc.container.inventory

import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.container.Slot

// Adds the player's main inventory (slots 9-35) at (x, y), then the hotbar (slots 0-8) below it
fun addPlayerSlots(inv: PlayerInventory, x: Int, y: Int, add: (Slot) -> Unit) {
    for (row in 0..2) for (col in 0..8) add(Slot(inv, col + row * 9 + 9, x + col * 18, y + row * 18))
    for (col in 0..8) add(Slot(inv, col, x + col * 18, y + 58))
}
