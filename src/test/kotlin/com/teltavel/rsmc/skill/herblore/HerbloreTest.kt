/*
 * Exercises herblore end to end on the launcher's server world and player: cleaning grimy herbs,
 * filling vials at water, juicing fruit, brewing in a crucible, and drinking or using potions.
 * Each test instance gets its own host from Launcher.setup. Its init resets herblore to level 1
 * and removes the three cooldown keys from the player's persistent data. Small helpers wrap
 * right-clicks, held stacks, block hits and inventory counts. The Recorder script object is the
 * potion effect's behaviour, and the potion test reads its calls back.
 */
package com.teltavel.rsmc.skill.herblore

import com.teltavel.rsmc.container.ContainerCrucible
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.skill.UsePotionEvent
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.potion.PotionEffect
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionEffects
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripts.PotionScript
import com.teltavel.rsmc.scripts.wrapped.PotionUseResult
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.herblore.data.Ingredients
import com.teltavel.rsmc.skill.herblore.data.PotionIngredient
import cpw.mods.modlauncher.Launcher
import net.minecraft.block.BlockState
import net.minecraft.block.Blocks
import net.minecraft.entity.item.ItemEntity
import net.minecraft.inventory.container.ClickType
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.item.ItemUseContext
import net.minecraft.item.Items
import net.minecraft.util.ActionResultType
import net.minecraft.util.Direction
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.util.math.Vec3d
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.eventbus.api.SubscribeEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class HerbloreTest {
    /**
     * world and player are read once from this host, while herblore and inv are getters that look
     * the value up again on every use.
     */
    private val host = Launcher.setup()
    private val world = host.serverWorld
    private val player = host.player
    private val herblore get() = player.rsmc.skills.getSkill(Skills.HERBLORE)
    private val inv get() = player.field_71071_by

    init {
        inv.func_174888_l()
        herblore.setCurrentLevel(1)
        // These keys hold the last-use times that herb cleaning, juicing and potion use check; the
        // tests remove the same keys later to allow a second action straight away.
        listOf("lastHerbClean", "lastFruitJuice", "lastPotionUse").forEach { player.persistentData.func_82580_o(it) }
    }

    // Runs the body with the player at x, y, z looking at pitch, then puts the player back
    private fun at(x: Double, y: Double, z: Double, pitch: Float, body: () -> Unit) {
        val was = doubleArrayOf(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z.toDouble(), player.field_70125_A.toDouble())
        player.setLocationAndAngles(x, y, z, 0f, pitch)
        body()
        player.setLocationAndAngles(was[0], was[1], was[2], was[3].toFloat(), was[4].toFloat())
    }

    /**
     * Sums the counts of every main-inventory stack whose item is this same instance, so split
     * stacks add up; other inventory sections are not counted.
     */
    private fun count(item: Item) = inv.mainInventory.filter { it.item === item }.sumOf { it.count }
    private fun hold(stack: ItemStack) = player.setHeldItem(Hand.MAIN_HAND, stack)
    /**
     * Acts on whatever is in the main hand at call time; the tests put items in slot 0 and expect
     * this to use them.
     */
    private fun rightClick() = player.heldItemMainhand.let { it.item.func_77659_a(world, player, Hand.MAIN_HAND) }
    /**
     * Aims at the centre of pos's upper face, facing UP; e.g. pos 16000,64,120 gives the point
     * 16000.5,65.0,120.5.
     */
    private fun hit(pos: BlockPos) = BlockRayTraceResult(Vec3d(pos.x + .5, pos.y + 1.0, pos.z + .5), Direction.UP, pos, false)

    // A plugin's potion effect: records what it was given and succeeds
    object Recorder : PotionScript() {
        // Recorder is an object, so this list is shared by every test and instance; the potion
        // test clears it before reading it.
        val calls = mutableListOf<String>()
        override fun onConsume(instance: PotionEffectInstance, consumer: EntityWrapper, world: WorldWrapper) =
            PotionUseResult(true, "drunk").also { calls += "consume ${instance.staticPotency}" }
        override fun onUse(instance: PotionEffectInstance, consumer: EntityWrapper, world: WorldWrapper, x: Int, y: Int, z: Int) =
            PotionUseResult(true, null).also { calls += "use $x $y $z" }
    }

    /**
     * Reuses an effect already registered as h16_test, so later test instances do not register a
     * second one around Recorder.
     */
    private val effect = PotionEffects.getItem("h16_test") ?: PotionEffect("h16_test", "Test", listOf(Recorder)).also { PotionEffects.addItem(it.id, it) }

    /**
     * The staticPotency of 2 is what Recorder logs back as "consume 2".
     */
    private fun potion(item: ItemPotion) = ItemStack(item).also { it.func_196082_o().func_74778_a("effect", effect.id); it.func_196082_o().func_74768_a("staticPotency", 2) }

    @Test
    fun aGrimyHerbCleansWithXpOncePerCooldown() {
        val guam = ItemLibrary.kit_guam
        // Three grimy herbs: one click should clean exactly one, leaving 2 grimy and 1 clean.
        inv.func_70299_a(0, ItemStack(guam.harvest, 3))
        inv.func_70299_a(1, ItemStack(ItemLibrary.item_pouch_smithing)) // a carried pouch that takes no herbs
        val xp = herblore.totalExperience
        assertEquals(ActionResultType.SUCCESS, rightClick().type)
        assertEquals(1, count(guam.clean))
        // No ItemEntity within 2 blocks means the clean herb went into the inventory instead of
        // being dropped.
        assertTrue(world.getEntitiesWithinAABB(ItemEntity::class.java, player.boundingBox.grow(2.0)).isEmpty())
        assertEquals(2, count(guam.harvest))
        assertEquals(guam.experience, herblore.totalExperience - xp, 1e-9)
        // The second click at once is refused with PASS, because the first click set
        // lastHerbClean.
        assertEquals(ActionResultType.PASS, rightClick().type)
        assertEquals(1, count(guam.clean))

        // With the cooldown removed, fellstalk at level 1 still gives PASS, so this refusal does
        // not come from the cooldown.
        player.persistentData.func_82580_o("lastHerbClean")
        inv.func_70299_a(0, ItemStack(ItemLibrary.kit_fellstalk.harvest))
        assertEquals(ActionResultType.PASS, rightClick().type)
        assertEquals(0, count(ItemLibrary.kit_fellstalk.clean))
        inv.func_174888_l()
    }

    @Test
    fun emptyVialsFillAtAWaterSource() {
        val water = BlockPos(16000, 64, 100)
        world.setBlockState(water, Blocks.WATER.defaultState)
        hold(ItemStack(ItemLibrary.item_empty_vial, 3))
        at(water.x + 0.5, water.y + 1.0, water.z + 0.5, 90f) {
            val filled = rightClick()
            assertEquals(ActionResultType.SUCCESS, filled.type)
            assertSame(ItemLibrary.item_liquid_water, filled.result.item)
            // All three vials fill in one click: the returned stack keeps its count of 3 but
            // becomes liquid water.
            assertEquals(3, filled.result.count)
            // The click uses up the source block, so the next click finds no water and gives FAIL.
            assertTrue(world.getBlockState(water).isAir)
            assertEquals(ActionResultType.FAIL, rightClick().type)
        }
        inv.func_174888_l()
    }

    @Test
    fun aFruitWithAWaterVialJuices() {
        val apple = ItemLibrary.kit_apple
        inv.func_70299_a(0, ItemStack(apple.harvest, 2))
        // Fruit with no water vial anywhere gives PASS, and both apples stay.
        assertEquals(ActionResultType.PASS, rightClick().type)
        assertEquals(2, count(apple.harvest))
        // The water vial sits in slot 5, away from the held slot, so it is looked for in the whole
        // inventory.
        inv.func_70299_a(5, ItemStack(ItemLibrary.item_liquid_water))
        val xp = herblore.totalExperience
        assertEquals(ActionResultType.SUCCESS, rightClick().type)
        assertEquals(1, count(apple.juice))
        assertEquals(1, count(apple.harvest))
        assertEquals(0, count(ItemLibrary.item_liquid_water))
        // Juicing pays a quarter of the kit's experience; e.g. a kit worth 16.0 gives 4.0.
        assertEquals(apple.experience / 4, herblore.totalExperience - xp, 1e-9)
        inv.func_174888_l()
    }

    @Test
    fun theCrucibleOverAFireBrewsAPotionWithXp() {
        // Redstone becomes an ingredient for the shared effect; its 20.0 reappears in the xp sum
        // checked in brew, and it is removed again after the brew.
        Ingredients.addItem(Items.REDSTONE, PotionIngredient(Items.REDSTONE, 0x808080, SkillRequirements().require(Skills.HERBLORE, 0, 20.0), effect))
        val pos = BlockPos(16000, 65, 110)
        val state = ItemLibrary.block_potion_crucible.defaultState
        world.setBlockState(pos, state)
        // The crucible is placed at the same pos in both the server and client worlds.
        host.clientWorld.setBlockState(pos, state)
        // Two of each ingredient lets two brews run: after the first, each input keeps one.
        inv.func_70299_a(9, ItemStack(Items.REDSTONE, 2))
        inv.func_70299_a(10, ItemStack(ItemLibrary.kit_guam.clean, 2))
        inv.func_70299_a(11, ItemStack(ItemLibrary.item_liquid_water, 2))
        at(pos.x + 1.5, pos.y.toDouble(), pos.z + 0.5, 0f) { brew(state, pos) }
        Ingredients.removeItem(Items.REDSTONE)
    }

    private fun brew(state: BlockState, pos: BlockPos) {
        // Opens the crucible menu by calling the block's method with a hit on its top, then reads
        // the opened menu from the player as a ContainerCrucible.
        state.block.func_220051_a(state, world, pos, player, Hand.MAIN_HAND, hit(pos))
        val menu = player.field_71070_bA as ContainerCrucible
        // Shift-clicks menu slots 4 to 6, which the later checks on slots 0 to 2 show hold the
        // redstone, guam and water from inventory slots 9 to 11.
        for (slot in 4..6) menu.slotClick(slot, 0, ClickType.QUICK_MOVE, player)
        // Slot 3 previews the result before brewing: potion_4 with the effect's id and potency 2.
        val preview = menu.getSlot(3).stack
        assertSame(ItemLibrary.item_potion_4, preview.item)
        assertEquals(effect.id, preview.tag!!.getString("effect"))
        assertEquals(2, preview.tag!!.getInt("staticPotency"))

        // 150 ticks with no fire under the crucible produce no potion.
        repeat(150) { host.tick() }
        assertEquals(0, count(ItemLibrary.item_potion_4))
        // Fire from the common wood kit under the crucible starts brewing; xp is measured from
        // this point.
        world.setBlockState(pos.down(), ItemLibrary.kit_wood_common.fire.defaultState)
        val xp = herblore.totalExperience
        repeat(100) { host.tick() }
        assertEquals(1, count(ItemLibrary.item_potion_4))
        // One brew pays the ingredient's 20.0, the guam's experience and a further 50.0, checked
        // as one sum.
        assertEquals(20.0 + ItemLibrary.kit_guam.experience + 50.0, herblore.totalExperience - xp, 1e-9)
        for (slot in 0..2) assertEquals(1, menu.getSlot(slot).stack.count)
        assertEquals(1, menu.getSlot(3).stack.count)
        // 200 more ticks finish the second brew and leave every input and the preview empty.
        repeat(200) { host.tick() }
        assertEquals(2, count(ItemLibrary.item_potion_4))
        for (slot in 0..3) assertTrue(menu.getSlot(slot).stack.isEmpty)
        player.closeScreen()
        inv.func_174888_l()
    }

    @Test
    fun aPotionRunsItsEffectAndLeavesItsNextDoseOrAVial() {
        Recorder.calls.clear()
        val events = mutableListOf<UsePotionEvent>()
        // An anonymous object with a @SubscribeEvent method collects each UsePotionEvent; it is
        // unregistered at the end of the test.
        val listener = object { @SubscribeEvent fun on(e: UsePotionEvent) { events += e } }
        MinecraftForge.EVENT_BUS.register(listener)
        hold(potion(ItemLibrary.item_potion_1))
        val drunk = rightClick()
        assertEquals(ActionResultType.SUCCESS, drunk.type)
        // A one-dose potion leaves a plain empty vial with no tag, so its effect id goes with it.
        assertSame(ItemLibrary.item_empty_vial, drunk.result.item)
        assertNull(drunk.result.tag)
        assertEquals(listOf("consume 2"), Recorder.calls)
        assertEquals(1, events.size)

        player.persistentData.func_82580_o("lastPotionUse")
        val pos = BlockPos(16000, 64, 120)
        hold(potion(ItemLibrary.item_potion_4))
        // Using potion_4 on a block passes that block's coordinates to onUse and leaves potion_3
        // with the same effect id.
        assertEquals(ActionResultType.SUCCESS, ItemLibrary.item_potion_4.func_195939_a(ItemUseContext(player, Hand.MAIN_HAND, hit(pos))))
        assertSame(ItemLibrary.item_potion_3, player.heldItemMainhand.item)
        assertEquals(effect.id, player.heldItemMainhand.tag!!.getString("effect"))
        assertEquals("use 16000 64 120", Recorder.calls.last())

        // A right-click straight after hits the new cooldown: PASS, and Recorder gets no third
        // call.
        assertEquals(ActionResultType.PASS, rightClick().type)
        assertEquals(2, Recorder.calls.size)
        MinecraftForge.EVENT_BUS.unregister(listener)
        inv.func_174888_l()
    }
}
