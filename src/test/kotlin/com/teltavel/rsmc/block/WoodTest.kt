/*
 * Tests trees through GatheringHost: chopping a generated common tree log by log with xp, bird
 * nests dropped from broken leaves, and oak saplings growing into their kit's tree, with the oak
 * level requirement and the sapling's need for its own ground. ground and trunk build the site and
 * measure trees at the fixed base.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.GatheringHost.count
import com.teltavel.rsmc.block.GatheringHost.fill
import com.teltavel.rsmc.block.GatheringHost.fresh
import com.teltavel.rsmc.block.GatheringHost.mine
import com.teltavel.rsmc.block.GatheringHost.set
import com.teltavel.rsmc.block.GatheringHost.world
import com.teltavel.rsmc.block.GatheringHost.xp
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import net.minecraft.block.Block
import net.minecraft.block.Blocks
import net.minecraft.block.IGrowable
import net.minecraft.block.SaplingBlock
import net.minecraft.entity.item.ItemEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.math.AxisAlignedBB
import net.minecraft.util.math.BlockPos
import java.util.Random
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class WoodTest {
    @AfterEach
    fun clear() = GatheringHost.clear()

    private val common = ItemLibrary.kit_wood_common
    private val base = BlockPos(15100, 70, 0)

    /**
     * Clears a 9x9 column 15 levels tall and lays a 7x7 grass floor one level below pos.
     */
    private fun ground(pos: BlockPos) {
        fill(pos.add(-4, 0, -4), pos.add(4, 14, 4), Blocks.AIR)
        fill(pos.add(-3, -1, -3), pos.add(3, -1, 3), Blocks.GRASS_BLOCK)
    }

    /**
     * Counts consecutive blocks of [log] upward from pos, looking at up to 21 levels. A gap stops
     * the count, and a non-log at pos gives 0.
     */
    private fun trunk(pos: BlockPos, log: net.minecraft.block.Block = common.log_gen) = (0..20).takeWhile { world.getBlockState(pos.up(it)).block == log }.size

    @Test
    fun choppingAGeneratedTreeGivesLogsAndXpFromTheTopThenASapling() {
        fresh(ItemStack(ItemLibrary.kit_bronze.hatchet), Skills.WOODCUTTING to 0)
        ground(base)
        // Random(15) fixes the generation, so the trunk height is the same every run.
        common.feature.generate(world, Random(15), base)
        val height = trunk(base)
        assertTrue(height in 4..6)
        // Each mine at base takes the trunk down by exactly one log, so for a height of 5 the
        // counts go 4, 3, 2, 1, 0. Each removal is worth 20 xp.
        for (left in height - 1 downTo 0) {
            val before = xp(Skills.WOODCUTTING)
            assertTrue(mine(base))
            assertEquals(20.0, xp(Skills.WOODCUTTING) - before, 1e-9)
            assertEquals(left, trunk(base))
        }
        // Each trunk block gives 3 logs, all into the inventory and none as drops (checked at
        // 663).
        assertEquals(3 * height, count(common.log))
        assertEquals(emptyList<ItemEntity>(), world.getEntitiesWithinAABB(ItemEntity::class.java, AxisAlignedBB(base).grow(2.0)), "logs dropped only to the player")
        // Once the last log goes, a sapling of the kit takes its place.
        assertEquals(common.sapling, world.getBlockState(base).block)
    }

    @Test
    fun brokenLeavesDropABirdNestAboutOneTimeInTwentyAndAPlainModBlockNothing() {
        fresh()
        // Forty levels above base, so no ground or nearby blocks affect the breaks.
        val pos = base.up(40)
        // Each of the 400 passes sets the block again and mines it. Dropped entities are collected
        // and removed, so no pass counts an earlier drop twice.
        fun drops(block: Block) = (1..400).flatMap { set(pos, block); mine(pos); world.getEntitiesWithinAABB(ItemEntity::class.java, AxisAlignedBB(pos)).onEach { it.remove() } }
        val nests = drops(common.leaves)
        // About one in twenty is 20 in 400; the 5..50 bound allows for chance, and every drop must
        // be a bird nest.
        assertTrue(nests.size in 5..50 && nests.all { it.item.item == ItemLibrary.item_seed_nest }, "${nests.size} drops")
        // The compost block gives no drops at all over 400 breaks.
        assertEquals(emptyList<ItemEntity>(), drops(ItemLibrary.block_compost_normal))
    }

    @Test
    fun saplingGrowsIntoItsKitsTreeOnlyOnItsGroundAndLogsNeedTheirLevel() {
        val oak = ItemLibrary.kit_wood_oak
        fresh(ItemStack(ItemLibrary.kit_bronze.hatchet), Skills.WOODCUTTING to 14)
        ground(base)
        set(base, oak.sapling)
        val sapling = oak.sapling as IGrowable
        val rand = Random(15)
        // The first grow only raises STAGE to 1 and does not yet make a tree.
        sapling.grow(world, rand, base, world.getBlockState(base))
        assertEquals(1, world.getBlockState(base).get(SaplingBlock.STAGE))
        // The second grow, with the same Random, makes an oak with a trunk of 7 to 9 logs.
        sapling.grow(world, rand, base, world.getBlockState(base))
        assertTrue(trunk(base, oak.log_gen) in 7..9)

        // Woodcutting 14 is below oak's level: mining is refused and no logs come.
        assertFalse(mine(base))
        assertEquals(0, count(oak.log))
        fresh(ItemStack(ItemLibrary.kit_bronze.hatchet), Skills.WOODCUTTING to 15)
        // At 15 one oak log is cut for 3 logs.
        assertTrue(mine(base))
        assertEquals(3, count(oak.log))

        set(base.east(), oak.sapling)
        set(base.east().down(), Blocks.STONE)
        // Stone placed under the sapling's grass removes the sapling, leaving air.
        assertEquals(Blocks.AIR, world.getBlockState(base.east()).block)
    }
}
