/*
 * Checks on the live server and client that skill XP drives a level-up and its effects: the chat
 * message, guide notifications, firework rockets, milestone notices and the client's copy of the
 * skill. It also checks that a player in creative gains no levels. Each test starts from
 * SkillsHost.fresh, which resets the shared player and sets the given levels.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.SkillsHost.fresh
import com.teltavel.rsmc.skill.SkillsHost.host
import com.teltavel.rsmc.skill.SkillsHost.keys
import net.minecraft.entity.item.FireworkRocketEntity
import net.minecraft.util.text.TranslationTextComponent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SkillTest {
    /**
     * Counts rockets still alive in the server world, so a test can compare against a count taken
     * just before its XP.
     */
    private fun rockets() = host.serverWorld.entities.count { it is FireworkRocketEntity && !it.removed }

    @Test
    fun xpRaisesTheLevelByTheTableTellsLaunchesAnnouncesGuidesAndCopiesToTheClient() {
        val p = fresh(Skills.MINING to 39)
        // The client copy is set to 39 as well, so the later equal totalExperience can only come
        // from the server sending the new value.
        val client = host.clientPlayer.rsmc.skills[Skills.MINING].apply { setCurrentLevel(39) }
        host.clientPlayer.messages.clear()
        val rockets = rockets()
        val mining = p.rsmc.skills[Skills.MINING]
        mining.addXP(5.0 * 40 * 40 * 40 - mining.totalExperience, p) // exactly the table's 320000 for level 40

        assertEquals(40, mining.currentLevel)
        assertEquals(TranslationTextComponent("info.skill.level_up", 40, Skills.MINING.displayName), p.messages[0])
        // The guide notifications sent must match the number of mining guides at level 40, and
        // there must be at least one.
        assertEquals(Skills.MINING.skillGuide.allGuides.count { it.level == 40 }, keys(p).count { it == "guide.mining.mining.notification" })
        assertTrue(keys(p).contains("guide.mining.mining.notification"))
        // An ordinary level-up adds exactly three rockets, while the milestone level 10 below
        // expects at least four.
        assertEquals(rockets + 3, rockets())
        assertEquals(mining.totalExperience, client.totalExperience)
        assertSame(client, host.clientPlayer.rsmc.skills.lastExpMessage!!.skill)
        // The level-up chat reaches only the server player; the client gets the updated skill and
        // its last-XP record.
        assertTrue(host.clientPlayer.messages.isEmpty())
    }

    @Test
    fun milestonesFireAtTheirLevelOnlyOnALevelUpAndCreativePlayersGainNothing() {
        val p = fresh(Skills.FLETCHING to 9)
        val fletching = p.rsmc.skills[Skills.FLETCHING]
        // One XP point does not reach level 10, so no message at all may appear.
        fletching.addXP(1.0, p)
        assertEquals(9, fletching.currentLevel)
        assertTrue(p.messages.isEmpty())

        val rockets = rockets()
        fletching.addXP(fletching.expTilNextLevel, p)
        assertEquals(10, fletching.currentLevel)
        assertTrue(keys(p).contains("info.milestone.level"))
        assertTrue(rockets() >= rockets + 4)

        // All skills at 25 fire their milestone once, on the level-up that completes them
        val levels = Skills.skills.associateWith { p.rsmc.skills[it].currentLevel }
        // With every other skill at 25 and fletching at 24, fletching's level-up completes the
        // set; mining's later level-up from 25 must not fire it again.
        Skills.skills.forEach { p.rsmc.skills[it].setCurrentLevel(25) }
        fletching.setCurrentLevel(24)
        fletching.addXP(fletching.expTilNextLevel, p)
        p.rsmc.skills[Skills.MINING].run { addXP(expTilNextLevel, p) }
        assertEquals(1, keys(p).count { it == "info.milestone.all_skills" })
        levels.forEach { (s, l) -> p.rsmc.skills[s].setCurrentLevel(l) }

        // Sets the flag that prep clears to take a player out of creative.
        p.abilities.field_75098_d = true
        fletching.addXP(100000.0, p)
        p.abilities.field_75098_d = false
        // Still 10 after 100000 XP, so a creative player's XP is ignored.
        assertEquals(10, fletching.currentLevel)
    }
}
