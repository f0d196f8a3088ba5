/*
 * Tests Prayer XP from burying bones and scattering ashes. Bones are dropped as item entities into
 * a hole, and placing the compost block over them posts the place event that buries them. Ashes
 * are used on a block through `ItemUseContext`. Each test gives the skill level 25 and compares
 * total XP before and after. Every burial uses its own coordinate, so item entities from one case
 * cannot be counted in another. `BuryBonesEvent` and `ScatterAshesEvent` listeners are registered
 * only while they are needed, either to cancel or to record.
 */
package com.teltavel.rsmc.item.buriable

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.skill.BuryBonesEvent
import com.teltavel.rsmc.event.skill.ScatterAshesEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import cpw.mods.modlauncher.Launcher
import net.minecraft.block.Blocks
import net.minecraft.entity.item.ItemEntity
import net.minecraft.item.ItemStack
import net.minecraft.item.ItemUseContext
import net.minecraft.util.ActionResultType
import net.minecraft.util.Direction
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.util.math.Vec3d
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.world.BlockEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PrayerTest {
    private val host = Launcher.setup()
    private val world = host.serverWorld
    private val player = host.player
    private val prayer get() = player.rsmc.skills.getSkill(Skills.PRAYER)

    // A hole at c (soft ground under and around it) holding the stacks; covering it posts the block place event
    private fun hole(c: BlockPos) {
        for (dx in -1..1) for (dz in -1..1) world.setBlockState(c.add(dx, 0, dz), Blocks.DIRT.defaultState)
        world.setBlockState(c.down(), Blocks.SAND.defaultState)
        world.removeBlock(c, false)
    }

    private fun bury(c: BlockPos, vararg stacks: ItemStack): List<ItemEntity> {
        // Spawns each stack as an item entity just above the floor of the hole, in the order
        // given.
        val items = stacks.map { ItemEntity(world, c.x + 0.5, c.y + 0.1, c.z + 0.5, it).also { e -> world.addEntity(e) } }
        world.setBlockState(c, ItemLibrary.block_compost_normal.defaultState)
        // Setting the block state does not post the event here, so it is posted by hand with the
        // host player as the placer.
        MinecraftForge.EVENT_BUS.post(BlockEvent.EntityPlaceEvent(world, c, ItemLibrary.block_compost_normal.defaultState, Blocks.DIRT.defaultState, player))
        return items
    }

    @Test
    fun bonesBuriedInAHoleGivePrayerXpByLevel() {
        prayer.setCurrentLevel(25)
        val xp = prayer.totalExperience
        hole(BlockPos(16000, 64, 200))
        val (bones) = bury(BlockPos(16000, 64, 200), ItemStack(ItemLibrary.item_bones_common, 5))
        // Of 5 bones, 3 are buried and 2 stay on the entity, giving 3 × 4.5 = 13.5 XP.
        assertEquals(2, bones.item.count)
        assertEquals(3 * 4.5, prayer.totalExperience - xp, 1e-9)
    }

    @Test
    fun burialSpreadsOverStacksNeedsAHoleAndCanBeCancelled() {
        prayer.setCurrentLevel(25)
        var xp = prayer.totalExperience
        hole(BlockPos(16000, 64, 210))
        val (big, common) = bury(BlockPos(16000, 64, 210), ItemStack(ItemLibrary.item_bones_big, 2), ItemStack(ItemLibrary.item_bones_common, 4))
        // 3 of the 6 bones are buried, spread over both stacks. XP is 15.0 per big bone and 4.5
        // per common bone, taken from how much each stack went down.
        assertEquals(3, 6 - big.item.count - common.item.count)
        assertEquals(15.0 * (2 - big.item.count) + 4.5 * (4 - common.item.count), prayer.totalExperience - xp, 1e-9)

        val c = BlockPos(16000, 64, 220)
        hole(c)
        // Stone at one corner of the ring means the hole is not surrounded by soft ground, so
        // nothing is buried and both bones stay.
        world.setBlockState(c.add(1, 0, 1), Blocks.STONE.defaultState)
        val (loose) = bury(c, ItemStack(ItemLibrary.item_bones_common, 2))
        assertEquals(2, loose.item.count)

        // A listener that cancels every burial, so the bones stay and XP does not change. It is
        // unregistered straight after the bury call.
        val veto = object { @SubscribeEvent fun on(e: BuryBonesEvent) { e.isCanceled = true } }
        MinecraftForge.EVENT_BUS.register(veto)
        xp = prayer.totalExperience
        hole(BlockPos(16000, 64, 230))
        val (kept) = bury(BlockPos(16000, 64, 230), ItemStack(ItemLibrary.item_bones_common, 2))
        MinecraftForge.EVENT_BUS.unregister(veto)
        assertEquals(2, kept.item.count)
        assertEquals(xp, prayer.totalExperience, 1e-9)
    }

    @Test
    fun ashesScatteredGivePrayerXpByLevel() {
        val events = mutableListOf<ScatterAshesEvent>()
        val listener = object { @SubscribeEvent fun on(e: ScatterAshesEvent) { events += e } }
        MinecraftForge.EVENT_BUS.register(listener)
        prayer.setCurrentLevel(25)
        val xp = prayer.totalExperience
        val pos = BlockPos(16000, 64, 240)
        world.setBlockState(pos, Blocks.GRASS_BLOCK.defaultState)
        player.setHeldItem(Hand.MAIN_HAND, ItemStack(ItemLibrary.item_ashes_impious, 5))
        val use = { ItemLibrary.item_ashes_impious.func_195939_a(ItemUseContext(player, Hand.MAIN_HAND, BlockRayTraceResult(Vec3d(pos.x + .5, pos.y + 1.0, pos.z + .5), Direction.UP, pos, false))) }
        // The first use on grass scatters 3 of 5 ashes (3 × 4.0 = 12 XP) and posts one event with
        // amount 3.
        assertEquals(ActionResultType.SUCCESS, use())
        assertEquals(2, player.heldItemMainhand.count)
        assertEquals(3 * 4.0, prayer.totalExperience - xp, 1e-9)
        assertEquals(listOf(3), events.map { it.amount })
        // The second use takes the last 2, for 5 × 4.0 = 20 XP in total.
        assertEquals(ActionResultType.SUCCESS, use())
        assertEquals(0, player.heldItemMainhand.count)
        assertEquals(5 * 4.0, prayer.totalExperience - xp, 1e-9)
        MinecraftForge.EVENT_BUS.unregister(listener)
        player.field_71071_by.func_174888_l()
    }
}
