/*
 * Exercises the bank container, which keeps each item as one stack holding its real amount under
 * the tag key Count. Each test zeroes every skill, opens the bank so its screen shows, and empties
 * the bank inventory before clicking. Deposits, withdrawals and page buttons go through slotClick
 * as the server player, and the page count follows the total skill level.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.Stations.activate
import com.teltavel.rsmc.block.tileentity.Stations.count
import com.teltavel.rsmc.block.tileentity.Stations.give
import com.teltavel.rsmc.block.tileentity.Stations.host
import com.teltavel.rsmc.block.tileentity.Stations.level
import com.teltavel.rsmc.block.tileentity.Stations.place
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.screen.ScreenBank
import com.teltavel.rsmc.skill.Skills
import net.minecraft.block.Blocks
import net.minecraft.client.Minecraft
import net.minecraft.inventory.container.ClickType
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class BankTest {
    @AfterEach fun tidy() = com.teltavel.rsmc.block.tileentity.Stations.tidy()
    private val pos = BlockPos(17300, 64, 0)
    private val cobble = Blocks.COBBLESTONE.asItem()

    private fun open(): ContainerBank {
        // With every skill at 0 the bank starts at four pages.
        Skills.skills.forEach { level(it, 0) }
        place(pos, ItemLibrary.block_bank)
        assertTrue(activate(pos))
        assertTrue(Minecraft.getInstance().field_71462_r is ScreenBank)
        val c = host.player.openContainer as ContainerBank
        // Cleared so stacks from an earlier test do not show.
        c.getBankInventory().clear()
        return c
    }

    private fun click(c: ContainerBank, slot: Int, button: Int = 0, type: ClickType = ClickType.PICKUP) = c.slotClick(slot, button, type, host.player)

    @Test
    fun itemsGoInAsOneCountedStackAndComeOutReal() {
        val c = open()
        give(ItemStack(cobble, 64), ItemStack(cobble, 64))
        // Slots 83 and 84 hold hotbar slots 0 and 1, where give put the cobblestone.
        click(c, 83); click(c, 0)
        click(c, 84, type = ClickType.QUICK_MOVE)
        val stored = c.getBankInventory().getStackInSlot(0)
        assertEquals(cobble, stored.item)
        assertEquals(1, stored.count)
        // 128 cobblestone sit as one item with Count 128 in its tag.
        assertEquals(128, stored.tag!!.getInt("Count"))
        assertEquals(0, count(cobble))
        // Taking from the bank hands out a real stack of 64 with no tag.
        click(c, 0)
        val held = host.player.inventory.itemStack
        assertEquals(64, held.count)
        assertNull(held.tag)
        click(c, 83)
        // A right click on the bank slot takes a single item.
        click(c, 0, button = 1)
        assertEquals(1, host.player.inventory.itemStack.count)
        click(c, 84)
        // Shift-clicking the bank slot moves the remaining 63 into the inventory and empties it.
        click(c, 0, type = ClickType.QUICK_MOVE)
        assertEquals(128, count(cobble))
        assertTrue(c.getSlot(0).stack.isEmpty)
        // The shared empty stack must still have no tag after the bank's handling.
        assertNull(ItemStack.EMPTY.tag)
    }

    @Test
    fun pagesFollowTheTotalLevel() {
        val c = open()
        val bank = c.getBankInventory()
        assertEquals(4, bank.totalPages)
        level(Skills.SMITHING, 60); level(Skills.MINING, 40)
        // A total level of 100 gives six pages of 54 slots.
        assertEquals(6, bank.totalPages)
        assertEquals(6 * 54, bank.sizeInventory)
        // Slot 3 of page index 5, the sixth page.
        bank.setInventorySlotContents(5 * 54 + 3, ItemStack(cobble, 7))
        // Slot 55 steps forward a page; five clicks from page 0 reach page 5.
        repeat(5) { click(c, 55) }
        assertEquals(5, bank.currentPageIndex)
        assertEquals(7, c.getSlot(3).stack.tag!!.getInt("Count"))
        // Past the last page it wraps to 0, and slot 54 steps back, wrapping to 5.
        click(c, 55)
        assertEquals(0, bank.currentPageIndex)
        click(c, 54)
        assertEquals(5, bank.currentPageIndex)
        // Dropping the level removes the extra pages, sends the view back to page 0, and the
        // stored slot reads empty.
        level(Skills.SMITHING, 0)
        assertEquals(0, bank.currentPageIndex)
        assertTrue(bank.getStackInSlot(5 * 54 + 3).isEmpty)
    }
}
