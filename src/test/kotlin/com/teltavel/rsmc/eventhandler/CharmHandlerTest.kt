/*
 * Checks that charm and skill handlers work through the event bus. A forgemaster charm worn on a
 * bracelet, and then also on a necklace, shortens anvil smithing and spends charges. Fishing posts
 * a CatchFishEvent, and finishing a construction posts a BlockConstructedEvent. The Stations
 * helpers set up the player, items and blocks. Recorder instances are put on the Forge event bus
 * only while an action runs, to capture the events it posts. Stations.tidy runs after each test to
 * reset the shared player and world.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.block.tileentity.ArtisanTableTest.Recorder
import com.teltavel.rsmc.block.tileentity.Stations.activate
import com.teltavel.rsmc.block.tileentity.Stations.count
import com.teltavel.rsmc.block.tileentity.Stations.give
import com.teltavel.rsmc.block.tileentity.Stations.host
import com.teltavel.rsmc.block.tileentity.Stations.level
import com.teltavel.rsmc.block.tileentity.Stations.move
import com.teltavel.rsmc.block.tileentity.Stations.place
import com.teltavel.rsmc.block.tileentity.Stations.xp
import com.teltavel.rsmc.container.ContainerAnvil
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.skill.BlockConstructedEvent
import com.teltavel.rsmc.event.skill.CatchFishEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.Charms
import com.teltavel.rsmc.skill.Skills
import net.minecraft.block.Blocks
import net.minecraft.item.ItemStack
import net.minecraft.item.Items
import net.minecraft.util.Direction
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.world.biome.Biomes
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class CharmHandlerTest {
    @AfterEach fun tidy() = com.teltavel.rsmc.block.tileentity.Stations.tidy()
    /**
     * The recorder is unregistered in finally, so a failing block or an early return does not
     * leave it listening for later tests.
     */
    private fun <T> recording(r: Recorder, block: () -> T): T { MinecraftForge.EVENT_BUS.register(r); try { return block() } finally { MinecraftForge.EVENT_BUS.unregister(r) } }

    @Test
    fun wornForgemasterBraceletCutsAnvilHitsAndSpendsCharges() {
        val pos = BlockPos(17040, 64, 0)
        // The bracelet and the necklace are built the same way and carry the same diamond
        // forgemaster charm.
        val bracelet = ItemLibrary.item_bracelet.getItem(ItemLibrary.kit_bronze, ItemLibrary.kit_diamond)
        Charms.setCharm(bracelet, Charm(ItemLibrary.kit_diamond, Charms.charm_forgemaster))
        val necklace = ItemLibrary.item_necklace.getItem(ItemLibrary.kit_bronze, ItemLibrary.kit_diamond)
        Charms.setCharm(necklace, Charm(ItemLibrary.kit_diamond, Charms.charm_forgemaster))
        host.player.rsmc.equipment.inventory.hand = bracelet
        try {
            // The same charm worn on the neck too works once, from the neck
            for (neck in listOf(ItemStack.EMPTY, necklace)) {
                // On the first pass the neck is empty. On the second pass the necklace is worn as
                // well.
                host.player.rsmc.equipment.inventory.neck = neck
                level(Skills.SMITHING, 1)
                // This gives a stone hammer, a bronze bar and two sticks, the inputs for one
                // bronze spade.
                give(ItemStack(ItemLibrary.item_hammer_stone), ItemStack(ItemLibrary.kit_bronze.bar), ItemStack(Items.STICK), ItemStack(Items.STICK))
                host.player.inventory.currentItem = 0
                place(pos, ItemLibrary.block_smithing_anvil)
                activate(pos)
                val c = host.player.openContainer as ContainerAnvil
                move(c, 38, 0); move(c, 39, 3); move(c, 40, 6)
                val state = host.serverWorld.getBlockState(pos)
                // The lastAnvilSwing cooldown is reset before each swing. Without the reset the
                // second swing would be ignored and no spade would be made.
                repeat(2) { host.player.persistentData.putLong("lastAnvilSwing", 0); state.block.func_196270_a(state, host.serverWorld, pos, host.player) }
                assertEquals(1, count(ItemLibrary.kit_bronze.spade))
                // The count is still 10 after the second pass, so the bracelet spent nothing once
                // the necklace was worn.
                assertEquals(10, bracelet.tag!!.getInt("chargesUsed"))
            }
            // The necklace spent the same 10 charges that the bracelet spent on its own.
            assertEquals(10, necklace.tag!!.getInt("chargesUsed"))
        } finally { host.player.rsmc.equipment.inventory.hand = ItemStack.EMPTY; host.player.rsmc.equipment.inventory.neck = ItemStack.EMPTY }
    }

    @Test
    fun aFishingCatchPostsCatchFishEventAndACancelKeepsTheFish() {
        val water = BlockPos(17050, 63, 0)
        host.serverWorld.setBlockState(water, Blocks.WATER.defaultState)
        // The biome set here is checked later against the one carried by the CatchFishEvent.
        host.serverWorld.setBiome(water, Biomes.field_76771_b)
        level(Skills.FISHING, 1)
        give(ItemStack(ItemLibrary.item_fishing_small_net))
        host.player.inventory.currentItem = 0
        // The player's rotation is saved so it can be restored after facing straight down at the
        // water.
        val (yaw0, pitch0) = host.player.rotationYaw to host.player.rotationPitch
        host.player.setPositionAndRotation(water.x + 0.5, water.y + 1.0, water.z + 0.5, 0f, 90f)
        fun cast(r: Recorder) = recording(r) {
            // Up to 100 casts are made. Each cast clears the lastFishCatch cooldown, and casting
            // stops as soon as a CatchFishEvent has been recorded.
            repeat(100) { if (r.seen.any { it is CatchFishEvent }) return@recording; host.player.persistentData.remove("lastFishCatch"); ItemLibrary.item_fishing_small_net.func_77659_a(host.serverWorld, host.player, Hand.MAIN_HAND) }
        }
        val before = xp(Skills.FISHING)
        // With a Recorder built for CatchFishEvent, the catch leaves no shrimp and no Fishing XP,
        // as the next two asserts show.
        cast(Recorder(CatchFishEvent::class.java))
        assertEquals(0, count(ItemLibrary.kit_shrimp.raw))
        assertEquals(before, xp(Skills.FISHING))
        // A plain Recorder lets the catch through, so exactly one raw shrimp arrives.
        val r = Recorder()
        cast(r)
        assertSame(Biomes.field_76771_b, (r.seen.single { it is CatchFishEvent } as CatchFishEvent).biome)
        assertEquals(1, count(ItemLibrary.kit_shrimp.raw))
        // The rotation is restored and the water removed so that later tests start from the usual
        // pose and block.
        host.player.setPositionAndRotation(water.x + 0.5, water.y + 1.0, water.z + 0.5, yaw0, pitch0)
        host.serverWorld.removeBlock(water, false)
    }

    @Test
    fun finishingAConstructionPostsBlockConstructedEvent() {
        val pos = BlockPos(17060, 64, 0)
        host.serverWorld.setBlockState(pos, ItemLibrary.kit_wood_common.planks.defaultState)
        level(Skills.CONSTRUCTION, 1)
        // This gives a bronze hammer and ten bronze nails, enough to finish the plank.
        give(ItemStack(ItemLibrary.kit_bronze.hammer), ItemStack(ItemLibrary.kit_bronze.nails, 10))
        host.player.inventory.currentItem = 0
        val before = xp(Skills.CONSTRUCTION)
        // With this Recorder registered, the construction posts its event but gives no
        // Construction XP.
        val r = Recorder(BlockConstructedEvent::class.java)
        recording(r) { MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.LeftClickBlock(host.player, pos, Direction.UP)) }
        assertEquals(pos, (r.seen.single { it is BlockConstructedEvent } as BlockConstructedEvent).pos)
        assertEquals(before, xp(Skills.CONSTRUCTION))
        host.serverWorld.removeBlock(pos, false)
    }
}
