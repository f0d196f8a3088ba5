/*
 * Describes a skill requirement and reward: canAccess checks the entity's effective level, boost
 * included, against level, and onComplete grants times * experience through Skill.addXP unless
 * field_72995_K is true.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.data.getRsmc
import net.minecraft.entity.LivingEntity
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent

data class SkillData(val skillBase: SkillBase, val level: Int, val experience: Double) {

    fun canAccess(entity: LivingEntity): Boolean {
        val level = entity.getRsmc().skills.getSkill(skillBase).effectiveLevel
        return level >= this.level
    }

    fun onComplete(entity: LivingEntity, times: Int = 1) {
        if(entity.field_70170_p.field_72995_K) return
        entity.getRsmc().skills.getSkill(skillBase).addXP(times * experience, entity)
    }

    val failureText: ITextComponent @JvmName("failureText") get() = getFailureText()

    fun getFailureText(): ITextComponent {
        return TranslationTextComponent("info.skill.failed_requirement", skillBase.displayName, level)
    }
}
