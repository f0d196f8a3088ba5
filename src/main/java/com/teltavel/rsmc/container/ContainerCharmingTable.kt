/*
 * Exposes the charming table's per-player state as slots, since the tile entity keeps an
 * inventory, a selected charm and progress for each player UUID. Indices 0 to 3 hold the table
 * slots, the player slots follow from 4, then come 12 charm buttons, a clear button and two page
 * buttons. slotClick runs button callbacks instead of moving items. Input changes and charm
 * selection call updateRecipe for this player.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.TileEntityCharmingTable
import com.teltavel.rsmc.container.inventory.addPlayerSlots
import com.teltavel.rsmc.container.slots.SlotButton
import com.teltavel.rsmc.container.slots.SlotLambda
import com.teltavel.rsmc.container.slots.SlotVisual
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.CharmBase
import com.teltavel.rsmc.magic.charm.Charms
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.IInventory
import net.minecraft.inventory.container.ClickType
import net.minecraft.inventory.container.Container
import net.minecraft.inventory.container.Slot
import net.minecraft.item.ItemStack
import java.util.UUID

class ContainerCharmingTable(windowId: Int, private val invPlayer: PlayerInventory, private val handler: TileEntityCharmingTable) : Container(ContainerRegistry.charming_table, windowId) {
    val charmButtons: List<Slot>
    val currentCharm: Slot
    private var currentPage = 0
    /**
     * This is the ceiling of the charm count over 12, with at least one page. For example, 25
     * charms give 24 / 12 + 1 = 3, and 0 charms give 1 because integer division truncates toward
     * zero.
     */
    private val pageCount = (Charms.getCharms().size - 1) / 12 + 1

    private fun createButtonSlots(uuid: UUID, inventory: IInventory, changeHandler: () -> Unit) : List<Slot> {
        val list = mutableListOf<Slot>()

        // Builds a grid of 3 rows by 4 columns whose indices run from 1 to 12, so every inventory
        // index is negative. For example, i = 2 and j = 1 give index 7 at x 107, y 35, which maps
        // to charm position 6 on the page.
        for (j in 0 until 4 - 1) {
            for (i in 0 until 3 + 1) {
                val index = i + j * (3 + 1) + 1

                // The charm is looked up at click time, so the page shown then decides the
                // selection.
                val slot = SlotButton(inventory, -index, 71 + i * 18, 17 + j * 18, { handler.setSelectedCharm(uuid, getCharmInSlot(index - 1)); changeHandler() })
                list.add(slot)
            }
        }

        return list
    }

    fun getCharmInSlot(slotIndex: Int) : CharmBase? {
        // Grid cells past the end of the charm list yield null.
        return Charms.getCharms().getOrNull(currentPage * 12 + slotIndex)
    }

    /**
     * Looks up this player's selection in the tile entity by game profile id.
     */
    fun getCurrentCharm() : CharmBase? {
        val player = invPlayer.player
        val uuid = player.gameProfile.id
        return handler.getSelectedCharm(uuid)
    }

    override fun slotClick(slotId: Int, dragType: Int, clickTypeIn: ClickType, player: PlayerEntity): ItemStack {
        // Clicks outside the window use -999 and keep the base behaviour.
        if (slotId == -999) return super.slotClick(slotId, dragType, clickTypeIn, player)

        // Any other id outside the slot list is ignored.
        if (slotId >= 0 && slotId < this.inventorySlots.size) {
            val slot = getSlot(slotId)

            if (slot is SlotButton) {
                slot.onClick()
                return ItemStack.EMPTY
            }

            return super.slotClick(slotId, dragType, clickTypeIn, player)
        }

        return ItemStack.EMPTY
    }

    override fun canInteractWith(player: PlayerEntity): Boolean {
        val state = player.world.getBlockState(this.handler.pos)

        if (state.block == ItemLibrary.block_charming_table) {
            // 64 is 8 squared, so the player must stay within 8 blocks of the block's center.
            return player.getDistanceSq(this.handler.pos.x + 0.5, this.handler.pos.y.toDouble() + 0.5, this.handler.pos.z.toDouble() + 0.5) <= 64.0
        }

        return false
    }

    fun getProgressFloat() : Float {
        val player = invPlayer.player
        val uuid = player.gameProfile.id
        return handler.getProgressFloat(uuid)
    }

    /**
     * Moves the stack in the specified slot into another slot range on shift-click.
     */
    override fun transferStackInSlot(playerEntity: PlayerEntity, index: Int): ItemStack {
        val slot = getSlot(index)

        if (slot != null) {
            val slotStack = slot.stack

            if (slotStack.isEmpty) {
                return ItemStack.EMPTY
            }

            val clickedStack = slotStack.copy()

            // Table slots 0 to 3 move into the player slots 4 to 39.
            if (index < 4) {
                if (!this.mergeItemStack(slotStack, 4, 40, false)) return ItemStack.EMPTY
            }
            else {
                // Jewelry and runes try their dedicated slots first, and if nothing merges the
                // shift-click stops.
                if (slotStack.item is ItemJewelry) if (!this.mergeItemStack(slotStack, 0, 1, false)) return ItemStack.EMPTY
                if (slotStack.item == ItemLibrary.kit_cosmic.rune) if (!this.mergeItemStack(slotStack, 2, 3, false)) return ItemStack.EMPTY

                // Anything left tries the free slot 1 before falling back to the main inventory or
                // hotbar.
                if (!this.mergeItemStack(slotStack, 1, 2, false)) {
                    // Main inventory moves to the hotbar, everything else to the main inventory
                    val range = if (index !in 4..30) (4 to 31) else (31 to 40)
                    if (!this.mergeItemStack(slotStack, range.first, range.second, false))
                        return ItemStack.EMPTY
                }
            }

            // A fully moved stack is cleared from its source, while a partial move only marks the
            // slot changed.
            if (slotStack.isEmpty) slot.putStack(ItemStack.EMPTY)

            else slot.onSlotChanged()

            // Returns the pre-move copy, or EMPTY when nothing moved.
            return clickedStack
        }
        return ItemStack.EMPTY
    }

    init {
        val player = invPlayer.player
        val uuid = player.gameProfile.id
        // Slots bind to this player's own inventory in the tile entity, so inputs are not shared
        // between players.
        val inventory = handler.getInventory(uuid)
        val changeHandler : () -> Unit = { handler.updateRecipe(invPlayer.player) }

        // The order in which slots are added fixes the indices that transferStackInSlot relies on.
        addSlot(SlotLambda(inventory, 0, 8, 17, changeHandler) { stack -> stack.item is ItemJewelry })
        addSlot(SlotLambda(inventory, 1, 8, 35, changeHandler))
        addSlot(SlotLambda(inventory, 2, 8, 53, changeHandler) { stack -> stack.item == ItemLibrary.kit_cosmic.rune })
        addSlot(SlotVisual(inventory, 3, 44, 17))

        addPlayerSlots(invPlayer, 8, 84, this::addSlot)

        this.charmButtons = createButtonSlots(uuid, inventory, changeHandler)
        this.charmButtons.forEach { slot -> addSlot(slot) }


        // Clears the selection and recomputes the recipe.
        this.currentCharm = SlotButton(inventory, -13, 44, 53, { handler.setSelectedCharm(uuid, null); changeHandler() })
        // The page buttons only clamp currentPage to the range 0 through pageCount - 1 and do not
        // recompute the recipe.
        val pageNext = SlotButton(inventory, -14, 151, 44, { this.currentPage = Integer.min(this.currentPage + 1, (this.pageCount - 1)) })
        val pagePrev = SlotButton(inventory, -15, 151, 26, { this.currentPage = Integer.max(this.currentPage - 1, 0) })

        this.addSlot(this.currentCharm)
        this.addSlot(pageNext)
        this.addSlot(pagePrev)
    }
}
