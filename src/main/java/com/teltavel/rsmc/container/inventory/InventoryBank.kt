/*
 * Keeps a player's bank as a list of fixed 9-by-6 pages and presents them to the inventory
 * interface as one flat run of slots. The number of pages grows with the owner's summed skill
 * levels. A flat index is split into a page (index / PAGE_SIZE) and a slot (index % PAGE_SIZE),
 * and getPage creates pages the first time they are touched, so reads and writes share pageList.
 * currentPageIndex and flipPages track which page is shown.
 */
package com.teltavel.rsmc.container.inventory

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.skill.Skills

import kotlin.math.min

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack

const val PAGE_WIDTH = 9
const val PAGE_HEIGHT = 6
const val PAGE_SIZE = PAGE_WIDTH * PAGE_HEIGHT
private const val PAGE_LEVEL = 50
private const val PAGE_START = 4

class InventoryBank(private val parent: RSMCData) : IInventory {
    private val pageList = mutableListOf<Array<ItemStack>>()

    var currentPageIndex = 0
        get() {
            // The page count is recomputed from skills on every read, so a stored index can
            // outlive its page; resetting to 0 keeps it in range.
            if (field >= totalPages) {
                field = 0
            }
            return field
        }
        private set

    fun flipPages(offset: Int): Int {
        val total = totalPages
        // Adding total before the second modulo handles negative offsets: with 4 pages, index 0
        // and offset -1 give -1 % 4 = -1, then (-1 + 4) % 4 = 3, the last page.
        currentPageIndex = (((currentPageIndex + offset) % total) + total) % total
        return currentPageIndex
    }

    // One extra page for every PAGE_LEVEL levels summed over all skills, on top of PAGE_START pages.
    val totalPages: Int
        get() {
            val skillList = parent.skills
            // Summed levels of 120 give 120 / 50 = 2 extra pages, so 6 pages and 324 slots in
            // total.
            return Skills.skills.sumOf { skillList.getSkill(it).currentLevel } / PAGE_LEVEL + PAGE_START
        }

    override fun func_70302_i_(): Int {
        return totalPages * PAGE_SIZE
    }

    override fun func_70301_a(index: Int): ItemStack {
        // Indexes past the current slot count read as the filler stack instead of failing; index
        // 60 otherwise lands on page 1, slot 6.
        if (index >= func_70302_i_()) return ItemStack.field_190927_a
        val slot = index % PAGE_SIZE

        val page = index / PAGE_SIZE
        val stacks = getPage(page)
        return stacks[slot]
    }

    private fun getPage(page: Int): Array<ItemStack> {
        // Pages are created on demand and filled with the filler stack, so even a read can grow
        // pageList up to the requested page.
        while (page >= pageList.size) pageList.add(Array(PAGE_SIZE) { ItemStack.field_190927_a })
        return pageList[page]
    }

    override fun func_70298_a(index: Int, amount: Int): ItemStack {
        val copy = func_70301_a(index).getWithoutCountTag()
        val wrappedStack = func_70301_a(index).getWrapped()
        val count = wrappedStack.count
        // A call moves at most the smallest of the stored count, the limit from copy.stack and the
        // request: with 500 stored, a limit of 64 and a request of 100, the copy gets 64 and 436
        // remain.
        val newCount = min(min(count, copy.stack.func_77976_d()), amount)
        copy.func_190920_e(newCount)
        // The wrapped stack's count is lowered in place, so the slot keeps the remainder.
        wrappedStack.count -= newCount
        return copy
    }

    override fun func_70299_a(index: Int, stack: ItemStack) {
        if (index >= func_70302_i_()) return
        val slot = index % PAGE_SIZE

        val page = index / PAGE_SIZE
        val stacks = getPage(page)
        // Out-of-range writes were already dropped; an empty input stores the filler, and any
        // other stack is stored in the form produced by the wrapper conversion.
        stacks[slot] = if (stack.func_190926_b()) ItemStack.field_190927_a else stack.getWrapped().toVirtualStack().stack
    }

    override fun func_70297_j_(): Int {
        return 64
    }

    override fun func_94041_b(index: Int, stack: ItemStack): Boolean {
        return true
    }

    override fun func_70296_d() {

    }

    override fun func_174888_l() {
        // Only pages already created are cleared, and pageList keeps its size.
        return pageList.forEach { it.fill(ItemStack.field_190927_a) }
    }

    override fun func_191420_l(): Boolean {
        return pageList.all { it.all { item -> item.stack.func_190926_b() } }
    }

    override fun func_70300_a(player: PlayerEntity): Boolean {
        return true
    }

    override fun func_70304_b(index: Int): ItemStack {
        val ret = func_70301_a(index)
        // The stack read first is returned after its slot is overwritten with the filler.
        func_70299_a(index, ItemStack.field_190927_a)
        return ret
    }
}
