/*
 * Runs the mod's commands through the host's command line and reads the results off the players
 * and held items. One test sets a skill level and checks that a misspelt skill or a low rank
 * changes nothing; the other sets trim colours and checks that an item that takes no trim is left
 * alone.
 */
package com.teltavel.rsmc.command

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.trimColor
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import cpw.mods.modlauncher.Launcher
import net.minecraft.client.Minecraft
import net.minecraft.command.CommandSource
import net.minecraft.item.ItemStack
import net.minecraft.util.Hand
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class CommandTest {
    private val host = Launcher.setup()

    @Test
    fun setLevelNeedsAKnownSkillAndRankThree() {
        val skill = host.player.rsmc.skills.getSkill(Skills.WOODCUTTING)
        host.runCommand("/rsmclevel Player woodcutting 20")
        assertEquals(20, skill.currentLevel)
        // The new level also shows on the client player.
        assertEquals(20, Minecraft.func_71410_x().field_71439_g!!.rsmc.skills.getSkill(Skills.WOODCUTTING).currentLevel)
        // A misspelt skill name changes nothing; the level stays 20.
        host.runCommand("/rsmclevel Player woodcuting 30")
        // A source at permission level 2 gets 0 back and the level is unchanged.
        assertEquals(0, host.commands.handleCommand(CommandSource.forEntity(host.player, 2), "/rsmclevel Player woodcutting 40"))
        assertEquals(20, skill.currentLevel)
    }

    @Test
    fun trimColoursOnlyDecoratableItemsWithAValidColour() {
        val pickaxe = ItemStack(ItemLibrary.kit_bronze.pickaxe)
        host.player.func_184611_a(Hand.MAIN_HAND, pickaxe)
        host.runCommand("/rsmctrim \"#00FF00\"")
        // The hex colour is stored with full alpha, 0xFF00FF00.
        assertEquals(0xFF00FF00.toInt(), pickaxe.trimColor)
        host.runCommand("/rsmctrim green")
        assertEquals(0xFF00FF00.toInt(), pickaxe.trimColor)

        val ore = ItemStack(ItemLibrary.kit_ore_copper.item)
        host.player.func_184611_a(Hand.MAIN_HAND, ore)
        host.runCommand("/rsmctrim \"#00FF00\"")
        // Ore takes no trim, so no tag is created on it.
        assertNull(ore.func_77978_p())
        // Empties the hand for later tests.
        host.player.func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a)
    }
}
