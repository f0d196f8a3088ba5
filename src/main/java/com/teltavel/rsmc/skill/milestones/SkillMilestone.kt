/*
 * Contract for a check run against an entity and one of its skills.
 */
package com.teltavel.rsmc.skill.milestones

import com.teltavel.rsmc.skill.Skill

import net.minecraft.entity.LivingEntity

interface SkillMilestone {
    fun attemptTrigger(entity : LivingEntity, skill: Skill)
}
