/*
 * Tests the farming skill on the shared test server around x = 16000. Seeds buried in a dirt patch
 * become TileEntityFarming plants that grow, fall ill, die and are harvested, while wild crops,
 * berry bushes, the compost bin and hoes give items and XP. The helpers rebuild the ground for
 * each case and post the same Forge events the game would for placing and breaking. They tick
 * either the whole host or only chosen tile entities. Tests share the host's player, so several
 * empty its inventory at start and end.
 */
package com.teltavel.rsmc.skill.farming

import com.mojang.authlib.GameProfile
import com.teltavel.rsmc.block.tileentity.TileEntityFarming
import com.teltavel.rsmc.container.ContainerCompostBin
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import cpw.mods.modlauncher.Launcher
import java.util.UUID
import kotlin.math.abs
import net.minecraft.block.Block
import net.minecraft.block.Blocks
import net.minecraft.entity.item.ItemEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.inventory.container.ClickType
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.item.ItemUseContext
import net.minecraft.tileentity.ITickableTileEntity
import net.minecraft.util.ActionResultType
import net.minecraft.util.Direction
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.util.math.Vec3d
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.biome.Biomes
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.world.BlockEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FarmingTest {
    private val host = Launcher.setup()
    private val world = host.serverWorld
    private val player = host.player
    /**
     * A getter, so each use reads the skill from the player's current data.
     */
    private val farming get() = player.rsmc.skills.getSkill(Skills.FARMING)
    private val kit = ItemLibrary.kit_onion

    /**
     * A second player whose UUID follows from the name, added to the world with no login event
     * posted.
     */
    private fun other(name: String) = ServerPlayerEntity(world, GameProfile(UUID.nameUUIDFromBytes(name.toByteArray()), name)).also { world.addEntity(it) }
    /**
     * Messages from index from onward, as translation keys or else plain strings, kept only if
     * they start with info.plant or info.seed.
     */
    private fun told(p: PlayerEntity, from: Int) = p.messages.drop(from).map { (it as? TranslationTextComponent)?.key ?: it.string }.filter { it.startsWith("info.plant") || it.startsWith("info.seed") }
    /**
     * Sums every main-inventory stack of the item, so a harvest split over several stacks still
     * adds up.
     */
    private fun count(item: Item) = player.field_71071_by.mainInventory.filter { it.item === item }.sumOf { it.count }
    private fun tick(n: Int) = repeat(n) { host.tick() }

    // The world's tick of these tile entities alone (the rest of the shared world makes long growth slow)
    private fun grow(vararg te: ITickableTileEntity, until: () -> Boolean): Int {
        var n = 0
        // Stops after 100000 rounds even if until never holds; returns the rounds run, so 0 when
        // until already holds.
        while (!until() && n < 100000) { te.forEach { it.tick() }; n++ }
        return n
    }
    /**
     * Hits the centre of the block's top face.
     */
    private fun hit(pos: BlockPos) = BlockRayTraceResult(Vec3d(pos.x + .5, pos.y + 1.0, pos.z + .5), Direction.UP, pos, false)
    /**
     * Calls the block's own activation with the main hand, like a right click on the top face.
     */
    private fun click(p: PlayerEntity, pos: BlockPos) = world.getBlockState(pos).let { it.block.func_220051_a(it, world, pos, p, Hand.MAIN_HAND, hit(pos)) }
    /**
     * The hardness as seen by this player; a plant gives -1 to anyone but its owner.
     */
    private fun hardness(p: PlayerEntity, pos: BlockPos) = world.getBlockState(pos).let { it.block.func_180647_a(it, p, world, pos) }

    // Breaks the block as the game does: refused at hardness -1, then the break event, removal and harvest
    private fun breakBlock(p: PlayerEntity, pos: BlockPos): Boolean {
        val state = world.getBlockState(pos)
        // A cancelled break event leaves the block in place and returns false, just as a negative
        // hardness does.
        if (hardness(p, pos) < 0 || MinecraftForge.EVENT_BUS.post(BlockEvent.BreakEvent(world, pos, state, p))) return false
        // Read before removal, because removing the block also removes its tile entity, and the
        // harvest step needs it.
        val te = world.getTileEntity(pos)
        world.removeBlock(pos, false)
        // The block's harvest step, given the old state, tile entity and held item.
        state.block.func_180657_a(world, p, pos, state, te, p.heldItemMainhand)
        return true
    }

    // Dirt under the hole at c and in the ring around it: the crop patch of the plant above c
    private fun cropPatch(c: BlockPos) {
        world.setBlockState(c.down(), Blocks.DIRT.defaultState)
        // The eight ring blocks at the hole's level; c itself is skipped and stays open for the
        // seed.
        for (dx in -1..1) for (dz in -1..1) if (dx != 0 || dz != 0) world.setBlockState(c.add(dx, 0, dz), Blocks.DIRT.defaultState)
    }

    // Drops the stack into the hole at c and places ground over it, as the block place event reports
    private fun bury(c: BlockPos, stack: ItemStack, ground: Block = Blocks.DIRT): ItemEntity {
        // The item sits 0.1 above the hole's floor, inside the block that ground then fills.
        val e = ItemEntity(world, c.x + 0.5, c.y + 0.1, c.z + 0.5, stack)
        world.addEntity(e)
        world.setBlockState(c, ground.defaultState)
        // The place event reports dirt as the replaced state; setBlockState alone posts no such
        // event, so planting happens only through this post.
        MinecraftForge.EVENT_BUS.post(BlockEvent.EntityPlaceEvent(world, c, ground.defaultState, Blocks.DIRT.defaultState, player))
        return e
    }

    private fun plant(c: BlockPos, ground: Block = Blocks.DIRT): TileEntityFarming {
        // Clears any plant left above from an earlier run at the same spot.
        world.removeBlock(c.up(), false)
        cropPatch(c)
        bury(c, ItemStack(kit.seed), ground)
        // Throws a ClassCastException if the seed was refused and no plant tile entity stands
        // above c.
        return world.getTileEntity(c.up()) as TileEntityFarming
    }

    @Test
    fun aBuriedSeedGrowsIntoItsCrop() {
        farming.setCurrentLevel(1)
        val c = BlockPos(16000, 64, 0)
        cropPatch(c)
        val xp = farming.totalExperience
        // With immune compost as ground this seed needs 28800 ticks, against 24000 on plain dirt
        // in the compost test.
        val seed = bury(c, ItemStack(kit.seed), ItemLibrary.block_compost_immune)
        val plant = c.up()
        assertSame(kit.farming, world.getBlockState(plant).block)
        // The buried stack is used up when it becomes a plant.
        assertTrue(seed.item.isEmpty)
        // Planting pays half the kit's experience; the harvest below pays five times it.
        assertEquals(kit.experience / 2, farming.totalExperience - xp, 1e-9)
        val te = world.getTileEntity(plant) as TileEntityFarming
        assertTrue(te.isOwner(player))

        val seen = player.messages.size
        click(player, plant)
        assertEquals(listOf("info.plant.healthy"), told(player, seen))
        tick(100)
        // 100 whole-world ticks make 100 of the 28800 ticks.
        assertEquals(100 / 28800.0, te.percentComplete, 1e-9)
        // Only 28700 more ticks of its own are needed, so world ticks and direct tick calls
        // advance growth alike.
        assertEquals(28700, grow(te) { te.isFinishedGrowing })
        assertTrue(te.isHealthy)

        val before = farming.totalExperience
        click(player, plant)
        // Clicking a finished crop turns the block into the kit's plant block and pays the harvest
        // XP.
        assertSame(kit.plant, world.getBlockState(plant).block)
        assertEquals(kit.experience * 5, farming.totalExperience - before, 1e-9)
    }

    // Planks around a patch of radius r at the hole's level, dirt inside and under the hole at c
    private fun borderedPatch(c: BlockPos, r: Int) {
        world.setBlockState(c.down(), Blocks.DIRT.defaultState)
        for (dx in -r..r) for (dz in -r..r)
            // A square of side 2r + 1: r = 3 gives planks on the ring at distance 3 and dirt over
            // the 5 by 5 inside.
            world.setBlockState(c.add(dx, 0, dz), (if (abs(dx) == r || abs(dz) == r) ItemLibrary.kit_wood_common.planks else Blocks.DIRT).defaultState)
    }

    @Test
    fun aBushAndATreeGrowWhereTheirPatchAndClimateAllow() {
        farming.setCurrentLevel(10)
        val bush = BlockPos(16000, 64, 90)
        val tree = BlockPos(16020, 64, 90)
        borderedPatch(bush, 3)
        borderedPatch(tree, 4)
        // Only the tree spot gets this biome; the apple seed buried there is refused with a
        // conditions message, and its item is removed.
        world.setBiome(tree, Biomes.field_76768_g)
        val seen = player.messages.size
        bury(tree, ItemStack(ItemLibrary.kit_apple.seed)).remove()
        assertEquals(listOf("info.seed.current_conditions"), told(player, seen))

        bury(bush, ItemStack(ItemLibrary.kit_redberry.seed), ItemLibrary.block_compost_immune)
        bury(tree, ItemStack(ItemLibrary.kit_wood_common.seed), ItemLibrary.block_compost_immune)
        val plants = listOf(bush, tree).map { world.getTileEntity(it.up()) as TileEntityFarming }
        // Both plants are ticked together until both are finished; the tick count is not checked.
        grow(*plants.toTypedArray()) { plants.all { it.isFinishedGrowing } }
        plants.forEach { click(player, it.pos) }
        // A grown bush is a common log with redberry leaves beside it; the grown tree has a
        // log_gen block two above its hole.
        assertSame(ItemLibrary.kit_wood_common.log, world.getBlockState(bush.up()).block)
        assertSame(ItemLibrary.kit_redberry.leaves, world.getBlockState(bush.up().east()).block)
        assertSame(ItemLibrary.kit_wood_common.log_gen, world.getBlockState(tree.up(2)).block)
    }

    @Test
    fun aSeedNeedsOneSeedItsLevelItsPatchAndAHole() {
        farming.setCurrentLevel(1)
        val c = BlockPos(16000, 64, 10)
        cropPatch(c)
        var seen = player.messages.size
        // Two seeds in one stack are refused with a one-seed message, and the stack keeps both.
        val two = bury(c, ItemStack(kit.seed, 2))
        assertEquals(listOf("info.seed.one_seed"), told(player, seen))
        assertEquals(2, two.item.count)
        two.remove()

        seen = player.messages.size
        // At level 1 the snapegrass seed stays whole and gives exactly one message, whatever its
        // key.
        val high = bury(c, ItemStack(ItemLibrary.kit_snapegrass.seed))
        assertEquals(1, high.item.count)
        assertEquals(seen + 1, player.messages.size)
        high.remove()

        // Grass in the ring spoils the patch, so the seed is refused for its conditions.
        world.setBlockState(c.add(1, 0, 0), Blocks.GRASS_BLOCK.defaultState)
        seen = player.messages.size
        val off = bury(c, ItemStack(kit.seed))
        assertEquals(listOf("info.seed.current_conditions"), told(player, seen))
        off.remove()

        // With stone in that ring spot no message is checked; the seed stays whole and nothing
        // appears above the hole.
        world.setBlockState(c.add(1, 0, 0), Blocks.STONE.defaultState)
        val noHole = bury(c, ItemStack(kit.seed))
        assertEquals(1, noHole.item.count)
        assertTrue(world.getBlockState(c.up()).isAir)
        noHole.remove()
    }

    @Test
    fun compostBeneathSpeedsGrowthAndAPlantStopsOutsideItsPatch() {
        val plain = plant(BlockPos(16000, 64, 20))
        // The same onion seed on plain dirt and on rapid compost; rapid takes 0.8 of the ticks.
        val rapid = plant(BlockPos(16010, 64, 20), ItemLibrary.block_compost_rapid)
        // At 3000 ticks of its own, plain reaches 3000 / 24000 = 0.125, while rapid is at 3000 /
        // 19200 = 0.15625.
        grow(plain, rapid) { plain.percentComplete >= 0.125 }
        assertEquals(3000.0 / 24000, plain.percentComplete, 1e-9)
        assertEquals(3000.0 / (24000 * 0.8), rapid.percentComplete, 1e-9)

        val ring = BlockPos(16001, 64, 20)
        // Grass beside the plain plant's hole breaks its patch; the rapid plant ten blocks east
        // keeps its patch.
        world.setBlockState(ring, Blocks.GRASS_BLOCK.defaultState)
        val seen = player.messages.size
        tick(100)
        // The owner is told once over 100 world ticks, and the plain plant gains no growth
        // meanwhile.
        assertEquals(listOf("info.plant.owner_conditions"), told(player, seen))
        assertEquals(3000.0 / 24000, plain.percentComplete, 1e-9)
        click(player, BlockPos(16000, 65, 20))
        assertEquals("info.plant.conditions", told(player, seen).last())

        world.setBlockState(ring, Blocks.DIRT.defaultState)
        // Back on dirt, 100 ticks add exactly 100 growth, from 3000 to 3100.
        tick(100)
        assertTrue(plain.isHealthy)
        assertEquals(3100.0 / 24000, plain.percentComplete, 1e-9)
        // Removes both plants so these spots start clear next time.
        listOf(plain, rapid).forEach { world.removeBlock(it.pos, false) }
    }

    @Test
    fun onlyTheOwnerMayBreakAPlant() {
        val te = plant(BlockPos(16000, 64, 30))
        val stranger = other("h16stranger")
        // A stranger sees hardness -1, so breakBlock refuses before any event is posted.
        assertEquals(-1f, hardness(stranger, te.pos))
        assertFalse(breakBlock(stranger, te.pos))
        assertSame(kit.farming, world.getBlockState(te.pos).block)
        assertTrue(breakBlock(player, te.pos))
        assertTrue(world.getBlockState(te.pos).isAir)
        world.removeEntity(stranger)
    }

    @Test
    fun aDiseasedPlantDiesAndItsOwnerAndWatchersAreTold() {
        val c = BlockPos(16000, 64, 40)
        val watcher = other("h16watcher")
        var te: TileEntityFarming
        // Replants up to 40 times until a plant falls ill before it finishes.
        var tries = 0
        do {
            te = plant(c, ItemLibrary.block_compost_mega)
            // The watcher's click makes it a watcher, giving the start_watching message checked
            // below.
            click(watcher, te.pos)
            // The world random is reseeded with the try number, so each try differs and a given
            // try repeats.
            world.field_73012_v.setSeed(tries.toLong())
            grow(te) { te.isDiseased || te.isFinishedGrowing }
        } while (!te.isDiseased && ++tries < 40)
        assertTrue(te.isDiseased)
        assertEquals("info.plant.start_watching", told(watcher, 0).first())
        assertEquals("info.plant.owner_diseased", told(player, 0).last())
        assertEquals("info.plant.subscriber_diseased", told(watcher, 0).last())
        var seen = player.messages.size
        click(player, te.pos)
        assertEquals(listOf("info.plant.unhealthy"), told(player, seen))
        val percent = te.percentComplete
        // A tick without its growing conditions neither hides nor cures the disease
        world.setBlockState(c.east(), Blocks.GRASS_BLOCK.defaultState); te.tick()
        world.setBlockState(c.east(), Blocks.DIRT.defaultState)
        assertTrue(te.isDiseased)

        // A diseased plant dies after exactly 6000 ticks of its own and gains no growth meanwhile,
        // as the saved percent shows.
        assertEquals(6000, grow(te) { te.isDead })
        assertEquals("info.plant.owner_dead", told(player, 0).last())
        assertEquals("info.plant.subscriber_dead", told(watcher, 0).last())
        assertEquals(percent, te.percentComplete, 1e-9)
        seen = player.messages.size
        click(player, te.pos)
        assertEquals(listOf("info.plant.dead"), told(player, seen))
        world.removeEntity(watcher)
    }

    @Test
    fun aGrownCropGivesLevelScaledHarvestSeedsAndXp() {
        // Empties the inventory so the counts below measure only this test's drops.
        player.field_71071_by.func_174888_l()
        farming.setCurrentLevel(50)
        val xp = farming.totalExperience
        // Ten wild onion crops are generated in a row one block above y = 64 and broken in turn.
        for (i in 0..9) {
            val pos = BlockPos(16000 + i, 65, 50)
            kit.feature.generate(world, world.field_73012_v, pos)
            val had = count(kit.harvest)
            assertTrue(breakBlock(player, pos))
            // At level 50 each crop gives 5 to 10 harvest items.
            assertTrue(count(kit.harvest) - had in 5..10)
        }
        val harvest = count(kit.harvest)
        assertTrue(count(kit.seed) in 1..30)
        // XP is the kit's experience per harvest item over all ten crops; the seeds add none.
        assertEquals(kit.experience * harvest, farming.totalExperience - xp, 1e-9)

        val high = ItemLibrary.kit_snapegrass
        val at = BlockPos(16000, 65, 51)
        high.feature.generate(world, world.field_73012_v, at)
        // A snapegrass crop cannot be broken at this level and gives nothing.
        assertFalse(breakBlock(player, at))
        assertEquals(0, count(high.harvest))
        player.field_71071_by.func_174888_l()
    }

    @Test
    fun aBerryBushGivesBerriesAndXpToAPlayerAtItsLevel() {
        player.field_71071_by.func_174888_l()
        val berry = ItemLibrary.kit_redberry
        val pos = BlockPos(16000, 65, 60)
        berry.feature.generate(world, world.field_73012_v, pos)
        val leaf = pos.add(1, 0, 0)
        // One level below the bush's level the leaf block cannot be broken.
        farming.setCurrentLevel(berry.level - 1)
        assertFalse(breakBlock(player, leaf))
        farming.setCurrentLevel(berry.level)
        val xp = farming.totalExperience
        assertTrue(breakBlock(player, leaf))
        val berries = count(berry.harvest)
        // At its level a leaf gives 1 to 3 berries, with the kit's experience for each.
        assertTrue(berries in 1..3)
        assertEquals(berry.experience * berries, farming.totalExperience - xp, 1e-9)
        player.field_71071_by.func_174888_l()
    }

    @Test
    fun aCompostBinTurnsOrganicItemsIntoCompostWithXp() {
        player.field_71071_by.func_174888_l()
        val bin = BlockPos(16000, 64, 70)
        val state = ItemLibrary.kit_wood_common.bin.defaultState
        world.setBlockState(bin, state)
        // The bin is placed in both the server and the client world.
        host.clientWorld.setBlockState(bin, state)
        val was = doubleArrayOf(player.field_70165_t, player.field_70163_u, player.field_70161_v)
        // The player stands one block east of the bin and is put back at the end.
        player.setPosition(bin.x + 1.5, bin.y.toDouble(), bin.z + 0.5)
        // Inventory slots 9 and 10 appear here as menu slots 2 and 3, after the bin's input slot 0
        // and output slot 1.
        player.field_71071_by.func_70299_a(9, ItemStack(kit.harvest, 2))
        player.field_71071_by.func_70299_a(10, ItemStack(Blocks.DIRT))
        click(player, bin)
        val menu = player.field_71070_bA as ContainerCompostBin
        // Shift-clicking the dirt leaves the input empty, so dirt is not accepted.
        menu.slotClick(3, 0, ClickType.QUICK_MOVE, player)
        assertTrue(menu.getSlot(0).stack.isEmpty)
        // Both harvest items move into the input, and slot 1 then holds compost.
        menu.slotClick(2, 0, ClickType.QUICK_MOVE, player)
        assertEquals(2, menu.getSlot(0).stack.count)
        val compost = ItemLibrary.block_compost_normal.asItem()
        assertSame(compost, menu.getSlot(1).stack.item)

        val xp = farming.totalExperience
        // Each compost takes 600 world ticks and pays 10 XP, so after 599 ticks none has reached
        // the inventory.
        tick(599)
        assertEquals(0, count(compost))
        tick(1)
        assertEquals(1, count(compost))
        assertEquals(10.0, farming.totalExperience - xp, 1e-9)
        assertEquals(1, menu.getSlot(0).stack.count)
        val te = world.getTileEntity(bin) as ITickableTileEntity
        // The second compost needs exactly 600 more of the bin's own ticks, after which input and
        // output are empty.
        assertEquals(600, grow(te) { count(compost) == 2 })
        assertTrue(menu.getSlot(0).stack.isEmpty && menu.getSlot(1).stack.isEmpty)
        // 600 more ticks with the bin empty make no third compost.
        repeat(600) { te.tick() }
        assertEquals(2, count(compost))
        player.closeScreen()
        player.setPosition(was[0], was[1], was[2])
        player.field_71071_by.func_174888_l()
    }

    @Test
    fun theHoeTurnsGrassToDirtDigsDirtAndClearsCompost() {
        player.field_71071_by.func_174888_l()
        farming.setCurrentLevel(1)
        val p = BlockPos(16000, 64, 80)
        val blocks = listOf(Blocks.GRASS_BLOCK, Blocks.DIRT, ItemLibrary.block_compost_normal, Blocks.STONE)
        // Grass, dirt, normal compost and stone in a row eastward from p.
        blocks.forEachIndexed { i, b -> world.setBlockState(p.add(i, 0, 0), b.defaultState) }
        fun hoe(item: Item, pos: BlockPos): ActionResultType {
            // The hoe is put in hand only when it is not already held, so its damage builds up
            // over calls.
            if (player.heldItemMainhand.item !== item) player.setHeldItem(Hand.MAIN_HAND, ItemStack(item))
            return item.func_195939_a(ItemUseContext(player, Hand.MAIN_HAND, hit(pos)))
        }
        val hoe = ItemLibrary.kit_bronze.hoe
        // Grass turns to dirt, dirt is dug out into one dirt item, and compost is removed.
        for (i in 0..2) assertEquals(ActionResultType.SUCCESS, hoe(hoe, p.add(i, 0, 0)))
        assertSame(Blocks.DIRT, world.getBlockState(p).block)
        assertTrue(world.getBlockState(p.add(1, 0, 0)).isAir && world.getBlockState(p.add(2, 0, 0)).isAir)
        assertEquals(1, count(Blocks.DIRT.asItem()))
        // Each of the three successful uses costs one point of damage.
        assertEquals(3, player.heldItemMainhand.damage)
        // Stone is left alone and returns PASS without damage being checked.
        assertEquals(ActionResultType.PASS, hoe(hoe, p.add(3, 0, 0)))

        // At level 1 the rune hoe returns PASS and leaves the dirt as it is.
        assertEquals(ActionResultType.PASS, hoe(ItemLibrary.kit_rune.hoe, p))
        assertSame(Blocks.DIRT, world.getBlockState(p).block)
        player.field_71071_by.func_174888_l()
    }
}
