package com.teltavel.rsmc.skill

import com.teltavel.rsmc.skill.guide.SkillGuide
import com.teltavel.rsmc.skill.guide.SkillOverviewGuide
import net.minecraft.entity.LivingEntity
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent

/**
 * A skill type; [name] is its id in packets, registry names and translation keys
 */
open class SkillBase(
    val name: String,
    /** base and trim colour (skill capes, level-up rockets) */
    val colors: Pair<Int, Int>,
    /** column and row on the skills screen */
    val coordinates: Pair<Int, Int>,
    /** sort key of worn stats */
    val statIndex: Int
) {
    val displayName: ITextComponent
        get() = TranslationTextComponent("skill.$name")

    val skillIcon = ResourceLocation("rsmc", "textures/gui/skills/$name.png")

    val skillGuide = SkillGuide()

    init {
        skillGuide.addGuide(SkillOverviewGuide(this, "guide.$name.overview"))
    }

    /**
     * Called whenever this skill gains experience or has its level set
     */
    open fun onLevelChange(previous: Int, current: Int, entity: LivingEntity) {
    }
}
