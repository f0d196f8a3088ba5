/*
 * Tests rune altars through the Stations helpers: crafting essence into runes, the altar's level
 * requirement, charging orbs with a staff, and a talisman that turns the player toward the nearest
 * altar of its rune. atAltar resets the altar, inventory, position and cooldown keys before a
 * case. The talisman case saves the player's rotation and restores it afterwards, since the player
 * is shared.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.Stations.activate
import com.teltavel.rsmc.block.tileentity.Stations.count
import com.teltavel.rsmc.block.tileentity.Stations.give
import com.teltavel.rsmc.block.tileentity.Stations.host
import com.teltavel.rsmc.block.tileentity.Stations.level
import com.teltavel.rsmc.block.tileentity.Stations.xp
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import net.minecraft.item.ItemStack
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import kotlin.math.cos
import kotlin.math.sin

class RuneAltarTest {
    @AfterEach fun tidy() = com.teltavel.rsmc.block.tileentity.Stations.tidy()
    private val air = ItemLibrary.kit_air
    private val pos = BlockPos(17100, 64, 0)

    /**
     * The player is placed over the block just south of the altar (z + 1.5), one level up. Both
     * crafting cooldown keys are removed so the first activate always goes ahead.
     */
    private fun atAltar(vararg stacks: ItemStack) {
        host.serverWorld.setBlockState(pos, air.altar.defaultState)
        give(*stacks)
        host.player.inventory.currentItem = 0
        host.player.setPosition(pos.x + 0.5, pos.y + 1.0, pos.z + 1.5)
        host.player.persistentData.remove("lastRuneCraft"); host.player.persistentData.remove("lastOrbCharge")
    }

    @Test
    fun essenceOnTheAirAltarBecomesTwoRunesEachAtLevel11WithXp() {
        level(Skills.RUNECRAFTING, 11)
        // Ten essence are given, but only four are crafted: 10 − 4 = 6 left, 2 runes each for 8,
        // and 20 xp, or 5 for each essence.
        atAltar(ItemStack(ItemLibrary.item_rune_essence, 10))
        val before = xp(Skills.RUNECRAFTING)
        assertTrue(activate(pos))
        assertEquals(8, count(air.rune))
        assertEquals(6, count(ItemLibrary.item_rune_essence))
        assertEquals(20.0, xp(Skills.RUNECRAFTING) - before, 1e-9)
        // lastRuneCraft, set by the first activate, is still live, so an immediate second activate
        // is refused and the rune count does not change.
        assertFalse(activate(pos))
        assertEquals(8, count(air.rune))
    }

    @Test
    fun altarsNeedTheirRunecraftingLevel() {
        level(Skills.RUNECRAFTING, 11)
        // The law altar is set directly, not through atAltar, so only the lastRuneCraft key is
        // removed.
        host.serverWorld.setBlockState(pos, ItemLibrary.kit_law.altar.defaultState)
        give(ItemStack(ItemLibrary.item_rune_essence, 4))
        host.player.persistentData.remove("lastRuneCraft")
        // Runecrafting 11 is below the law altar's level, so nothing is crafted and all 4 essence
        // stay.
        assertFalse(activate(pos))
        assertEquals(4, count(ItemLibrary.item_rune_essence))
    }

    @Test
    fun aHeldStaffChargesAnUnchargedOrbWithRunesAndCosmicRunes() {
        level(Skills.MAGIC, 1)
        // Charging one orb takes 64 air runes and 16 cosmic runes: 64 → 0 air, 20 → 4 cosmic, one
        // of the two orbs charged. The xp is the air kit's exp times 40.
        atAltar(ItemStack(ItemLibrary.item_staff), ItemStack(ItemLibrary.item_orb_uncharged, 2), ItemStack(air.rune, 64), ItemStack(ItemLibrary.kit_cosmic.rune, 20))
        val before = xp(Skills.MAGIC)
        assertTrue(activate(pos))
        assertEquals(1, count(air.orb))
        assertEquals(1, count(ItemLibrary.item_orb_uncharged))
        // The staff is still held after charging.
        assertEquals(ItemLibrary.item_staff, host.player.heldItemMainhand.item)
        assertEquals(0, count(air.rune))
        assertEquals(4, count(ItemLibrary.kit_cosmic.rune))
        assertEquals(air.exp * 40, xp(Skills.MAGIC) - before, 1e-9)

        // An air staff supplies the air runes: those carried are neither needed nor spent
        atAltar(ItemLibrary.item_elemental_staff.getItem(ItemLibrary.kit_wood_common, air), ItemStack(ItemLibrary.item_orb_uncharged), ItemStack(air.rune, 10), ItemStack(ItemLibrary.kit_cosmic.rune, 16))
        assertTrue(activate(pos))
        assertEquals(1, count(air.orb))
        assertEquals(10, count(air.rune))
    }

    @Test
    fun chargingNeedsAnOrbAndEnoughRunes() {
        level(Skills.MAGIC, 1)
        atAltar(ItemStack(ItemLibrary.item_staff), ItemStack(air.rune, 64), ItemStack(ItemLibrary.kit_cosmic.rune, 16))
        activate(pos)
        // The last message shows why charging was refused.
        assertEquals("info.charging.need_orb", (host.player.messages.last() as net.minecraft.util.text.TranslationTextComponent).key)
        // 63 air runes is one short of 64, so this setup has every part except enough runes.
        atAltar(ItemStack(ItemLibrary.item_staff), ItemStack(ItemLibrary.item_orb_uncharged), ItemStack(air.rune, 63), ItemStack(ItemLibrary.kit_cosmic.rune, 16))
        activate(pos)
        assertEquals("info.charging.need_runes", (host.player.messages.last() as net.minecraft.util.text.TranslationTextComponent).key)
        // A refused charge spends nothing: no charged orb, and the uncharged orb stays.
        assertEquals(0, count(air.orb))
        assertEquals(1, count(ItemLibrary.item_orb_uncharged))
    }

    @Test
    fun aTalismanTurnsThePlayerTowardTheNearestAltarOfItsRune() {
        val law = ItemLibrary.kit_law
        // Two law altars on the player's x line, 100 blocks south and 40 north. The north one, at
        // z = −40, is nearer.
        host.serverWorld.setBlockState(BlockPos(17200, 64, 100), law.altar.defaultState)
        host.serverWorld.setBlockState(BlockPos(17200, 64, -40), law.altar.defaultState)
        give(ItemStack(law.talisman))
        host.player.inventory.currentItem = 0
        host.player.persistentData.remove("lastTalisman")
        // The current yaw, pitch and field_70759_as are saved because the player is shared and is
        // reset at 602–603.
        val (yaw0, pitch0) = host.player.rotationYaw to host.player.rotationPitch
        val head0 = host.player.field_70759_as
        // Starts at yaw 90, which faces a different way from either altar.
        host.player.setPositionAndRotation(17200.5, 64.0, 0.5, 90f, 0f)
        law.talisman.func_77659_a(host.serverWorld, host.player, Hand.MAIN_HAND)
        // Read before the restore so the assertions below check the talisman's rotation.
        val yaw = Math.toRadians(host.player.rotationYaw.toDouble())
        host.player.setPositionAndRotation(17200.5, 64.0, 0.5, yaw0, pitch0)
        host.player.field_70759_as = head0
        // With the look vector (−sin yaw, cos yaw), these asserts give (0, −1), facing negative z
        // toward the nearer altar at z = −40.
        assertEquals(0.0, -sin(yaw), 0.05)
        assertEquals(-1.0, cos(yaw), 0.05)
    }
}
