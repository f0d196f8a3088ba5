package com.teltavel.rsmc.screen.skills

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.screen.skills.guide.ScreenSkillGuide
import com.teltavel.rsmc.skill.SkillsHost.fresh
import com.teltavel.rsmc.skill.SkillsHost.host
import com.teltavel.rsmc.skill.SkillsHost.mc
import com.teltavel.rsmc.skill.SkillsHost.press
import com.teltavel.rsmc.skill.Skills
import net.minecraft.util.text.TranslationTextComponent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW

class ScreenSkillsTest {
    @Test
    fun rOpensTheSkillsWithLevelsAndTooltipsAClickOpensTheGuideAndARightClickTracks() {
        val p = fresh()
        val client = host.clientPlayer.rsmc.skills
        client[Skills.MINING].setCurrentLevel(37)
        press(GLFW.GLFW_KEY_R)
        val screen = mc.field_71462_r as ScreenSkills
        // Mining's box is column 2, row 0 of the 122 x 213 window centred in 427 x 240
        val (x, y) = (427 - 122) / 2 + 8 + 2 * 36 + 8 to (240 - 213) / 2 + 18 + 8
        TranslationTextComponent.TRANSLATIONS["tooltip.skill.current_level"] = "%s level %s"
        mc.field_71466_p.drawn.clear()
        screen.render(x, y, 0f)
        TranslationTextComponent.TRANSLATIONS.remove("tooltip.skill.current_level")
        val drawn = mc.field_71466_p.drawn.map { it.text }
        assertTrue(drawn.count { it == "37" } >= 2) // effective and real level
        assertTrue(drawn.any { it.endsWith("skill.mining level 37") })

        val tracked = client.isTracked(Skills.MINING)
        val trackedOnServer = p.rsmc.skills.isTracked(Skills.MINING)
        assertTrue(screen.mouseClicked(x.toDouble(), y.toDouble(), 1))
        assertEquals(!tracked, client.isTracked(Skills.MINING))
        assertEquals(!trackedOnServer, p.rsmc.skills.isTracked(Skills.MINING))

        assertTrue(screen.mouseClicked(x.toDouble(), y.toDouble(), 0))
        assertSame(Skills.MINING, (mc.field_71462_r as ScreenSkillGuide).skill.skillBase)
        mc.func_147108_a(null)
    }
}
