/*
 * Extension form of addPlayerSlots, so the player inventory can be the receiver.
 */
package com.teltavel.rsmc.container.inventory

import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.container.Slot

fun PlayerInventory.addPlayerSlots(x: Int, y: Int, add: (Slot) -> Unit) = addPlayerSlots(this, x, y, add)
