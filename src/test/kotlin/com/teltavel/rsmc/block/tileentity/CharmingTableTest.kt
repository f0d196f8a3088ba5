/*
 * Exercises the charming table by clicking as the client player would, through the client's own
 * container window. Each test gives matching stacks to both players, opens the table, fills slots
 * 0-2 from the hotbar and picks a charm by its button. Slot 3 is then read as the preview and the
 * player's inventory as the result while the host ticks. Stations.tidy clears blocks, items and
 * screens after each test.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.block.tileentity.Stations.activate
import com.teltavel.rsmc.block.tileentity.Stations.give
import com.teltavel.rsmc.block.tileentity.Stations.host
import com.teltavel.rsmc.block.tileentity.Stations.place
import com.teltavel.rsmc.block.tileentity.Stations.tickUntil
import com.teltavel.rsmc.container.ContainerCharmingTable
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.CharmBase
import com.teltavel.rsmc.magic.charm.Charms
import net.minecraft.client.Minecraft
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.container.ClickType
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class CharmingTableTest {
    @AfterEach fun tidy() = Stations.tidy()
    private val pos = BlockPos(17030, 64, 0)
    /**
     * A getter, so each use builds a fresh bronze-and-opal ring stack.
     */
    private val ring get() = ItemLibrary.item_ring.getItem(ItemLibrary.kit_bronze, ItemLibrary.kit_opal)

    // Lays jewellery, runes and cosmic runes from the hotbar into slots 0-2 and clicks the charm's button, on the client's screen
    private fun open(jewelry: ItemStack, runes: ItemStack, cosmic: ItemStack, charm: CharmBase): ContainerCharmingTable {
        // Both players get the same hotbar so the client's clicks and the server's slots agree.
        give(jewelry.copy(), runes.copy(), cosmic.copy(), player = host.clientPlayer)
        give(jewelry, runes, cosmic)
        place(pos, ItemLibrary.block_charming_table)
        assertTrue(activate(pos))
        val windowId = (host.clientPlayer.openContainer as ContainerCharmingTable).windowId
        val c = host.player.openContainer as ContainerCharmingTable
        // Clicks go through the client with its window id rather than straight to the server's
        // container.
        val click = { slot: Int -> Minecraft.getInstance().field_71442_b.func_187098_a(windowId, slot, 0, ClickType.PICKUP, host.clientPlayer) }
        // For each i, pick up hotbar slot 31 + i and put it down in table slot i.
        for (i in 0..2) { click(31 + i); click(i) }
        val index = Charms.getCharms().indexOf(charm)
        // Buttons come twelve to a page: each click on 53 moves a page, then 40 plus the remainder
        // picks the button, so index 13 means one click on 53 and then slot 41.
        repeat(index / 12) { click(53) }
        click(40 + index % 12)
        // The server's container must hold the charm, showing the client's click reached it.
        assertSame(charm, c.getCurrentCharm())
        return c
    }

    /**
     * Rings in slots 0-35 of the given player, the server player by default.
     */
    private fun charmed(player: PlayerEntity = host.player) = (0..35).map { player.inventory.getStackInSlot(it) }.filter { it.item == ItemLibrary.item_ring }

    @Test
    fun ringWithFourMindAndEightCosmicRunesTakesTheChosenCharmAfter200Ticks() {
        val c = open(ring, ItemStack(ItemLibrary.kit_mind.rune, 4), ItemStack(ItemLibrary.kit_cosmic.rune, 8), Charms.charm_homeport)
        // Slot 3 previews the charmed ring before any tick.
        assertSame(Charms.charm_homeport, Charms.getCharm(c.getSlot(3).stack)?.charmBase)
        // A shift-click that slot 1 cannot take moves between the hotbar and the main inventory
        host.player.inventory.setInventorySlotContents(3, ItemStack(ItemLibrary.kit_death.rune, 5))
        c.slotClick(34, 0, ClickType.QUICK_MOVE, host.player)
        // The five death runes land in inventory slot 9, the first slot past the hotbar.
        assertEquals(5, host.player.inventory.getStackInSlot(9).count)
        // One ring with four mind and eight cosmic runes finishes on tick 200.
        assertEquals(200, tickUntil(300) { charmed().isNotEmpty() })
        assertSame(Charms.charm_homeport, Charms.getCharm(charmed().single())?.charmBase)
        // Inputs and preview are all emptied once the ring is made.
        assertTrue((0..3).all { c.getSlot(it).stack.isEmpty })
        assertTrue(charmed(host.clientPlayer).isEmpty(), "the client's table makes no ring of its own")
    }

    @Test
    fun twoRingsGiveTwoSeparateCharmedRings() {
        val c = open(ItemStack(ItemLibrary.item_ring, 2).apply { tag = ring.tag }, ItemStack(ItemLibrary.kit_mind.rune, 8), ItemStack(ItemLibrary.kit_cosmic.rune, 16), Charms.charm_homeport)
        // Two rings take 400 ticks, 200 apiece, using 8 mind and 16 cosmic runes.
        assertEquals(400, tickUntil(500) { c.getSlot(0).stack.isEmpty })
        // sumOf adds counts across stacks, so this checks two rings came out.
        assertEquals(2, charmed().sumOf { it.count })
        assertTrue(c.getSlot(3).stack.isEmpty)
    }

    @Test
    fun wrongRunesTooFewCosmicsOrNoCharmMakeNothing() {
        // Death runes in place of mind runes give no preview.
        var c = open(ring, ItemStack(ItemLibrary.kit_death.rune, 4), ItemStack(ItemLibrary.kit_cosmic.rune, 8), Charms.charm_homeport)
        assertTrue(c.getSlot(3).stack.isEmpty)
        // Seven cosmic runes, one short of eight, give no preview either.
        c = open(ring, ItemStack(ItemLibrary.kit_mind.rune, 4), ItemStack(ItemLibrary.kit_cosmic.rune, 7), Charms.charm_homeport)
        assertTrue(c.getSlot(3).stack.isEmpty)
        c = open(ring, ItemStack(ItemLibrary.kit_mind.rune, 4), ItemStack(ItemLibrary.kit_cosmic.rune, 8), Charms.charm_homeport)
        // After a click on slot 52 the preview is empty, and 210 ticks, past the 200 a charm
        // takes, make no ring.
        c.slotClick(52, 0, ClickType.PICKUP, host.player)
        assertTrue(c.getSlot(3).stack.isEmpty)
        assertEquals(-1, tickUntil(210) { charmed().isNotEmpty() })
    }
}
