/*
 * Tests mining blocks with a bronze pickaxe through GatheringHost: essence rock that empties and
 * respawns, the gem rock's level requirement, the ore kit's gem chance over many breaks, and xp
 * from plain stone along with empty rock that breaks only while sneaking. Every case mines the
 * same pos.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.GatheringHost.count
import com.teltavel.rsmc.block.GatheringHost.fresh
import com.teltavel.rsmc.block.GatheringHost.mine
import com.teltavel.rsmc.block.GatheringHost.set
import com.teltavel.rsmc.block.GatheringHost.ticks
import com.teltavel.rsmc.block.GatheringHost.world
import com.teltavel.rsmc.block.GatheringHost.xp
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import net.minecraft.block.Blocks
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class MiningTest {
    @AfterEach
    fun clear() = GatheringHost.clear()

    /**
     * Each test class uses its own x (15000, 15100, 15200, 15300), so their areas in the shared
     * world do not overlap.
     */
    private val pos = BlockPos(15000, 70, 0)
    private fun pickaxe() = ItemStack(ItemLibrary.kit_bronze.pickaxe)

    @Test
    fun miningEssenceRockGivesEssenceAndXpThenRespawns() {
        fresh(pickaxe(), Skills.MINING to 0)
        set(pos, ItemLibrary.block_ore_essence)
        val before = xp(Skills.MINING)
        assertTrue(mine(pos))
        // The essence yield varies from 2 to 6 per mine, while the xp is fixed at 5.
        assertTrue(count(ItemLibrary.item_rune_essence) in 2..6)
        assertEquals(5.0, xp(Skills.MINING) - before, 1e-9)
        assertEquals(ItemLibrary.block_ore_empty, world.getBlockState(pos).block)
        // The rock stays empty for 19 ticks and comes back on the 20th.
        ticks(19)
        assertEquals(ItemLibrary.block_ore_empty, world.getBlockState(pos).block)
        ticks(1)
        assertEquals(ItemLibrary.block_ore_essence, world.getBlockState(pos).block)
    }

    @Test
    fun gemRockNeedsMining40() {
        fresh(pickaxe(), Skills.MINING to 39)
        set(pos, ItemLibrary.block_ore_gem)
        // At level 39 the mine is refused and the gem rock stays put.
        assertFalse(mine(pos))
        assertEquals(ItemLibrary.block_ore_gem, world.getBlockState(pos).block)
        fresh(pickaxe(), Skills.MINING to 40)
        val before = xp(Skills.MINING)
        assertTrue(mine(pos))
        // Exactly one uncut gem from any gem kit per mine, for 64.75 xp.
        assertEquals(1, ItemLibrary.gemKits.sumOf { count(it.uncut_gem) })
        assertEquals(64.75, xp(Skills.MINING) - before, 1e-9)
    }

    @Test
    fun oreKitDropsItsOreAndSometimesAnUncutGem() {
        fresh(pickaxe(), Skills.MINING to 99)
        val copper = ItemLibrary.kit_ore_copper
        // Fixing the seed of field_73012_v makes the 200 gem rolls repeat from run to run.
        world.field_73012_v.setSeed(15)
        // The block is set again before each mine, so every pass breaks a fresh copper ore.
        repeat(200) { set(pos, copper.block); assertTrue(mine(pos)) }
        assertEquals(200, count(copper.item))
        val gems = ItemLibrary.gemKits.sumOf { count(it.uncut_gem) }
        // Every mine gives copper ore, and the gems from 200 breaks must fall between 1 and 20.
        assertTrue(gems in 1..20, "gems: $gems")
    }

    @Test
    fun quarryBlockGivesMiningXpAndEmptyRockBreaksOnlyWhenSneaking() {
        val player = fresh(pickaxe(), Skills.MINING to 0)
        set(pos, Blocks.STONE)
        val before = xp(Skills.MINING)
        assertTrue(mine(pos))
        // Plain stone gives 1 Mining xp.
        assertEquals(1.0, xp(Skills.MINING) - before, 1e-9)

        set(pos, ItemLibrary.block_ore_empty)
        // Empty rock refuses a standing player and breaks only while sneaking, giving one
        // cobblestone.
        assertFalse(mine(pos))
        player.isSneaking = true
        assertTrue(mine(pos))
        assertEquals(1, count(Blocks.COBBLESTONE))
    }
}
