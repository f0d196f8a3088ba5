/*
 * Tests fire blocks: lighting a kit log with flint and steel, feeding a lit fire with planks until
 * it burns out, and cooking raw food on it, both at the no-burn level and at a level where food
 * burns. Every test works at one fixed pos through GatheringHost; litFire builds a lit fire on
 * stone and returns its TileEntityFire so burn time can be read directly.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.GatheringHost.count
import com.teltavel.rsmc.block.GatheringHost.fill
import com.teltavel.rsmc.block.GatheringHost.fresh
import com.teltavel.rsmc.block.GatheringHost.set
import com.teltavel.rsmc.block.GatheringHost.ticks
import com.teltavel.rsmc.block.GatheringHost.use
import com.teltavel.rsmc.block.GatheringHost.world
import com.teltavel.rsmc.block.GatheringHost.xp
import com.teltavel.rsmc.block.tileentity.TileEntityFire
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import net.minecraft.block.Blocks
import net.minecraft.item.ItemStack
import net.minecraft.item.Items
import net.minecraft.util.math.BlockPos
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class FireTest {
    @AfterEach
    fun clear() = GatheringHost.clear()

    private val common = ItemLibrary.kit_wood_common
    private val pos = BlockPos(15200, 70, 0)
    private val shrimp = ItemLibrary.kit_shrimp

    /**
     * Clears a 5x5 area two levels high, then sets the common kit's fire on stone. Callers rely on
     * the block having a TileEntityFire, because of the cast.
     */
    private fun litFire(): TileEntityFire {
        fill(pos.add(-2, 0, -2), pos.add(2, 1, 2), Blocks.AIR)
        set(pos.down(), Blocks.STONE)
        set(pos, common.fire)
        return world.getTileEntity(pos) as TileEntityFire
    }

    @Test
    fun flintAndSteelOnAPlacedLogLightsTheKitsFireWithOwnerAndXp() {
        val flint = ItemStack(Items.FLINT_AND_STEEL)
        val player = fresh(flint, Skills.FIREMAKING to 0)
        fill(pos.add(-2, 0, -2), pos.add(2, 1, 2), Blocks.AIR)
        set(pos.down(), Blocks.STONE)
        set(pos, common.log)
        val before = xp(Skills.FIREMAKING)
        // use hits the log's top face with the held flint and steel, so the player becomes the
        // fire's owner.
        assertTrue(use(pos))
        assertSame(common.fire, world.getBlockState(pos).block)
        assertSame(player, (world.getTileEntity(pos) as TileEntityFire).owner)
        assertEquals(20.0, xp(Skills.FIREMAKING) - before, 1e-9)
        // One use costs the flint and steel one point of durability.
        assertEquals(1, flint.damage)
    }

    @Test
    fun logLightsOnlyOnSolidGroundAwayFromLogsAndAtItsLevel() {
        fresh(ItemStack(Items.FLINT_AND_STEEL), Skills.FIREMAKING to 14)
        fill(pos.add(-2, 0, -2), pos.add(2, 1, 2), Blocks.AIR)
        set(pos, ItemLibrary.kit_wood_oak.log)
        // use returns true even when no fire is lit. The log stays until 302, which shows that
        // each of the three refusals (no ground below, a log beside it, level 14) keeps it unlit.
        assertTrue(use(pos))
        set(pos.down(), Blocks.STONE); set(pos.north(), common.log)
        assertTrue(use(pos))
        set(pos.north(), Blocks.AIR)
        assertTrue(use(pos))
        assertSame(ItemLibrary.kit_wood_oak.log, world.getBlockState(pos).block)
        fresh(ItemStack(Items.FLINT_AND_STEEL), Skills.FIREMAKING to 15)
        // Level 15 is the first level that lights oak.
        assertTrue(use(pos))
        assertSame(ItemLibrary.kit_wood_oak.fire, world.getBlockState(pos).block)
    }

    @Test
    fun planksFeedTheFireUntilFullAndTheFireBurnsOutToAir() {
        val fire = litFire()
        fresh(ItemStack(common.planks, 20), Skills.FIREMAKING to 0)
        // A fresh fire starts with 1200 ticks of burn time.
        assertEquals(1200, fire.remainingBurnTime)
        val before = xp(Skills.FIREMAKING)
        assertTrue(use(pos))
        // One plank adds 120 ticks (1200 to 1320) and gives 2 Firemaking xp.
        assertEquals(1320, fire.remainingBurnTime)
        assertEquals(19, count(common.planks))
        assertEquals(2.0, xp(Skills.FIREMAKING) - before, 1e-9)
        // Of these 20 uses only 8 are taken: 1320 + 8 × 120 = 2280, and 20 − 1 − 8 = 11 planks
        // left. The rest are refused once the fire is full.
        repeat(20) { use(pos) }
        assertEquals(2280, fire.remainingBurnTime)
        assertEquals(11, count(common.planks))
        // Burn time falls by one per tick, so the fire is still there after 2279 ticks and turns
        // to air on tick 2280.
        ticks(2279)
        assertSame(common.fire, world.getBlockState(pos).block)
        ticks(1)
        assertSame(Blocks.AIR, world.getBlockState(pos).block)
    }

    @Test
    fun rawFoodOnAFireIsCookedWithXpAtTheNoBurnLevel() {
        litFire()
        fresh(ItemStack(shrimp.raw, 2), Skills.COOKING to 35)
        val before = xp(Skills.COOKING)
        assertTrue(use(pos))
        // At Cooking 35 one raw shrimp becomes a cooked one per use, for 12.5 xp, with no burning.
        assertEquals(1, count(shrimp.raw))
        assertEquals(1, count(shrimp.cooked))
        assertEquals(12.5, xp(Skills.COOKING) - before, 1e-9)
        // The lastCookTime cooldown set by the first cook is not cleared, so an immediate second
        // use is refused and uses no food.
        assertFalse(use(pos))
        assertEquals(1, count(shrimp.raw))
    }

    @Test
    fun rawFoodBurnsSometimesAtLowLevelWithoutXp() {
        litFire()
        val player = fresh(ItemStack(shrimp.raw, 40), Skills.COOKING to 0)
        // Setting the seed of field_73012_v to 15 makes the repeated rolls in this test the same
        // from run to run.
        world.field_73012_v.setSeed(15)
        val before = xp(Skills.COOKING)
        // Removing lastCookTime before each use gets around the cooldown, so all 40 shrimp are
        // used, whether cooked or burnt.
        repeat(40) { player.persistentData.remove("lastCookTime"); use(pos) }
        val cooked = count(shrimp.cooked)
        assertEquals(0, count(shrimp.raw))
        assertTrue(cooked in 10..30, "cooked $cooked")
        // Only cooked shrimp give xp, so the gain must be 12.5 times the cooked count; burnt ones
        // give none.
        assertEquals(12.5 * cooked, xp(Skills.COOKING) - before, 1e-9)
    }
}
