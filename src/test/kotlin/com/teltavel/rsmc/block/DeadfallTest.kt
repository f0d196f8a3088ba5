/*
 * Tests the deadfall trap block against the shared GatheringHost world. Each case rebuilds the
 * same patch at pos with setUp, places the trap as the player, and then ticks the world until the
 * trap block is gone. Catching is random, so the success and nothing-to-catch cases retry setUp
 * until the expected message shows up. GatheringHost.clear runs after each test, and fresh, inside
 * setUp, resets messages and cooldowns, so each attempt is judged only by what it produced.
 */
package com.teltavel.rsmc.block

import com.mojang.authlib.GameProfile
import com.teltavel.rsmc.block.GatheringHost.count
import com.teltavel.rsmc.block.GatheringHost.fill
import com.teltavel.rsmc.block.GatheringHost.fresh
import com.teltavel.rsmc.block.GatheringHost.mine
import com.teltavel.rsmc.block.GatheringHost.set
import com.teltavel.rsmc.block.GatheringHost.ticks
import com.teltavel.rsmc.block.GatheringHost.told
import com.teltavel.rsmc.block.GatheringHost.world
import com.teltavel.rsmc.block.GatheringHost.xp
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import net.minecraft.block.Blocks
import net.minecraft.entity.item.ItemEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import net.minecraft.world.biome.Biome
import net.minecraft.world.biome.Biomes
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

/**
 * All three tests share the fixed pos, so each one begins by rebuilding the area through setUp.
 */
class DeadfallTest {
    @AfterEach
    fun clear() = GatheringHost.clear()

    /**
     * The block under test; it is also the item that a broken or failed trap gives back.
     */
    private val trap = ItemLibrary.block_trap_deadfall
    private val pos = BlockPos(15300, 70, 0)

    /** Ground, a clear 5x5 over two levels, one cobblestone beside; the player places the trap holding cobblestone. */
    private fun setUp(biome: Biome, supports: Int = 1, above: net.minecraft.block.Block = Blocks.AIR) {
        // The cleared box is 7x7 and spans y, y+1 and y+2, so the space above the trap and the
        // support spots are empty before anything is set.
        fill(pos.add(-3, 0, -3), pos.add(3, 2, 3), Blocks.AIR)
        set(pos.up(), above)
        // A stone floor is laid one level below the trap across the whole 7x7.
        fill(pos.add(-3, -1, -3), pos.add(3, -1, 3), Blocks.STONE)
        (0 until supports).forEach { set(if (it == 0) pos.east() else pos.west(), Blocks.COBBLESTONE) }
        (-3..3).forEach { x -> (-3..3).forEach { z -> world.setBiome(pos.add(x, 0, z), biome) } }
        // The player holds a single cobblestone. A correct placement is expected to use it up and
        // put it above the trap (count 0 in the first test).
        val player = fresh(ItemStack(Blocks.COBBLESTONE), Skills.HUNTER to 0)
        set(pos, trap)
        // Called with the player and a one-trap stack after the block is set, so the trap records
        // its setup as a real placement would.
        trap.func_180633_a(world, pos, world.getBlockState(pos), player, ItemStack(trap))
    }

    /**
     * Reports whether the trap block left pos within the limit, ticking one tick at a time between
     * checks.
     */
    private fun tickUntilGone(max: Int = 700): Boolean {
        // The check comes before each tick, so with max 700 the last check sees 699 ticks. A trap
        // that goes on tick 700 exactly gives false.
        repeat(max) { if (world.getBlockState(pos).block != trap) return true; ticks(1) }
        return false
    }

    /**
     * The collapse is the cobblestone from above now sitting at pos, with air left above it.
     */
    private fun collapsed() = world.getBlockState(pos).block == Blocks.COBBLESTONE && world.isAirBlock(pos.up())

    @Test
    fun deadfallInPlainsCatchesHideAndBonesWithXpThenCollapses() {
        // Set only when an attempt hears the success message. Twelve tries make a run that never
        // catches very unlikely.
        var caught = false
        for (attempt in 1..12) {
            setUp(Biomes.field_76772_c)
            assertSame(Blocks.COBBLESTONE, world.getBlockState(pos.up()).block)
            assertEquals(0, count(Blocks.COBBLESTONE))
            val before = xp(Skills.HUNTER)
            assertTrue(tickUntilGone())
            assertTrue(collapsed())
            // An attempt that collapsed without a catch just tries again; the next setUp starts it
            // fresh.
            if (!told("info.deadfall.success")) continue
            assertEquals(1, count(ItemLibrary.kit_common.kebbit_hide))
            assertEquals(1, count(ItemLibrary.item_bones_common))
            // A successful catch gives exactly 25 Hunter xp over the total taken before ticking.
            assertEquals(25.0, xp(Skills.HUNTER) - before, 1e-9)
            caught = true; break
        }
        assertTrue(caught)
    }

    @Test
    fun deadfallWithAWrongSetupCollapsesAndDropsTheTrap() {
        // Two supports means cobblestone both east and west of the trap, which this test treats as
        // a wrong setup.
        setUp(Biomes.field_76772_c, supports = 2)
        // The trap lasts through 99 ticks and collapses on the 100th.
        ticks(99)
        assertSame(trap, world.getBlockState(pos).block)
        ticks(1)
        assertTrue(collapsed())
        val drops = world.getEntitiesWithinAABB(ItemEntity::class.java, AxisAlignedBB(pos).grow(1.0))
        // The returned trap item is the only entity dropped around the trap.
        assertEquals(listOf(trap.asItem()), drops.map { it.item.item })
        // Removing the drops keeps them from being counted by a later setUp at the same spot.
        drops.forEach { world.removeEntity(it) }
        assertTrue(told("info.deadfall.set_faster"))

        // A block already above the trap stays, and the player keeps the cobblestone
        setUp(Biomes.field_76772_c, above = Blocks.STONE)
        // With stone already above, the trap keeps it, and the held cobblestone is not used (count
        // stays 1).
        assertSame(Blocks.STONE, world.getBlockState(pos.up()).block)
        assertEquals(1, count(Blocks.COBBLESTONE))
    }

    @Test
    fun deadfallOutsideItsBiomesCatchesNothingAndOnlyItsOwnerBreaksIt() {
        // A second player who did not place the trap.
        val other = ServerPlayerEntity(world, GameProfile(UUID.randomUUID(), "h15other"))
        for (attempt in 1..6) {
            // Biomes.field_76769_d is treated here as outside the deadfall's biomes: the trap must
            // still collapse, but without a hide.
            setUp(Biomes.field_76769_d)
            // mine returns false when the dig gives zero hardness or the BreakEvent is cancelled;
            // either way the block stays.
            assertFalse(mine(pos, other))
            assertTrue(tickUntilGone() && collapsed())
            assertEquals(0, count(ItemLibrary.kit_common.kebbit_hide))
            // The nothing-to-catch message may not come on every attempt, so up to six are tried.
            if (told("info.deadfall.nothing_to_catch")) break
        }
        assertTrue(told("info.deadfall.nothing_to_catch"))

        setUp(Biomes.field_76772_c)
        // The owner can break it, and the harvest puts one trap in the inventory.
        assertTrue(mine(pos))
        assertEquals(1, count(trap))
    }
}
