/*
 * Simulates key presses through `ClientHost.key` and checks that each bound key takes effect on
 * both sides. The keys open the skills, equipment and spell book screens, toggle PvP and cast the
 * bound spell. The client screen comes from `mc.field_71462_r`, the server side from
 * `host.player`, and network traffic from `SimpleChannel.SENT`. Escape closes each screen before
 * the next key, so every check starts with no screen open.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.client.ClientHost
import com.teltavel.rsmc.client.ClientHost.key
import com.teltavel.rsmc.client.ClientHost.mc
import com.teltavel.rsmc.container.ContainerEquipment
import com.teltavel.rsmc.container.ContainerSpellBook
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.packets.CastSpellMessage
import com.teltavel.rsmc.packets.TogglePVPMessage
import com.teltavel.rsmc.screen.ScreenEquipment
import com.teltavel.rsmc.screen.ScreenSpellBook
import com.teltavel.rsmc.screen.skills.ScreenSkills
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraftforge.fml.network.simple.SimpleChannel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW

class KeyEventHandlerTest {
    private val host = ClientHost.host
    /**
     * A getter, so each use fetches the current client player instead of one captured at
     * construction.
     */
    private val client get() = mc.field_71439_g!!

    /**
     * Counts air runes across the main inventory of either side's player, summing all stacks.
     */
    private fun runes(p: PlayerEntity) = p.inventory.mainInventory.filter { it.item == ItemLibrary.kit_air.rune }.sumOf { it.count }

    @Test
    fun keysOpenTheirScreensCastAndTogglePvp() {
        mc.displayGuiScreen(null)
        key(GLFW.GLFW_KEY_R)
        assertTrue(mc.field_71462_r is ScreenSkills)
        key(GLFW.GLFW_KEY_ESCAPE)
        assertNull(mc.field_71462_r)

        key(GLFW.GLFW_KEY_G)
        assertTrue(mc.field_71462_r is ScreenEquipment)
        // The equipment key must open both the client screen and the matching server container.
        assertTrue(host.player.openContainer is ContainerEquipment)
        key(GLFW.GLFW_KEY_ESCAPE)

        // V with shift opens the spell book. Plain V casts, as the next test shows.
        key(GLFW.GLFW_KEY_V, shift = true)
        assertTrue(mc.field_71462_r is ScreenSpellBook)
        assertTrue(host.player.openContainer is ContainerSpellBook)
        key(GLFW.GLFW_KEY_ESCAPE)

        val before = client.rsmc.pvpFlag
        key(GLFW.GLFW_KEY_P)
        assertEquals(!before, client.rsmc.pvpFlag)
        // One press must flip the flag on the client and on the server, and send a
        // `TogglePVPMessage`. The second press shows the server flag flips back.
        assertEquals(!before, host.player.rsmc.pvpFlag)
        assertTrue(SimpleChannel.SENT.last() is TogglePVPMessage)
        key(GLFW.GLFW_KEY_P)
        assertEquals(before, host.player.rsmc.pvpFlag)
    }

    @Test
    fun vCastsTheBoundSpellOnBothSides() {
        // Loads a spell through plugin data with a global delay of 0 and a cost of one air rune,
        // so repeated casts are not blocked by a delay.
        ClientHost.plugin("keys", """{"spells":[{"name":"h20_spark","globalDelay":0,"size":0.1,"runes":[{"id":"rsmc:item_rune_air"}],"colors":[{"weight":1,"color":"#FF0000"}]}]}""")
        mc.displayGuiScreen(null)
        for (p in listOf(client, host.player)) {
            // Both sides are cleared and given exactly 3 runes, and get the spell bound, so the
            // rune counts below can be compared directly.
            p.inventory.func_174888_l()
            p.inventory.func_70441_a(ItemStack(ItemLibrary.kit_air.rune, 3))
            p.rsmc.boundSpell = "h20_spark"
        }
        key(GLFW.GLFW_KEY_V)
        assertTrue(SimpleChannel.SENT.last() is CastSpellMessage)
        assertEquals(2, runes(client))
        // One cast spends one rune on each side: 3 − 1 = 2 on the client and on the server.
        assertEquals(2, runes(host.player))
        // The server records the cast under a key built from "lastSpell_" and the spell name.
        assertTrue(host.player.persistentData.contains("lastSpell_h20_spark"))
        for (p in listOf(client, host.player)) p.inventory.func_174888_l()
        // With both inventories emptied, the cast must fail and tell the client player which
        // translation key applies.
        key(GLFW.GLFW_KEY_V)
        assertFalse(client.messages.isEmpty())
        assertEquals("info.spell.need_runes", client.messages.last().string)
    }
}
