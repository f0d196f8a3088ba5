/*
 * Holds a fixed registry of milestone checks and runs every one of them for a given entity and
 * skill.
 */
package com.teltavel.rsmc.skill.milestones

import com.teltavel.rsmc.skill.Skill

import net.minecraft.entity.LivingEntity

object SkillMilestones {
    /**
     * Checks run in list order, so when a skill reaching 50 also completes all skills at 50, the
     * level rocket and message come before the all-skills ones.
     */
    private val milestones: ArrayList<SkillMilestone> = arrayListOf(
        LevelMilestone(10),
        LevelMilestone(50),
        LevelMilestone(100),
        LevelMilestone(150),
        LevelMilestone(200),
        TotalLevelMilestone(50),
        TotalLevelMilestone(100),
        TotalLevelMilestone(250),
        TotalLevelMilestone(500),
        TotalLevelMilestone(1000),
        TotalLevelMilestone(2000),
        TotalLevelMilestone(5000),
        AllSkillsTarget(25),
        AllSkillsTarget(50),
        AllSkillsTarget(75),
        AllSkillsTarget(100),
        AllSkillsTarget(150),
        AllSkillsTarget(200)
    )

    fun triggerMilestones(entity: LivingEntity, skill: Skill) {
        milestones.forEach { it.attemptTrigger(entity, skill) }
    }
}
