/*
 * Checks construction with a hammer and nails. A left click on a 3x3 plank floor adds build hits
 * to the planks, using one nail per hit, giving XP and wearing the hammer. A built block can then
 * be broken only by its builder. Each test lays a new floor with floor, posts clicks through
 * strike, and measures progress with built, which sums currentHits over all nine blocks.
 * GatheringHost.clear runs after each test to reset the shared world and player.
 */
package com.teltavel.rsmc.eventhandler

import com.mojang.authlib.GameProfile
import com.teltavel.rsmc.block.GatheringHost
import com.teltavel.rsmc.block.GatheringHost.count
import com.teltavel.rsmc.block.GatheringHost.fill
import com.teltavel.rsmc.block.GatheringHost.fresh
import com.teltavel.rsmc.block.GatheringHost.mine
import com.teltavel.rsmc.block.GatheringHost.told
import com.teltavel.rsmc.block.GatheringHost.world
import com.teltavel.rsmc.block.GatheringHost.xp
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.world.getConstructionData
import com.teltavel.rsmc.world.removeConstructionData
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.Direction
import net.minecraft.util.math.BlockPos
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class ConstructionTest {
    @AfterEach
    fun clear() = GatheringHost.clear()

    private val planks = ItemLibrary.kit_wood_common.planks
    private val nails = ItemLibrary.kit_bronze.nails
    private val pos = BlockPos(15600, 70, 0)

    /** A fresh 3x3 floor of common planks; the player holds a bronze hammer (2 hits) and [n] bronze nails. */
    private fun floor(n: Int): ItemStack {
        // The floor is cleared to air before the planks are laid, and the old construction data is
        // removed. This way no hits from an earlier run count.
        fill(pos.add(-1, 0, -1), pos.add(1, 0, 1), net.minecraft.block.Blocks.AIR)
        fill(pos.add(-1, 0, -1), pos.add(1, 0, 1), planks)
        (-1..1).forEach { x -> (-1..1).forEach { z -> world.removeConstructionData(pos.add(x, 0, z)) } }
        val hammer = ItemStack(ItemLibrary.kit_bronze.hammer)
        fresh(hammer, Skills.CONSTRUCTION to 0)
        // The nails go in inventory slot 1, apart from the hammer given through fresh. With n of 0
        // the player has none.
        if (n > 0) GatheringHost.player.inventory.mainInventory[1] = ItemStack(nails, n)
        return hammer
    }

    private fun strike(p: net.minecraft.entity.player.PlayerEntity = GatheringHost.player) =
        MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.LeftClickBlock(p, pos, Direction.UP))

    /**
     * Blocks with no construction data count as 0, so an untouched floor sums to 0.
     */
    private fun built() = (-1..1).flatMap { x -> (-1..1).map { z -> world.getConstructionData(pos.add(x, 0, z))?.getInt("currentHits") ?: 0 } }.sum()

    @Test
    fun hammerStrikesWithNailsBuildTheStruckPlanksWithXp() {
        val hammer = floor(5)
        val before = xp(Skills.CONSTRUCTION)
        // One strike with a 2-hit hammer and 5 nails adds 2 hits, uses 2 nails, gives 20 XP and
        // costs the hammer 1 durability.
        strike()
        assertEquals(2, built())
        assertEquals(3, count(nails))
        assertEquals(20.0, xp(Skills.CONSTRUCTION) - before, 1e-9)
        assertEquals(1, hammer.damage)
        // Three nails remain, so the next two strikes add 2 and 1 hits, bringing the total to 5
        // with no nails left.
        strike(); strike()
        assertEquals(5, built())
        assertEquals(0, count(nails))
        // Without nails the strike adds nothing and sends the need_nails message.
        strike()
        assertEquals(5, built())
        assertTrue(told("info.construction.need_nails"))
    }

    @Test
    fun aBuiltBlockCanOnlyBeBrokenByItsBuilder() {
        // With one nail, a single strike leaves exactly one block at 1 hit, and that block is the
        // one owned.
        floor(1)
        strike()
        val owned = (-1..1).flatMap { x -> (-1..1).map { z -> pos.add(x, 0, z) } }.first { world.getConstructionData(it)?.getInt("currentHits") == 1 }
        val other = ServerPlayerEntity(world, GameProfile(UUID.randomUUID(), "h15builder"))
        // Both attempts by the other player fail, and the not_your_block message goes to that
        // player.
        assertFalse(mine(owned, other))
        assertFalse(mine(owned, other))
        assertTrue(told("info.construction.not_your_block", other))
        assertEquals(planks, world.getBlockState(owned).block)
        // The builder's break removes the block's construction data and drops one plank.
        assertTrue(mine(owned))
        assertNull(world.getConstructionData(owned))
        assertEquals(1, count(planks))
    }
}
