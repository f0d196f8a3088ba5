/*
 * Tests spell casting end to end against a plugin that the @BeforeAll step writes and loads. The
 * plugin defines h18_bolt, which needs magic level 10, gives 7 exp and costs two air runes and one
 * fire rune, and h18_ward, which costs one air rune and one mind rune. Each test resets the player
 * at its own x through MagicHost.fresh and casts through the V key, a held staff or
 * MagicUtils.castSpell. It then counts the runes left and checks the world. The "lastAttack" and
 * "lastSpell_<name>" keys in persistentData are removed between casts that must not be held back
 * by the earlier one, and MagicHost.tidy runs after every test.
 */
package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.container.ContainerSpellBook
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.entity.EntityProjectileSpell
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.screen.ScreenSpellBook
import com.teltavel.rsmc.magic.spell.MagicHost.count
import com.teltavel.rsmc.magic.spell.MagicHost.fresh
import com.teltavel.rsmc.magic.spell.MagicHost.host
import com.teltavel.rsmc.magic.spell.MagicHost.key
import com.teltavel.rsmc.magic.spell.MagicHost.ticks
import com.teltavel.rsmc.magic.spell.MagicHost.world
import com.teltavel.rsmc.skill.Skills
import net.minecraft.block.Blocks
import net.minecraft.client.Minecraft
import net.minecraft.entity.EntityType
import net.minecraft.inventory.container.ClickType
import net.minecraft.item.ItemStack
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW

class SpellTest {
    @AfterEach fun tidy() = MagicHost.tidy()

    companion object {
        // Getters, so each rune item is looked up at each use rather than when the companion
        // object is first loaded.
        val air get() = ItemLibrary.kit_air.rune
        val fire get() = ItemLibrary.kit_fire.rune
        val mind get() = ItemLibrary.kit_mind.rune

        @JvmStatic @BeforeAll
        fun plugin() {
            // Touching host first runs the lazy Launcher.setup before the plugin texts below read
            // the runes' registry names, because arguments are built before MagicHost.plugin is
            // called.
            host
            // bolt.js deals 4 through combat and places glass one block above any block it hits.
            // ward.js places glass at y 70 over the caster.
            MagicHost.plugin(
                "spell",
                "h18/spells.json" to """{"spells":[
                  {"name":"h18_bolt","globalDelay":1000,"requirements":[{"skill":"magic","level":10,"exp":7}],
                   "runes":[{"id":"${air.registryName}","size":2},{"id":"${fire.registryName}"}],
                   "projectile":{"velocity":1.0,"maxAge":30},"scripts":[{"name":"h18/bolt"}]},
                  {"name":"h18_ward","globalDelay":1000,"runes":[{"id":"${air.registryName}"},{"id":"${mind.registryName}"}],
                   "scripts":[{"name":"h18/ward"}]}]}""",
                "h18/bolt.js" to """
                  function onCombatEntity(caster, spell, target, world) { return 4; }
                  function onImpactBlock(caster, spell, world, x, y, z) { world.setBlock(x, y + 1, z, "minecraft:glass"); return true; }""",
                "h18/ward.js" to """
                  function onSpellCast(caster, world) { world.setBlock(Math.floor(caster.x), 70, Math.floor(caster.z), "minecraft:glass"); }""",
            )
        }

        fun give(vararg stacks: ItemStack) = stacks.forEach { MagicHost.player.inventory.addItemStackToInventory(it) }
        // Returns the live spell projectiles whose x truncates to the given column, so each test
        // sees only the bolts it fired at its own x.
        fun bolts(x: Int) = world.entities.filterIsInstance<EntityProjectileSpell>().filter { !it.removed && it.posX.toInt() == x }
    }

