/*
 * Registers the mod's client key bindings and routes each key input event to the handler of the
 * first binding that reports a press. The object's initializer fills the list, so the list is
 * complete before onSetupClient or onKeyPress reads it. Handlers open a screen, send packets to
 * the server, or both; the spell and PvP keys also act on the client first.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.magic.spell.MagicUtils
import com.teltavel.rsmc.packets.CastSpellMessage
import com.teltavel.rsmc.packets.OpenEquipmentMessage
import com.teltavel.rsmc.packets.OpenSpellBookMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.TogglePVPMessage
import com.teltavel.rsmc.screen.skills.ScreenSkills
import net.minecraft.client.Minecraft
import net.minecraft.client.settings.KeyBinding
import net.minecraft.client.gui.screen.Screen
import net.minecraft.util.Hand
import net.minecraft.util.text.TranslationTextComponent
import net.minecraftforge.client.event.InputEvent.KeyInputEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.client.registry.ClientRegistry
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent
import org.lwjgl.glfw.GLFW

object KeyEventHandler {
    /**
     * Only keyBinding adds to this list, during init. The list order decides which handler runs in
     * onKeyPress when more than one binding reports a press.
     */
    private val keyBindings = arrayListOf<RSMCKeyBinding>()

    init {
        keyBinding("key.skills", GLFW.GLFW_KEY_R) {
            val mc = Minecraft.func_71410_x()
            val player = mc.field_71439_g!!
            mc.func_147108_a(ScreenSkills(player))
        }
        keyBinding("key.spell", GLFW.GLFW_KEY_V) {
            // Shift+V asks the server to open the spell book. Plain V casts the bound spell with
            // the main hand on the client, then sends CastSpellMessage so the server casts too.
            if (Screen.hasShiftDown()) {
                RSMCPacketHandler.sendToServer(OpenSpellBookMessage())
            } else {
                MagicUtils.castSpell(Minecraft.func_71410_x().field_71439_g!!, Minecraft.func_71410_x().field_71439_g!!.getRsmc().boundSpell, Hand.MAIN_HAND)
                RSMCPacketHandler.sendToServer(CastSpellMessage())
            }
        }
        keyBinding("key.equipment", GLFW.GLFW_KEY_G) {
            RSMCPacketHandler.sendToServer(OpenEquipmentMessage())
        }
        keyBinding("key.pvp", GLFW.GLFW_KEY_P) {
            val player = Minecraft.func_71410_x().field_71439_g!!
            val rsmc = player.getRsmc()
            // While PvP is on and the stored "lastPVP" value is still later than the current
            // millis, the toggle is refused with a message. Turning PvP on is never blocked.
            if (rsmc.pvpFlag && player.persistentData.func_74763_f("lastPVP") > System.currentTimeMillis()) {
                player.func_145747_a(TranslationTextComponent("info.combat.pvp_recent"))
                return@keyBinding
            }
            rsmc.pvpFlag = !rsmc.pvpFlag
            val translationKey = if (rsmc.pvpFlag) "info.combat.pvp_enabled" else "info.combat.pvp_disabled"
            player.func_145747_a(TranslationTextComponent(translationKey))
            RSMCPacketHandler.sendToServer(TogglePVPMessage(rsmc.pvpFlag))
        }
    }

    private class RSMCKeyBinding(desc: String, keyCode: Int, category: String, val onPress: (event: KeyInputEvent) -> Unit) :
            KeyBinding(desc, keyCode, category)

    fun onSetupClient(event: FMLClientSetupEvent) {
        keyBindings.forEach { ClientRegistry.registerKeyBinding(it) }
    }

    @SubscribeEvent
    fun onKeyPress(event: KeyInputEvent) {
        // At most one handler runs per event: the first binding in list order whose press check
        // returns true.
        keyBindings.find { it.func_151468_f() }?.onPress?.invoke(event)
    }

    private fun keyBinding(desc: String, keyCode: Int, onPress: (event: KeyInputEvent) -> Unit) {
        keyBindings.add(RSMCKeyBinding(desc, keyCode, "key.categories.rsmc", onPress))
    }
}
