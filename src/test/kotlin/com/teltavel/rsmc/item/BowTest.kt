/*
 * Checks the willow shortbow's `func_77659_a` handling against a `MagicHost` player. It covers the
 * skill level it needs, the ammunition it accepts, where arrows are taken from, the cooldown, the
 * damage to the bow, the arrow's flight and the saving of the arrow's item. Each test calls
 * `fresh` with its own x coordinate, and `arrows(x)` only counts live arrows at that x, so tests
 * do not see each other's arrows. `MagicHost.tidy` runs after each test.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.entity.EntityProjectileArrow
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.MagicHost
import com.teltavel.rsmc.magic.spell.MagicHost.count
import com.teltavel.rsmc.magic.spell.MagicHost.fresh
import com.teltavel.rsmc.magic.spell.MagicHost.host
import com.teltavel.rsmc.magic.spell.MagicHost.ticks
import com.teltavel.rsmc.magic.spell.MagicHost.world
import com.teltavel.rsmc.skill.Skills
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class BowTest {
    @AfterEach fun tidy() = MagicHost.tidy()

    private val bow get() = ItemLibrary.kit_wood_willow.shortbow
    /**
     * Skips removed arrows and keeps only those whose x truncates to the test's own coordinate.
     */
    private fun arrows(x: Int) = world.entities.filterIsInstance<EntityProjectileArrow>().filter { !it.removed && it.posX.toInt() == x }
    /**
     * Always uses the host player and main hand, so callers must put the bow in that hand first,
     * as both tests do.
     */
    private fun shoot(stack: ItemStack) = stack.item.func_77659_a(world, host.player, Hand.MAIN_HAND).type

    @Test
    fun fromTheStartABowFiresAnArrowFromTheAmmoSlot() {
        val p = fresh(18400, Skills.RANGED to 20)
        val stack = ItemStack(bow).also { p.setHeldItem(Hand.MAIN_HAND, it) }
        p.rsmc.equipment.inventory.ammo = ItemStack(ItemLibrary.kit_iron.arrow, 10)
        assertEquals(ActionResultType.SUCCESS, shoot(stack))
        val arrow = arrows(18400).single()
        // One shot uses one arrow from the ammo slot (10 → 9) and costs the bow 1 point of damage.
        assertEquals(9, p.rsmc.equipment.inventory.ammo.count)
        assertEquals(1, stack.damage)
        val z = arrow.posZ
        ticks(1)
        // After one tick the arrow must have moved more than 2 blocks towards positive z.
        assertTrue(arrow.posZ > z + 2, "flies south: $z -> ${arrow.posZ}")
        // Saved and loaded with the world, the arrow still carries its ammunition
        val loaded = EntityProjectileArrow(EntityLibrary.entity_projectile_arrow, world).apply { read(arrow.writeWithoutTypeId(CompoundNBT())) }
        // Writes the arrow to NBT, reads it into a new entity and writes that entity again. The
        // "arrowStack" tag must still hold the iron arrow item.
        assertEquals(ItemLibrary.kit_iron.arrow, ItemStack.read(loaded.writeWithoutTypeId(CompoundNBT()).getCompound("arrowStack")).item)
        arrow.remove()
    }

    @Test
    fun aShotNeedsTheLevelsAmmoAndAnEndedCooldownAndTakesInventoryArrowsFirst() {
        val p = fresh(18500, Skills.RANGED to 19)
        val stack = ItemStack(bow).also { p.setHeldItem(Hand.MAIN_HAND, it) }
        val ammo = p.rsmc.equipment.inventory
        ammo.ammo = ItemStack(ItemLibrary.kit_iron.arrow, 10)
        // Level 19 is refused with iron arrows loaded. After level 20, steel arrows, runes and an
        // empty slot are refused too, so no arrow exists yet.
        assertEquals(ActionResultType.PASS, shoot(stack))
        p.rsmc.skills.getSkill(Skills.RANGED).setCurrentLevel(20)
        ammo.ammo = ItemStack(ItemLibrary.kit_steel.arrow, 10)
        assertEquals(ActionResultType.PASS, shoot(stack))
        ammo.ammo = ItemStack(ItemLibrary.kit_air.rune, 10)
        assertEquals(ActionResultType.PASS, shoot(stack))
        ammo.ammo = ItemStack.EMPTY
        assertEquals(ActionResultType.PASS, shoot(stack))
        assertTrue(arrows(18500).isEmpty())

        ammo.ammo = ItemStack(ItemLibrary.kit_iron.arrow, 10)
        p.inventory.addItemStackToInventory(ItemStack(ItemLibrary.kit_iron.arrow, 3))
        // With arrows both in the inventory and in the ammo slot, the shot takes from the
        // inventory (3 → 2) and leaves the ammo slot at 10. The next shot right away returns PASS,
        // so only one arrow is in flight.
        assertEquals(ActionResultType.SUCCESS, shoot(stack))
        assertEquals(ActionResultType.PASS, shoot(stack))
        assertEquals(2, count(ItemLibrary.kit_iron.arrow)); assertEquals(10, ammo.ammo.count)
        assertEquals(1, arrows(18500).size)
        arrows(18500).forEach { it.remove() }
    }
}
