/*
 * Lays out the potion crucible screen for one player and routes shift-clicks between the crucible
 * and the player's inventory. The crucible's inventory and its progress use the same player id, so
 * each player works with their own slots. Slots 0 to 2 are typed inputs and slot 3 shows the
 * result. The player's 36 slots follow from index 4: main inventory at 4 to 30 and hotbar at 31 to
 * 39. The index ranges in func_82846_b assume this order.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.TileEntityPotionCrucible
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.container.slots.SlotVisual
import com.teltavel.rsmc.item.getHerb
import com.teltavel.rsmc.item.getIngredient
import com.teltavel.rsmc.item.getLiquid
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.container.Container
import net.minecraft.item.ItemStack

class ContainerCrucible(windowId: Int, private val invPlayer: PlayerInventory, private val handler: TileEntityPotionCrucible): Container(ContainerRegistry.crucible, windowId){
    init {
        val inventory = handler.getInventory(invPlayer.field_70458_d.func_146103_bH().id)
        // Slots 0, 1 and 2 accept only stacks for which getIngredient, getHerb and getLiquid,
        // respectively, return non-null. Each slot's first lambda refreshes the recipe for this
        // player.
        func_75146_a(SlotLambda(inventory, 0,  52, 17, {
            handler.updateRecipe(invPlayer.field_70458_d)
        }, { stack ->
            getIngredient(stack) != null
        }))

        func_75146_a(SlotLambda(inventory, 1,  52, 35, {
            handler.updateRecipe(invPlayer.field_70458_d)
        }, { stack ->
            getHerb(stack) != null
        }))

        func_75146_a(SlotLambda(inventory, 2,  52, 53, {
            handler.updateRecipe(invPlayer.field_70458_d)
        }, { stack ->
            getLiquid(stack) != null
        }))

        // Adding the result view as the fourth slot is what puts the first player slot at index 4.
        func_75146_a(SlotVisual(inventory, 3, 108, 35))

        addPlayerSlots(invPlayer, 8, 84, ::func_75146_a)
    }

    override fun func_75145_c(player: PlayerEntity): Boolean {
        val state = player.field_70170_p.func_180495_p(handler.func_174877_v())
        // The block is compared by identity with the registered crucible block. The same
        // squared-distance limit of 64 from the block centre applies as for the compost bin.
        return if (state.func_177230_c() == ItemLibrary.block_potion_crucible) {
            player.func_70092_e(
                handler.func_174877_v().func_177958_n() + 0.5,
                handler.func_174877_v().func_177956_o() + 0.5,
                handler.func_174877_v().func_177952_p() + 0.5
            ) <= 64.0
        } else {
            false
        }
    }

    val progressFloat
        get() = handler.getProgressFloat(invPlayer.field_70458_d.func_146103_bH().id)

    override fun func_82846_b(playerEntity: PlayerEntity, index: Int): ItemStack {
        val slot = func_75139_a(index)
        if(slot != null) {
            val slotStack = slot.func_75211_c()
            if (slotStack.func_190926_b()) return ItemStack.field_190927_a
            val clicked = slotStack.func_77946_l()

            if (index < 4) {
                //00 - 03 crucible slots
                if (!this.func_75135_a(slotStack, 4, field_75151_b.size, false)) {
                    return ItemStack.field_190927_a
                }
            } else {
                //04+ == player inventory

                if(getIngredient(slotStack) != null){
                    if(!this.func_75135_a(slotStack, 0, 1, false)){
                        return ItemStack.field_190927_a
                    }
                }
                if(getHerb(slotStack) != null) {
                    if (!this.func_75135_a(slotStack, 1, 2, false)) {
                        return ItemStack.field_190927_a
                    }
                }
                if(getLiquid(slotStack) != null) {
                    if (!this.func_75135_a(slotStack, 2, 3, false)) {
                        return ItemStack.field_190927_a
                    }
                }

                //move between main inventory and hotbar
                val range = when(index){
                    in 4..30 -> { //main inventory to hotbar
                        // For example, a stack at main slot 10 goes to hotbar slots 31 to 39. Any
                        // index from 31 up goes to main slots 4 to 30, with the end index
                        // exclusive.
                        31 to 40
                    }
                    else -> 4 to 31 //hotbar to main inventory
                }
                if (!this.func_75135_a(slotStack, range.first, range.second, false)) {
                    return ItemStack.field_190927_a
                }
            }
            // Clearing an emptied slot or flagging a partly moved one keeps the container in step.
            // The copy returned is the stack as it was before the move.
            if (slotStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a)
            } else {
                slot.func_75218_e()
            }
            return clicked
        }
        return ItemStack.field_190927_a
    }
}
