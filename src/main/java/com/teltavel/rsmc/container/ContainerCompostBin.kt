/*
 * Lays out the compost bin screen for one player and handles shift-clicks between the bin and the
 * player's inventory. The bin's inventory and its progress are both looked up with the same player
 * id, so each player sees their own input and output. Slot 0 is the organic input and slot 1 shows
 * the output. The player's 36 slots follow from index 2: main inventory at 2 to 28 and hotbar at
 * 29 to 37. The index ranges in func_82846_b depend on this order.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.BlockCompostBin
import com.teltavel.rsmc.block.tileentity.TileEntityCompostBin
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.container.slots.SlotVisual
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.container.Container
import net.minecraft.item.ItemStack
import net.minecraft.tags.ItemTags
import net.minecraft.util.ResourceLocation

class ContainerCompostBin(windowId: Int, private val invPlayer: PlayerInventory, private val handler: TileEntityCompostBin): Container(ContainerRegistry.compost_bin, windowId){
    init {
        val inventory = handler.getInventory(invPlayer.field_70458_d.func_146103_bH().id)
        // Input slot 0. Its first lambda refreshes the handler's recipe for this player, and its
        // stack test passes only items in the rsmc:organic item tag.
        func_75146_a(SlotLambda(inventory, 0, 34, 35, {
            handler.updateRecipe(invPlayer.field_70458_d)
        }) { stack ->
            ItemTags.func_199903_a().func_199915_b(ResourceLocation("rsmc", "organic")).func_199685_a_(stack.func_77973_b())
        })

        func_75146_a(SlotVisual(inventory, 1, 126, 35))

        addPlayerSlots(invPlayer, 8, 84, ::func_75146_a)
    }

    /**
     * The screen stays usable only while the block at the tile entity's position is still a
     * BlockCompostBin and the player is within a squared distance of 64 of the block centre
     * (coordinates plus 0.5), which is 8 blocks.
     */
    override fun func_75145_c(player: PlayerEntity): Boolean {
        val state = player.field_70170_p.func_180495_p(handler.func_174877_v())
        return if (state.func_177230_c() is BlockCompostBin) {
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

            if (index == 0) {
                //00 == compost input, move to player inventory
                if (!this.func_75135_a(slotStack, 2, 38, false)) {
                    return ItemStack.field_190927_a
                }
            } else {
                //02+ == player inventory
                val item = slotStack.func_77973_b()

                //move organic items to organic slot
                if (ItemTags.func_199903_a().func_199915_b(ResourceLocation("rsmc", "organic")).func_199685_a_(item) && !this.func_75135_a(slotStack, 0, 1, false)) {
                    // This is reached when an organic item cannot go into slot 0, so the move
                    // stops there without trying the main inventory or hotbar ranges.
                    return ItemStack.field_190927_a
                }

                //move between main inventory and hotbar
                val range = when(index){
                    in 2..28 -> { //main inventory to hotbar
                        // Range ends are exclusive: 29 to 38 covers hotbar slots 29 to 37, and 2
                        // to 29 covers main slots 2 to 28.
                        29 to 38
                    }
                    else -> 2 to 29 //hotbar to main inventory
                }
                if (!this.func_75135_a(slotStack, range.first, range.second, false)) {
                    return ItemStack.field_190927_a
                }
            }
            // An emptied slot is cleared and a partly moved one is flagged as changed, so the
            // container picks up its new contents. The copy taken before the move is what gets
            // returned.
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
