/*
 * Contract for skill guide entries: a required level, an optional notification, a tooltip and
 * client-only drawing, ordered by ascending level.
 */
package com.teltavel.rsmc.skill.guide

import com.teltavel.rsmc.screen.skills.guide.ScreenSkillGuide
import com.teltavel.rsmc.screen.tooltip.Tooltip

import net.minecraft.util.text.ITextComponent
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

interface Guide : Comparable<Guide> {

    val level: Int
    val notification: ITextComponent?
    val tooltip: Tooltip

    @OnlyIn(Dist.CLIENT)
    fun render(screen: ScreenSkillGuide, x: Int, y: Int)

    /**
     * Equal levels give 0, with no tie breaking.
     */
    override fun compareTo(other: Guide): Int = level.compareTo(other.level)
}
