/*
 * Base for crafting-station screens. Slots 0-8 are a 3x3 grid over the inventory a subclass
 * supplies, and each grid slot is handed onChange. Slot 9 shows the result, and slots 10 onward
 * hold the player's inventory and hotbar. Shift-click moves stacks between the grid and the
 * player's slots.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.container.slots.SlotVisual
import net.minecraft.block.Block
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.container.Container
import net.minecraft.inventory.container.ContainerType
import net.minecraft.item.ItemStack
import net.minecraft.tileentity.TileEntity

// A 3x3 grid over a station's per-player inventory, with its output shown in slot 9, then the player's slots
abstract class ContainerStation(
    type: ContainerType<*>,
    windowId: Int,
    protected val invPlayer: PlayerInventory,
    private val tileEntity: TileEntity,
    private val block: Block,
    inventory: IInventory,
    onChange: () -> Unit
) : Container(type, windowId) {
    abstract val progressFloat: Float

    init {
        // Row i and column j give index i*3+j, so the centre cell (1, 1) is index 4 at (48, 35).
        for (i in 0..2) for (j in 0..2) func_75146_a(SlotLambda(inventory, i * 3 + j, 30 + j * 18, 17 + i * 18, onChange))
        func_75146_a(SlotVisual(inventory, 9, 124, 35))
        // Player slots are added after slot 9, which the shift-click ranges below rely on.
        addPlayerSlots(invPlayer, 8, 84, ::func_75146_a)
    }

    /**
     * Stays open only while the station's block is still at its position and the player is within
     * a squared distance of 64 (8 blocks) of the block's centre.
     */
    override fun func_75145_c(player: PlayerEntity): Boolean {
        val pos = tileEntity.func_174877_v()
        return player.field_70170_p.func_180495_p(pos).func_177230_c() == block &&
            player.func_70092_e(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5) <= 64.0
    }

    override fun func_82846_b(playerEntity: PlayerEntity, index: Int): ItemStack {
        val slot = func_75139_a(index) ?: return ItemStack.field_190927_a
        val slotStack = slot.func_75211_c()
        // The result slot 9 is display only, so it is never shift-clicked out.
        if (slotStack.func_190926_b() || index == 9) return ItemStack.field_190927_a
        val clicked = slotStack.func_77946_l()
        // Grid stacks go to the player slots (10 to the end) and player stacks go to the grid
        // (0-8). Whatever does not fit stays in slotStack.
        val moved = if (index < 9) func_75135_a(slotStack, 10, field_75151_b.size, false) else func_75135_a(slotStack, 0, 9, false)
        if (!moved) return ItemStack.field_190927_a
        if (slotStack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a) else slot.func_75218_e()
        return clicked
    }
}
