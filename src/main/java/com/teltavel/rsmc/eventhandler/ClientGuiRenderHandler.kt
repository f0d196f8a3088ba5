/*
 * Draws a text panel in the top-left corner after the game overlay. It shows stamina, the last
 * experience gain while it is recent, and one line per tracked skill. Lines are stacked 10 pixels
 * apart from y = 2.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.Skills
import java.text.DecimalFormat
import net.minecraft.client.Minecraft
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

private const val EXP_MESSAGE_MILLIS = 3000
/**
 * Groups thousands and keeps at most one decimal, so 12345.67 shows as 12,345.7 in an English
 * locale.
 */
private val DECIMAL_FORMAT = DecimalFormat("#,###.#")

object ClientGuiRenderHandler {
    // Draws the stamina, the last XP gain (for a few seconds) and the tracked skills
    @SubscribeEvent
    fun onRenderOverlay(event: RenderGameOverlayEvent.Post) {
        // Draws only on the ALL pass, so the panel is drawn once per frame rather than once per
        // overlay element.
        if (event.type != RenderGameOverlayEvent.ElementType.ALL) return
        val mc = Minecraft.func_71410_x()
        val player = mc.field_71439_g ?: return
        val font = mc.field_71466_p
        val data = player.rsmc
        var y = 2f

        font.func_175063_a("Stamina: ${data.staminaPoints.toInt()}%", 2f, y, Colors.COLOR_WHITE)
        y += 10

        // The message shows for 3 seconds after its start time; an older one stays stored but is
        // skipped.
        data.skills.lastExpMessage?.takeIf { System.currentTimeMillis() - it.startTime < EXP_MESSAGE_MILLIS }?.let {
            font.func_175063_a("+${DECIMAL_FORMAT.format(it.exp)} ${it.skill.skillBase.displayName.func_150254_d()} XP", 2f, y, Colors.COLOR_GREEN)
            y += 10
        }

        for (base in Skills.skills.filter(data.skills::isTracked)) {
            val skill = data.skills.getSkill(base)
            font.func_175063_a("${base.displayName.func_150254_d()}: ${skill.currentLevel} (${DECIMAL_FORMAT.format(skill.expTilNextLevel)} XP left)", 2f, y, Colors.COLOR_WHITE)
            y += 10
        }
    }
}
