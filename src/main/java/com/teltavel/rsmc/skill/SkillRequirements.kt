package com.teltavel.rsmc.skill

import net.minecraft.entity.LivingEntity
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TextFormatting
import net.minecraft.util.text.TranslationTextComponent

/**
 * A list of [SkillData]: all must be met, and each gives its experience on completion
 */
class SkillRequirements {
    private val requirements = ArrayList<SkillData>()

    fun require(data: SkillData): SkillRequirements {
        requirements.add(data)
        return this
    }

    fun require(skillBase: SkillBase, level: Int, experience: Double = 0.0) = require(SkillData(skillBase, level, experience))

    fun require(skillBase: SkillBase, experience: Double) = require(SkillData(skillBase, 0, experience))

    fun canAccess(entity: LivingEntity) = requirements.all { it.canAccess(entity) }

    fun applyAll(entity: LivingEntity, times: Int = 1) {
        requirements.forEach { it.onComplete(entity, times) }
    }

    fun getFailedRequirement(entity: LivingEntity): SkillData? = requirements.firstOrNull { !it.canAccess(entity) }

    fun getRequirement(skillBase: SkillBase): SkillData? = requirements.firstOrNull { it.skillBase == skillBase }

    /**
     * One tooltip line per requirement, green when met and red when not
     */
    fun getTextComponents(entity: LivingEntity): List<ITextComponent> = requirements.map {
        TranslationTextComponent("tooltip.skill.requirement", it.skillBase.displayName, it.level)
            .func_211708_a(if (it.canAccess(entity)) TextFormatting.GREEN else TextFormatting.RED)
    }

    /**
     * The highest required level, 0 without requirements
     */
    val level: Int
        get() = requirements.maxOfOrNull { it.level } ?: 0

    fun use(block: (SkillData) -> Unit) = requirements.forEach(block)
}
