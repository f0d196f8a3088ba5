/*
 * Drives the artisan table through its container on the shared test host: each test stocks the
 * hotbar, places and opens the table, lays stacks into grid slots 0-8 by pickup clicks, then ticks
 * until the grid empties or a recorded event is cancelled. The tick count craft returns is
 * asserted as the craft time. Skill XP, inventory counts and the posted skill events are checked
 * afterwards. Stations.tidy runs after each test so blocks, inventories and screens do not carry
 * into the next.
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
import com.teltavel.rsmc.container.ContainerArtisanTable
import com.teltavel.rsmc.event.RSMCEntityEvent
import com.teltavel.rsmc.event.skill.CraftItemEvent
import com.teltavel.rsmc.event.skill.FletchItemEvent
import com.teltavel.rsmc.event.skill.StringBowEvent
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import net.minecraft.block.Blocks
import net.minecraft.item.ItemStack
import net.minecraft.item.Items
import net.minecraft.util.math.BlockPos
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.eventbus.api.SubscribeEvent
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class ArtisanTableTest {
    @AfterEach fun tidy() = Stations.tidy()
    /**
     * Each station test class uses its own x coordinate, apart from the others' tables.
     */
    private val pos = BlockPos(17020, 64, 0)

    // Records the skill events posted while it is registered, cancelling those of the class given
    class Recorder(private val cancel: Class<*>? = null) {
        // Every event seen, in posting order; craft's stop check reads the last one to notice a
        // cancel.
        val seen = mutableListOf<RSMCEntityEvent>()
        // isInstance also matches subclasses of the given class; with no class given the
        // comparison with true fails and nothing is cancelled.
        @SubscribeEvent fun on(e: RSMCEntityEvent) { seen.add(e); if (cancel?.isInstance(e) == true) e.isCanceled = true }
    }

    // Lays each stack from the hotbar into the grid slot given beside it, then ticks until the table is done
    private fun craft(vararg grid: Pair<ItemStack, Int>, recorder: Recorder = Recorder()): Int {
        // Hotbar slot i gets the i-th stack, which container slot 37 + i reads below.
        give(*grid.map { it.first }.toTypedArray())
        place(pos, ItemLibrary.block_artisan_table)
        assertTrue(activate(pos))
        // The client must hold its own table container too, showing the open reached both sides.
        assertTrue(host.clientPlayer.openContainer is ContainerArtisanTable)
        val c = host.player.openContainer as ContainerArtisanTable
        grid.forEachIndexed { i, (_, slot) -> move(c, 37 + i, slot) }
        // Registered only after the grid is filled, so laying the items posts nothing into it;
        // unregistering in finally keeps a failed check from leaving the recorder on the bus for
        // later tests.
        MinecraftForge.EVENT_BUS.register(recorder)
        // A cancelled craft leaves the inputs in the grid, so the cancel is a second way to stop;
        // returns the ticks taken, or -1 after 300.
        try { return tickUntil(300) { (0..8).all { c.getSlot(it).stack.isEmpty } || recorder.seen.isNotEmpty() && recorder.seen.last().isCanceled } }
        finally { MinecraftForge.EVENT_BUS.unregister(recorder) }
    }

    @Test
    fun shapedGridCraftsAStoneHammerAfterTheCraftTime() {
        level(Skills.CRAFTING, 1)
        val before = xp(Skills.CRAFTING)
        val r = Recorder()
        val c = ItemStack(Blocks.COBBLESTONE)
        // Cobblestone in grid slots 1, 3 and 5 with sticks in 4 and 7; finishing on tick 80 fixes
        // the craft time.
        assertEquals(80, craft(c.copy() to 1, c.copy() to 3, c.copy() to 5, ItemStack(Items.STICK) to 4, ItemStack(Items.STICK) to 7, recorder = r))
        assertEquals(1, count(ItemLibrary.item_hammer_stone))
        assertEquals(10.0, xp(Skills.CRAFTING) - before, 1e-9)
        // single throws unless exactly one CraftItemEvent was posted.
        assertTrue(r.seen.single { it is CraftItemEvent } is CraftItemEvent)
    }

    @Test
    fun shapelessMatchesTaggedInputs() {
        level(Skills.CRAFTING, 1)
        // The amulet lies in grid slot 8 and the wool in slot 0, so a shapeless match must ignore
        // position, and the input's metal and gem must carry onto the output.
        craft(ItemLibrary.item_unstrung_amulet.getItem(ItemLibrary.kit_iron, ItemLibrary.kit_jade) to 8, ItemStack(ItemLibrary.item_wool_ball) to 0)
        // Slots 0-35 are searched since the output's slot is not fixed.
        val amulet = (0..35).map { host.player.inventory.getStackInSlot(it) }.single { it.item == ItemLibrary.item_amulet }
        assertEquals(ItemLibrary.kit_iron, ItemJewelry.getMetal(amulet))
        assertEquals(ItemLibrary.kit_jade, ItemJewelry.getGem(amulet))
    }

    @Test
    fun skillCapeIsTrimmedOnlyAtLevel100() {
        // !! fails the test at once if crafting has no skill cape.
        val cape = ItemStack(ItemLibrary.getSkillCape(Skills.CRAFTING)!!)
        level(Skills.CRAFTING, 99)
        // -1 means 300 ticks passed with the cape still in the grid, so level 99 crafts nothing.
        assertEquals(-1, craft(cape.copy() to 4))
        level(Skills.CRAFTING, 100)
        craft(cape.copy() to 4)
        // The cape left hotbar slot 0 for the grid, so the output lands there.
        assertTrue(host.player.inventory.getStackInSlot(0).tag!!.getBoolean("trimmed"))
    }

    @Test
    fun potionDosesCombine() {
        // orCreateTag adds a tag if the stack has none, so each input carries the attack effect.
        val potion = ItemStack(ItemLibrary.item_potion_3).apply { orCreateTag.putString("effect", "attack") }
        // Three 3-dose potions hold 9 doses: two 4-dose potions and one 1-dose potion, done on
        // tick 40.
        assertEquals(40, craft(potion.copy() to 0, potion.copy() to 1, potion.copy() to 2))
        val inv = (0..35).map { host.player.inventory.getStackInSlot(it) }
        assertEquals(2, inv.single { it.item == ItemLibrary.item_potion_4 }.count)
        // The leftover dose keeps the inputs' tag, so the effect carries over.
        assertEquals(potion.tag, inv.single { it.item == ItemLibrary.item_potion_1 }.tag)
        assertEquals(0, count(ItemLibrary.item_empty_vial))
    }

    @Test
    fun fletchingAndStringingPostTheirEventsAndACancelWithholdsTheOutput() {
        level(Skills.FLETCHING, 1)
        val fletch = Recorder()
        // A log with a knife in grid slot 1 fletches four arrow shafts.
        craft(ItemStack(ItemLibrary.kit_wood_common.log) to 0, ItemStack(ItemLibrary.item_knife) to 1, recorder = fletch)
        assertEquals(4, count(ItemLibrary.item_arrowshaft))
        // The knife stays in the grid with one point of damage rather than being used up.
        assertEquals(1, (host.player.openContainer as ContainerArtisanTable).getSlot(1).stack.damage)
        assertEquals(ItemLibrary.item_knife, (fletch.seen.single { it is FletchItemEvent } as FletchItemEvent).knife.item)
        // Cancelling StringBowEvent ends craft on the cancel instead of after 300 ticks.
        val string = Recorder(StringBowEvent::class.java)
        craft(ItemStack(ItemLibrary.kit_wood_common.unstrung_shortbow) to 0, ItemStack(ItemLibrary.item_bowstring) to 1, recorder = string)
        assertTrue(string.seen.single() is StringBowEvent)
        // The cancel withholds the shortbow and leaves the unstrung bow in grid slot 0.
        assertEquals(0, count(ItemLibrary.kit_wood_common.shortbow))
        assertEquals(ItemLibrary.kit_wood_common.unstrung_shortbow, (host.player.openContainer as ContainerArtisanTable).getSlot(0).stack.item)
    }
}