    @Test
    fun fromTheStartTheBookBindsAndVFiresABoltThatHurtsThroughCombat() {
        // Level 50 is well above the bolt's required level of 10.
        val p = fresh(18000, Skills.MAGIC to 50)
        key(GLFW.GLFW_KEY_V, shift = true)
        val book = p.openContainer as ContainerSpellBook
        assertTrue(Minecraft.func_71410_x().field_71462_r is ScreenSpellBook)
        // Clicking the spell's slot in the open book binds it, which the next line checks.
        book.slotClick(book.spells.indexOfFirst { it.name == "h18_bolt" }, 0, ClickType.PICKUP, p)
        assertEquals("h18_bolt", p.rsmc.boundSpell)
        // Closes both the server container and the client screen, so the V presses that follow
        // cast instead of reaching the book.
        p.closeScreen(); Minecraft.func_71410_x().displayGuiScreen(null)

        give(ItemStack(air, 64), ItemStack(fire, 32))
        // The target stands 4 blocks south of the player, in the direction fresh leaves the player
        // facing.
        val target = EntityType.ZOMBIE_VILLAGER.create(world)!!.apply { setPosition(18000.5, 64.0, 4.5) }
        world.addEntity(target)
        val magicXp = p.rsmc.skills.getSkill(Skills.MAGIC).totalExperience
        var casts = 0
        // Stops at the first cast that hurts the target, or after 30 casts. The cooldown keys are
        // removed on every round so each press can cast.
        while (target.health == target.maxHealth && casts < 30) {
            p.persistentData.remove("lastAttack"); p.persistentData.remove("lastSpell_h18_bolt")
            key(GLFW.GLFW_KEY_V)
            casts++
            if (casts == 1) assertEquals(1, bolts(18000).size)
            // Eight ticks give each bolt time to travel before the health is checked again.
            ticks(8)
        }
        target.remove()
        // The script's combat value of 4 caps the damage, so the target should have lost more than
        // 0 and at most 4 health.
        assertTrue(target.health < target.maxHealth && target.maxHealth - target.health <= 4f, "hurt by 1..4: ${target.health}")
        // Each cast costs 2 air and 1 fire. For example, 3 casts leave 58 air and 29 fire.
        assertEquals(64 - 2 * casts, count(air)); assertEquals(32 - casts, count(fire))
        // Uses at least rather than an exact value, because the check only requires 7 exp per
        // cast.
        assertTrue(p.rsmc.skills.getSkill(Skills.MAGIC).totalExperience >= magicXp + 7 * casts)
        assertTrue(bolts(18000).isEmpty())
    }

    @Test
    fun aBoltThatMeetsABlockRunsItsImpactScriptAndEnds() {
        val p = fresh(18100, Skills.MAGIC to 50)
        // Stone is placed in the bolt's path, 5 blocks south of the player and one block up.
        world.setBlockState(BlockPos(18100, 65, 5), Blocks.STONE.defaultState)
        give(ItemStack(air, 2), ItemStack(fire, 1))
        // The runes given exactly cover one cast, so none may remain afterwards.
        assertTrue(MagicUtils.castSpell(p, "h18_bolt", Hand.MAIN_HAND))
        assertEquals(0, count(air) + count(fire))
        ticks(10)
        // The impact script puts glass one block above the block that was hit, here y 66 over the
        // stone at y 65.
        assertEquals(Blocks.GLASS, world.getBlockState(BlockPos(18100, 66, 5)).block)
        assertTrue(bolts(18100).isEmpty())
    }

