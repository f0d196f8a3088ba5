/*
 * Checks the smelter's per-player inventories, recipe preview, timing, random success and XP. Each
 * test sets a skill level, gives ores or a mould with bar and gem, opens the smelter on both
 * sides, moves hotbar stacks into input slots 0-2 and ticks until bars or jewellery appear. Slot 9
 * shows the expected output before any tick, and the player's inventory and skill totals show the
 * result.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.block.tileentity.Stations.activate
import com.teltavel.rsmc.block.tileentity.Stations.count
import com.teltavel.rsmc.block.tileentity.Stations.give
import com.teltavel.rsmc.block.tileentity.Stations.host
import com.teltavel.rsmc.block.tileentity.Stations.level
import com.teltavel.rsmc.block.tileentity.Stations.move
import com.teltavel.rsmc.block.tileentity.Stations.place
import com.teltavel.rsmc.block.tileentity.Stations.tickUntil
import com.teltavel.rsmc.block.tileentity.Stations.xp
import com.teltavel.rsmc.container.ContainerSmelter
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import com.mojang.authlib.GameProfile
import net.minecraft.client.Minecraft
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import java.util.UUID

class SmelterTest {
    @AfterEach fun tidy() = Stations.tidy()
    private val pos = BlockPos(17000, 64, 0)

    /**
     * Opening must give the client a smelter container and set field_71462_r, so the open reached
     * the client.
     */
    private fun open(): ContainerSmelter {
        place(pos, ItemLibrary.block_smelter)
        assertTrue(activate(pos))
        assertTrue(host.clientPlayer.openContainer is ContainerSmelter)
        assertNotNull(Minecraft.getInstance().field_71462_r)
        return host.player.openContainer as ContainerSmelter
    }

    @Test
    fun copperAndTinOreBecomeABronzeBarWithSmithingXp() {
        level(Skills.SMITHING, 1)
        give(ItemStack(ItemLibrary.kit_ore_copper.item), ItemStack(ItemLibrary.kit_ore_tin.item))
        val c = open()
        move(c, 37, 0); move(c, 38, 1)
        // Slot 9 previews the bronze bar as soon as both ores are in.
        assertEquals(ItemLibrary.kit_bronze.bar, c.getSlot(9).stack.item)
        val before = xp(Skills.SMITHING)
        assertEquals(40, tickUntil(100) { count(ItemLibrary.kit_bronze.bar) == 1 })
        assertEquals(6.25, xp(Skills.SMITHING) - before, 1e-9)
        // One more tick leaves both ore slots and the preview empty.
        host.tick()
        assertEquals(listOf(true, true, true), listOf(0, 1, 9).map { c.getSlot(it).stack.isEmpty })
    }

    @Test
    fun eachPlayerHasOwnSlotsAndTheLevelGatesTheRecipe() {
        level(Skills.SMITHING, 1)
        give(ItemStack(ItemLibrary.kit_ore_iron.item))
        val c = open()
        move(c, 37, 0)
        // No preview for iron at level 1.
        assertTrue(c.getSlot(9).stack.isEmpty)
        // A second player who never opened the smelter sees an empty slot 0, so inventories are
        // kept per player.
        val other = ServerPlayerEntity(host.serverWorld, GameProfile(UUID.randomUUID(), "Other17"))
        val te = host.serverWorld.getTileEntity(pos) as TileEntitySmelter
        assertTrue(te.getInventory(other).getStackInSlot(0).isEmpty)
        assertEquals(ItemLibrary.kit_ore_iron.item, te.getInventory(host.player).getStackInSlot(0).item)
        // 80 ticks, twice bronze's 40, leave the ore in place and make no iron bar.
        repeat(80) { host.tick() }
        assertEquals(1, c.getSlot(0).stack.count)
        assertEquals(0, count(ItemLibrary.kit_iron.bar))
    }

    @Test
    fun ironSucceedsAboutHalfTheTime() {
        // At level 15 iron can smelt; 40 ores at 60 ticks each, plus 5 ticks spare, bound the
        // wait.
        level(Skills.SMITHING, 15)
        give(ItemStack(ItemLibrary.kit_ore_iron.item, 40))
        val c = open()
        move(c, 37, 0)
        // Seeding the server's random makes the run of successes repeatable.
        host.serverWorld.rand.setSeed(17)
        val before = xp(Skills.SMITHING)
        assertTrue(tickUntil(40 * 60 + 5) { c.getSlot(0).stack.isEmpty } > 0)
        val bars = count(ItemLibrary.kit_iron.bar)
        // About half of 40 ores, with ten either side.
        assertTrue(bars in 10..30, "bars $bars")
        // XP comes only from bars made, 12.5 each.
        assertEquals(bars * 12.5, xp(Skills.SMITHING) - before, 1e-6)
    }

    @Test
    fun mouldBarAndGemMakeJewellery() {
        level(Skills.CRAFTING, 5)
        give(ItemStack(ItemLibrary.item_mould_ring), ItemStack(ItemLibrary.kit_opal.gem), ItemStack(ItemLibrary.kit_bronze.bar))
        val c = open()
        // Mould, gem and bar go into slots 0, 1 and 2.
        move(c, 37, 0); move(c, 38, 1); move(c, 39, 2)
        val before = xp(Skills.CRAFTING)
        assertTrue(tickUntil(200) { count(ItemLibrary.item_ring) == 1 } > 0)
        val ring = (0..35).map { host.player.inventory.getStackInSlot(it) }.first { it.item == ItemLibrary.item_ring }
        assertEquals(ItemLibrary.kit_bronze, ItemJewelry.getMetal(ring))
        assertEquals(ItemLibrary.kit_opal, ItemJewelry.getGem(ring))
        // 12.5 plus 15.0 is 27.5, scaled by 1.05 to 28.875.
        assertEquals((12.5 + 15.0) * 1.05, xp(Skills.CRAFTING) - before, 1e-9)
    }
}
