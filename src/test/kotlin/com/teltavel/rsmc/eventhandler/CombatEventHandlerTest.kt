/*
 * Checks the combat handlers. A player's melee hit rolls against a seeded chance, deals damage by
 * level, and splits XP by fighting style. Attacks need the weapon's level and wait out the style's
 * attack time, and two-handed weapons clear the off hand. Magic damage is scaled by Will, other
 * damage is multiplied by ten, and heals send splats. PvP is switched with the P key. Expected
 * damage is found by replaying the same seeded Random that the hit will use, and the splat is read
 * back from the last EntityHealHurtMessage sent for the victim.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.packets.EntityHealHurtMessage
import com.teltavel.rsmc.skill.SkillsHost
import com.teltavel.rsmc.skill.SkillsHost.fresh
import com.teltavel.rsmc.skill.SkillsHost.host
import com.teltavel.rsmc.skill.SkillsHost.keys
import com.teltavel.rsmc.skill.SkillsHost.mob
import com.teltavel.rsmc.skill.SkillsHost.press
import com.teltavel.rsmc.skill.SkillsHost.seed
import com.teltavel.rsmc.skill.SkillsHost.sent
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.fightingstyle.FightingStyles
import java.util.Random
import net.minecraft.client.entity.player.ClientPlayerEntity
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.DamageSource
import net.minecraft.util.IndirectEntityDamageSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW

class CombatEventHandlerTest {
    /**
     * This seed makes the first nextDouble fall below 0.05, which is low enough to hit in every
     * setup below.
     */
    private val sure = seed { it.nextDouble() < 0.05 }

    private fun hit(attacker: PlayerEntity, victim: LivingEntity) = victim.attackEntityFrom(DamageSource.causePlayerDamage(attacker), 1f)

    /**
     * The last message sent for this victim's entity id is the splat of the most recent hit or
     * heal.
     */
    private fun splat(victim: LivingEntity) = (sent().last { it is EntityHealHurtMessage && it.entityID == victim.entityId } as EntityHealHurtMessage).amount

    @Test
    fun aMeleeHitRollsItsChanceDealsDamageByLevelsAndSplitsTheXpByStyle() {
        val p = fresh(Skills.ATTACK to 10, Skills.STRENGTH to 0, Skills.DEFENCE to 0, Skills.CONSTITUTION to 0)
        p.rsmc.equipment.fightingStyle = FightingStyles.controlled
        val mob = mob(20.0, Skills.WARDING to 0)
        // Attack 10 against Warding 0, no gear, both controlled: 1/(1+e^-0.5) * 1/2 = 0.311
        val hitSeed = seed { it.nextDouble() in 0.30..0.311 }
        // The hit roll takes the first double, and the next nextInt(13) + 1 gives damage from 1 to
        // 13. Setting the same seed on p.rng makes the real hit draw these same values.
        val damage = Random(hitSeed).apply { nextDouble() }.nextInt(13) + 1 // Strength 0: 1..(5 + 8)
        val xp = { s: SkillBase -> p.rsmc.skills[s].totalExperience }
        val skills = listOf(Skills.ATTACK, Skills.STRENGTH, Skills.DEFENCE, Skills.CONSTITUTION)
        val before = skills.map(xp)
        p.rng.setSeed(hitSeed)
        assertTrue(hit(p, mob))
        // The mob loses exactly the damage drawn, and the splat shows it as a negative amount.
        assertEquals(20f - damage, mob.health)
        assertEquals(-damage.toFloat(), splat(mob))
        // Each of the four skills gets a share of damage * 0.4 / 3. For example, 6 damage gives
        // 0.8 each.
        val each = damage * 0.4 / 3
        skills.forEachIndexed { i, s -> assertEquals(before[i] + each, xp(s), 1e-9) } // a third to Constitution, and controlled gives a third to each of its three

        // aggressive gives all of the style's share to Strength
        p.rsmc.equipment.fightingStyle = FightingStyles.aggressive
        // Removing lastAttack clears the attack wait so that this second hit is not refused.
        p.persistentData.remove("lastAttack"); p.rng.setSeed(sure)
        val (attack, strength, health) = Triple(xp(Skills.ATTACK), xp(Skills.STRENGTH), mob.health)
        assertTrue(hit(p, mob))
        assertEquals(attack, xp(Skills.ATTACK))
        // Strength receives 0.4 times the health the mob actually lost.
        assertEquals((health - mob.health) * 0.4, xp(Skills.STRENGTH) - strength, 1e-6)

        // a roll just over the chance misses and shows a 0 splat
        p.rsmc.equipment.fightingStyle = FightingStyles.controlled
        // A roll between 0.312 and 0.32 lies just above the 0.311 chance.
        mob.health = 20f; p.persistentData.remove("lastAttack"); p.rng.setSeed(seed { it.nextDouble() in 0.312..0.32 })
        assertFalse(hit(p, mob))
        assertEquals(20f, mob.health)
        assertEquals(0f, splat(mob))
        host.serverWorld.removeEntity(mob)
    }

    @Test
    fun anAttackNeedsTheWeaponsLevelWaitsForTheStylesAttackTimeAndFreesTheOffHandForTwoHands() {
        // Attack starts one below the iron sword's requirement. Ranged 99 covers the longbow used
        // later.
        val p = fresh(Skills.ATTACK to 14, Skills.STRENGTH to 0, Skills.RANGED to 99)
        p.rsmc.equipment.fightingStyle = FightingStyles.controlled
        p.inventory.mainInventory[0] = ItemStack(ItemLibrary.kit_iron.sword) // needs Attack 15
        val mob = mob(21.0, Skills.WARDING to 0)
        p.rng.setSeed(sure)
        // The roll would hit, so the refusal comes only from the missing Attack level.
        assertFalse(hit(p, mob))
        assertEquals(20f, mob.health)
        p.rsmc.skills[Skills.ATTACK].setCurrentLevel(15)
        p.rng.setSeed(sure)
        assertTrue(hit(p, mob))
        assertTrue(mob.health in 1f..19f) // Strength 0 and the sword's +24: 1..(5 + 8 + 8 * 24 / 32)

        // controlled waits the sword's 2400 ms, rapid 0.75 of it
        mob.health = 20f
        // 2000 ms have passed since the last attack, which is short of controlled's 2400 ms. Rapid
        // needs only 0.75 * 2400 = 1800 ms, so it hits.
        p.persistentData.putLong("lastAttack", System.currentTimeMillis() - 2000)
        assertFalse(hit(p, mob))
        p.rsmc.equipment.fightingStyle = FightingStyles.rapid; p.rng.setSeed(sure)
        assertTrue(hit(p, mob))

        // a two-handed bow sends the off-hand item to the inventory
        p.inventory.mainInventory[0] = ItemStack(ItemLibrary.kit_wood_common.longbow)
        p.inventory.offHandInventory[0] = ItemStack(ItemLibrary.kit_bronze.bar)
        p.persistentData.remove("lastAttack"); p.rng.setSeed(sure)
        // The result of this hit is not checked. Only the off-hand item's move is asserted.
        hit(p, mob)
        assertTrue(p.heldItemOffhand.isEmpty)
        assertTrue(p.inventory.mainInventory.any { it.item == ItemLibrary.kit_bronze.bar })
        host.serverWorld.removeEntity(mob)
    }

    @Test
    fun magicScalesTheSpellByWillOtherDamageIsTimesTenAndHealsSplat() {
        val p = fresh(Skills.MAGIC to 99, Skills.WILL to 50)
        val mob = mob(22.0, Skills.EVASION to 0)
        // Will 50: 10 * (1 + 1/(1+e^-1) - 0.5) = 12.3, so 1..12
        val damage = Random(sure).apply { nextDouble() }.nextInt(12) + 1
        p.rng.setSeed(sure)
        assertTrue(mob.attackEntityFrom(IndirectEntityDamageSource("indirectMagic", p, p).setMagicDamage(), 10f))
        assertEquals(20f - damage, mob.health)

        mob.health = 20f
        // 0.5 generic damage becomes 5 health lost, which is ten times the amount.
        mob.attackEntityFrom(DamageSource.GENERIC, 0.5f)
        assertEquals(15f, mob.health)
        assertEquals(-5f, splat(mob))
        // This source takes exactly 1 health, so it is not multiplied by ten.
        mob.attackEntityFrom(DamageSource("status_effect"), 1f)
        assertEquals(14f, mob.health)

        // Healing 3 sends a positive splat of 3.
        mob.heal(3f)
        assertEquals(3f, splat(mob))
        mob.health = 20f
        // At full health a heal sends no message, so the last sent message is still the same
        // object.
        val last = sent().last()
        mob.heal(1f) // already whole: no splat
        assertSame(last, sent().last())
        host.serverWorld.removeEntity(mob)
    }

    @Test
    fun pTogglesPvpAndPlayersHurtEachOtherOnlyWhenBothHaveItOn() {
        val p = fresh(Skills.WARDING to 0)
        val c = host.clientPlayer
        // Both flags start off, and the PvP cooldown and messages are cleared, so P turns PvP on
        // and sends only the enabled message.
        p.rsmc.pvpFlag = false; c.rsmc.pvpFlag = false; c.persistentData.remove("lastPVP"); c.messages.clear()
        press(GLFW.GLFW_KEY_P)
        assertEquals(listOf("info.combat.pvp_enabled"), keys(c))
        assertTrue(c.rsmc.pvpFlag)
        assertTrue(p.rsmc.pvpFlag)

        val foe = SkillsHost.player("h14foe", 30.0, Skills.ATTACK to 0, Skills.STRENGTH to 0)
        foe.rsmc.pvpFlag = false; foe.rng.setSeed(sure)
        // The foe's flag is off, so no damage is done even though the roll would hit.
        assertFalse(hit(foe, p))
        assertEquals(p.maxHealth, p.health)
        foe.rsmc.pvpFlag = true; foe.rng.setSeed(sure)
        assertTrue(hit(foe, p))
        assertTrue(p.health < p.maxHealth)
        // A PvP hit stamps lastPVP on both players with a time later than now.
        assertTrue(p.persistentData.getLong("lastPVP") > System.currentTimeMillis())
        assertTrue(foe.persistentData.getLong("lastPVP") > System.currentTimeMillis())

        // the client's own swing at the foe stamps its player too, so P will not turn PvP off yet
        val foeSeen = ClientPlayerEntity(host.clientWorld, foe.gameProfile).also { host.clientWorld.addEntity(it); it.rsmc.pvpFlag = true }
        // This swing is made on the client, at the client copy of the foe.
        foeSeen.attackEntityFrom(DamageSource.causePlayerDamage(c), 1f)
        c.messages.clear()
        press(GLFW.GLFW_KEY_P)
        assertEquals(listOf("info.combat.pvp_recent"), keys(c))
        assertTrue(c.rsmc.pvpFlag && p.rsmc.pvpFlag)

        // Once the client's lastPVP is cleared, P is allowed to turn PvP off on both sides.
        c.persistentData.remove("lastPVP"); c.messages.clear()
        press(GLFW.GLFW_KEY_P)
        assertEquals(listOf("info.combat.pvp_disabled"), keys(c))
        assertFalse(p.rsmc.pvpFlag)
        // Cleanup removes both copies of the foe and restores health, so later tests start unhurt.
        host.serverWorld.removeEntity(foe); host.clientWorld.removeEntity(foeSeen); p.health = p.maxHealth
    }
}