    @Test
    fun aStaffCastsItsOwnSpellElseThePlayersAndAnElementalStaffSavesItsRunes() {
        val p = fresh(18200, Skills.MAGIC to 50)
        p.rsmc.boundSpell = "h18_ward"
        val staff = ItemLibrary.item_staff.getItem(ItemLibrary.kit_wood_oak)
        p.setHeldItem(Hand.MAIN_HAND, staff)
        give(ItemStack(air, 4), ItemStack(mind, 4), ItemStack(fire, 1))
        // The staff has no spell of its own, so it casts the player's bound h18_ward, which places
        // glass at y 70 over x 18200.
        assertEquals(ActionResultType.SUCCESS, staff.item.func_77659_a(world, p, Hand.MAIN_HAND).type)
        assertEquals(Blocks.GLASS, world.getBlockState(BlockPos(18200, 70, 0)).block)
        // The ward costs one air and one mind, and the staff loses one point of durability.
        assertEquals(3, count(air)); assertEquals(3, count(mind)); assertEquals(1, staff.damage)

        // A boundSpell in the staff's tag takes precedence over the player's, so h18_bolt is cast
        // and two air are spent, leaving 1 air and 3 mind.
        staff.orCreateTag.putString("boundSpell", "h18_bolt")
        p.persistentData.remove("lastAttack")
        assertEquals(ActionResultType.SUCCESS, staff.item.func_77659_a(world, p, Hand.MAIN_HAND).type)
        assertEquals(1, bolts(18200).size); assertEquals(1, count(air)); assertEquals(3, count(mind))
        bolts(18200).forEach { it.remove() }

        val elemental = ItemLibrary.item_elemental_staff.getItem(ItemLibrary.kit_wood_oak, ItemLibrary.kit_air)
        p.setHeldItem(Hand.MAIN_HAND, elemental)
        p.persistentData.remove("lastAttack"); p.persistentData.remove("lastSpell_h18_ward")
        assertEquals(ActionResultType.SUCCESS, elemental.item.func_77659_a(world, p, Hand.MAIN_HAND).type)
        // Air stays at 1 while mind drops to 2, so the air elemental staff stands in for the
        // ward's air rune.
        assertEquals(1, count(air)); assertEquals(2, count(mind))
    }

    @Test
    fun aCastNeedsTheSpellTheLevelTheRunesAndAnEndedCooldown() {
        // Level 9 is one below the level the bolt requires.
        val p = fresh(18300, Skills.MAGIC to 9)
        p.setHeldItem(Hand.MAIN_HAND, ItemLibrary.item_staff.getItem(ItemLibrary.kit_wood_maple))
        give(ItemStack(air, 3), ItemStack(fire, 1))
        assertFalse(MagicUtils.castSpell(p, "h18_nothing", Hand.MAIN_HAND))
        assertFalse(MagicUtils.castSpell(p, "h18_bolt", Hand.MAIN_HAND))
        p.rsmc.skills.getSkill(Skills.MAGIC).setCurrentLevel(10)
        // The cast is still refused at level 10 while the maple staff is held, but the same call
        // succeeds once the hand is empty. The refusals spend no runes.
        assertFalse(MagicUtils.castSpell(p, "h18_bolt", Hand.MAIN_HAND))
        p.setHeldItem(Hand.MAIN_HAND, ItemStack.EMPTY)
        assertEquals(3, count(air)); assertEquals(1, count(fire))

        assertTrue(MagicUtils.castSpell(p, "h18_bolt", Hand.MAIN_HAND))
        give(ItemStack(air, 1), ItemStack(fire, 1))
        // A second bolt straight after the first is refused on cooldown even with enough runes.
        // Air is 2 because 1 was left over and 1 was given.
        assertFalse(MagicUtils.castSpell(p, "h18_bolt", Hand.MAIN_HAND))
        assertEquals(2, count(air))
        p.persistentData.remove("lastAttack"); p.persistentData.remove("lastSpell_h18_bolt")
        p.inventory.func_174888_l(); give(ItemStack(air, 1), ItemStack(fire, 1))
        // With the cooldown cleared but only one air rune, the bolt's two air runes can't be paid,
        // and nothing is taken.
        assertFalse(MagicUtils.castSpell(p, "h18_bolt", Hand.MAIN_HAND))
        assertEquals(1, count(air)); assertEquals(1, count(fire))
        // Removes the bolt from the successful cast so it can't act after the test.
        bolts(18300).forEach { it.remove() }
    }
}
