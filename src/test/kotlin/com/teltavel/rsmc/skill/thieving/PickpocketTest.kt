/*
 * Drives pickpocketing by posting Forge entity-interact events at villagers whose custom names
 * match a plugin's pickpocket entries. The plugin defines a mark with baseChance 0.0, a failure
 * message, and a level 1 requirement that pays 10 xp from a table of exactly 7 gold. It also
 * defines a guard that needs level 50, has baseChance 1.0, and pays 2 air runes. Each test takes a
 * fresh player at its own x, spawns villagers there, seeds the player's rng with 0 so rolls
 * repeat, and removes its villagers; MagicHost.tidy runs after each test.
 */
package com.teltavel.rsmc.skill.thieving

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.MagicHost
import com.teltavel.rsmc.magic.spell.MagicHost.count
import com.teltavel.rsmc.magic.spell.MagicHost.fresh
import com.teltavel.rsmc.magic.spell.MagicHost.host
import com.teltavel.rsmc.magic.spell.MagicHost.world
import com.teltavel.rsmc.skill.Skills
import net.minecraft.client.Minecraft
import net.minecraft.entity.merchant.villager.VillagerEntity
import net.minecraft.entity.merchant.villager.VillagerProfession
import net.minecraft.util.Hand
import net.minecraft.util.text.StringTextComponent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class PickpocketTest {
    @AfterEach fun tidy() = MagicHost.tidy()

    companion object {
        @JvmStatic @BeforeAll
        fun plugin() {
            // Reading host first makes sure the shared host exists before the plugin is loaded.
            host
            MagicHost.plugin(
                "thieving",
                "h18/thieving.json" to """{
                  "pickpocketTables":[{"name":"h18_purse","items":[{"item":{"id":"rsmc:item_gold_coin"},"weight":1,"min":7,"max":7}]},
                    {"name":"h18_runes","items":[{"item":{"id":"${ItemLibrary.kit_air.rune.registryName}"},"weight":1,"min":2,"max":2}]}],
                  "pickpockets":[
                    {"entity":"minecraft:villager","customName":"H18 Mark","notificationName":"Mark","icon":{"id":"rsmc:item_gold_coin"},
                     "baseChance":0.0,"failureMessage":"h18 caught","requirements":[{"skill":"thieving","level":1,"exp":10}],"tables":["h18_purse"]},
                    {"entity":"minecraft:villager","customName":"H18 Guard","notificationName":"Guard","icon":{"id":"rsmc:item_gold_coin"},
                     "baseChance":1.0,"requirements":[{"skill":"thieving","level":50}],"tables":["h18_runes"]}]}""",
            )
        }

        // Only the custom name ties a villager to an entry, so "H18 Nobody" matches none.
        fun villager(name: String, x: Int) = VillagerEntity(world, VillagerProfession.NONE).apply {
            customName = StringTextComponent(name); setPosition(x + 0.5, 64.0, 1.5); world.addEntity(this)
        }

        /** A right-click on [target] with the main hand, as the game posts it; true if something took it. */
        fun interact(target: VillagerEntity) = MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.EntityInteract(MagicHost.player, Hand.MAIN_HAND, target))
    }

    @Test
    fun fromTheStartASneakingPickpocketRollsByThievingAndTakesTheDrop() {
        // At thieving 99 with seed 0, the roll succeeds even though baseChance is 0.0, so the
        // level raises the chance.
        val p = fresh(18600, Skills.THIEVING to 99).apply { isSneaking = true }
        val mark = villager("H18 Mark", 18600)
        val gold = p.rsmc.goldPieces
        val xp = p.rsmc.skills.getSkill(Skills.THIEVING).totalExperience
        p.rng.setSeed(0)
        assertTrue(interact(mark))
        assertEquals(gold + 7, p.rsmc.goldPieces)
        // The client player's gold equals the server's, so the reward reaches the client.
        assertEquals(p.rsmc.goldPieces, Minecraft.func_71410_x().field_71439_g!!.rsmc.goldPieces)
        assertEquals(xp + 10, p.rsmc.skills.getSkill(Skills.THIEVING).totalExperience, 1e-6)
        mark.remove()
    }

    @Test
    fun aLowThiefIsCaughtAndHurtThenWaitsOutTheCooldown() {
        // At level 1 with the same seed, the attempt on the mark fails.
        val p = fresh(18700, Skills.THIEVING to 1).apply { isSneaking = true }
        p.health = p.maxHealth
        val mark = villager("H18 Mark", 18700)
        val xp = p.rsmc.skills.getSkill(Skills.THIEVING).totalExperience
        p.rng.setSeed(0)
        assertTrue(interact(mark))
        // The failure sends the entry's failureMessage, deals damage and grants no xp.
        assertEquals("h18 caught", p.messages.last().string)
        val hurt = p.health
        assertTrue(hurt < p.maxHealth)
        assertEquals(xp, p.rsmc.skills.getSkill(Skills.THIEVING).totalExperience)

        // Raising the level to 99 straight after does not help: the event is still taken, but no
        // gold is gained and no damage is dealt, so the failed attempt left a wait behind.
        p.rsmc.skills.getSkill(Skills.THIEVING).setCurrentLevel(99)
        val gold = p.rsmc.goldPieces
        assertTrue(interact(mark))
        assertEquals(gold, p.rsmc.goldPieces); assertEquals(hurt, p.health)
        mark.remove()
    }

    @Test
    fun onlyASneakerMeetingTheRequirementPickpocketsADefinedTarget() {
        // Level 49 is one short of the guard's 50, and the player is not sneaking yet.
        val p = fresh(18800, Skills.THIEVING to 49)
        val guard = villager("H18 Guard", 18800)
        val stranger = villager("H18 Nobody", 18800)
        val gold = p.rsmc.goldPieces
        // Without sneaking, the event is not taken even for a defined target.
        assertFalse(interact(guard))
        p.isSneaking = true
        // While sneaking, a villager with no matching entry is still not taken.
        assertFalse(interact(stranger))
        // Below the requirement, the guard interaction is taken but pays nothing and sets no
        // lastPickpocket key.
        assertTrue(interact(guard))
        assertEquals(gold, p.rsmc.goldPieces)
        assertFalse(p.persistentData.contains("lastPickpocket"))
        p.rsmc.skills.getSkill(Skills.THIEVING).setCurrentLevel(50)
        // At level 50 the guard's table pays its 2 air runes and no gold.
        assertTrue(interact(guard))
        assertEquals(2, count(ItemLibrary.kit_air.rune)); assertEquals(gold, p.rsmc.goldPieces)
        guard.remove(); stranger.remove()
    }
}
