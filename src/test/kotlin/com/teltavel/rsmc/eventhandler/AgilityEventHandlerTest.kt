/*
 * Checks the agility handlers on a player made fresh for each test: stamina drain from sprinting
 * and its scaling by carried weight, stamina regained at rest, XP for sprints, jumps and ladder
 * climbs, and falls softened or tripped. Each test changes the runner's state, advances the game
 * with ticks, and compares stamina, experience or health with hand-computed figures. A second
 * client-side player shows that running out of stamina leaves the local sprint key alone.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.SkillsHost
import com.teltavel.rsmc.skill.SkillsHost.host
import com.teltavel.rsmc.skill.SkillsHost.keys
import com.teltavel.rsmc.skill.SkillsHost.seed
import com.teltavel.rsmc.skill.SkillsHost.ticks
import com.teltavel.rsmc.skill.Skills
import com.mojang.authlib.GameProfile
import java.util.UUID
import net.minecraft.block.Blocks
import net.minecraft.client.entity.player.ClientPlayerEntity
import net.minecraft.client.settings.KeyBinding
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AgilityEventHandlerTest {
    /**
     * The runner starts on the ground with full stamina (100). A new runner is built for each
     * test, and leave removes it afterwards.
     */
    private val runner = SkillsHost.player("h14runner", 40.0, Skills.AGILITY to 1).apply { onGround = true; rsmc.staminaPoints = 100.0 }
    private val agility get() = runner.rsmc.skills[Skills.AGILITY].totalExperience

    @AfterEach
    fun leave() = host.serverWorld.removeEntity(runner)

    @Test
    fun sprintingDrainsStaminaByMassAndStopsAtZeroGivesXpAndRestingRegainsIt() {
        runner.isSprinting = true
        ticks(200)
        // At 100 points per 90 s, 200 ticks cost 200 * 100 / 1800 ≈ 11.11, leaving about 88.89.
        assertEquals(100 - 200 * 100.0 / (90 * 20), runner.rsmc.staminaPoints, 1e-6) // empty-handed: 100 in 90 s
        val xp = agility
        runner.isSprinting = false
        ticks(1)
        // Sprint XP is paid one tick after the sprint stops: 200 * 0.2 * 1.1 = 44.
        assertEquals(xp + 200 * 0.2 * 1.1, agility, 1e-9)

        ticks(60) // rest starts 60 ticks after the sprint
        val rested = runner.rsmc.staminaPoints
        ticks(10)
        // Ten resting ticks add 10 * 3 * 100 / 15000 = 0.2.
        assertEquals(rested + 10 * 3 * 100.0 / (750 * 20), runner.rsmc.staminaPoints, 1e-9) // resting at Agility 1

        repeat(4) { runner.inventory.mainInventory[it] = ItemStack(Blocks.STONE, 64) } // 64 kg: 100 in 45 s
        runner.rsmc.staminaPoints = 0.2
        runner.isSprinting = true
        ticks(1)
        // The heavier drain is 100 / 900 ≈ 0.111 per tick, so 0.2 drops to about 0.089.
        assertEquals(0.2 - 100.0 / (45 * 20), runner.rsmc.staminaPoints, 1e-9)
        ticks(1)
        // A second tick would go below zero, so stamina is held at 0 and sprinting is turned off.
        assertEquals(0.0, runner.rsmc.staminaPoints)
        assertFalse(runner.isSprinting)

        // Another player seen on the client runs out: the local sprint key stays held
        val other = ClientPlayerEntity(host.clientWorld, GameProfile(UUID.randomUUID(), "h14other")).apply { setPosition(14040.0, 64.0, 0.0); onGround = true }
        host.clientWorld.addEntity(other)
        other.rsmc.staminaPoints = 0.0; other.isSprinting = true
        val sprint = SkillsHost.mc.gameSettings.keyBindSprint
        KeyBinding.setKeyBindState(sprint.key, true)
        ticks(1)
        assertFalse(other.isSprinting)
        // The other player's sprint ends while the local key still reads as held.
        assertTrue(sprint.isKeyDown)
        KeyBinding.setKeyBindState(sprint.key, false)
        host.clientWorld.removeEntity(other)
    }

    @Test
    fun jumpsAndClimbsGiveXp() {
        // A first tick settles the runner before the XP baseline is taken.
        ticks(1)
        val xp = agility
        runner.jump()
        runner.setPosition(runner.posX + 4, runner.posY, runner.posZ); runner.onGround = true
        ticks(1)
        assertEquals(xp + 8.0, agility, 1e-9) // 2 * 4 blocks on the flat
        runner.jump()
        runner.setPosition(runner.posX + 2, runner.posY, runner.posZ); runner.onGround = true
        ticks(1)
        assertEquals(xp + 8.0, agility, 1e-9) // under 5 XP gives none

        val x = runner.posX.toInt()
        (64..73).forEach { host.serverWorld.setBlockState(BlockPos(x, it, 0), Blocks.LADDER.defaultState) }
        // This tick records the runner standing on the ladder before it moves up.
        ticks(1)
        runner.setPosition(runner.posX, 74.0, runner.posZ)
        ticks(1)
        // The climb adds 5 * 0.5 * 1.5 * 1.5 = 5.625 on top of the 8 from the earlier jump.
        assertEquals(xp + 8.0 + 5 * 0.5 * 1.5 * 1.5, agility, 1e-9) // 10 blocks up
        (64..73).forEach { host.serverWorld.removeBlock(BlockPos(x, it, 0), false) }
    }

    @Test
    fun fallsAreSoftenedByLevelAndSneakingOrTrippedByChance() {
        // At Agility 20, a fall is shortened by 20 / 10 = 2 blocks.
        runner.rsmc.skills[Skills.AGILITY].setCurrentLevel(20)
        runner.rng.setSeed(seed { it.nextFloat() >= 0.01f }) // no trip: 1 in 5 * 20
        runner.fall(6f, 1f)
        assertEquals(10f, runner.health) // 6 - 20/10 = 4 blocks: 1 damage, times 10
        runner.health = 20f; runner.isSneaking = true
        runner.rng.setSeed(seed { it.nextFloat() >= 0.01f })
        runner.fall(6f, 1f)
        assertEquals(20f, runner.health) // 6 * 0.75 - 2 = 2.5 blocks: none

        runner.isSneaking = false
        runner.rsmc.skills[Skills.AGILITY].setCurrentLevel(1)
        // At Agility 1 the trip chance is 1 / (5 * 1) = 0.2, so a first float below 0.2 forces a
        // trip.
        runner.rng.setSeed(seed { it.nextFloat() < 0.2f })
        runner.fall(2f, 1f)
        assertEquals(10f, runner.health) // tripped: twice the distance
        // A trip also sends the player the info.agility.trip message.
        assertTrue(keys(runner).contains("info.agility.trip"))
    }
}
