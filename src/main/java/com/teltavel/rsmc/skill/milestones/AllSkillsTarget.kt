/*
 * Celebrates an entity's skill reaching a given level while every skill in Skills.skills is at
 * least that level. The check runs against the skill passed in, and on a match it spawns a yellow,
 * magenta and cyan firework from Skills.makeFirework at the entity, plays a sound and sends a
 * translated message carrying the level.
 */
package com.teltavel.rsmc.skill.milestones

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills

import net.minecraft.entity.LivingEntity
import net.minecraft.entity.item.FireworkRocketEntity
import net.minecraft.util.SoundCategory
import net.minecraft.util.SoundEvents
import net.minecraft.util.text.TranslationTextComponent

class AllSkillsTarget(private val level: Int) : SkillMilestone {
    override fun attemptTrigger(entity: LivingEntity, skill: Skill) {
        val world = entity.field_70170_p
        // Returns without effect when world.field_72995_K is true, so the rocket, sound and
        // message happen only when it is false.
        if (world.field_72995_K) return
        val skillSet = entity.getRsmc().skills
        // With level 50 and skills at 50, 60 and 49, nothing fires; it fires once the third
        // reaches 50 and is the skill passed in.
        if (skill.currentLevel != level || !Skills.skills.all { skillSet.getSkill(it).currentLevel >= level }) return
        val posX = entity.field_70165_t
        val posY = entity.field_70163_u
        val posZ = entity.field_70161_v
        val milestoneRocket = Skills.makeFirework(
            0,
            1,
            2,
            1,
            Colors.COLOR_YELLOW,
            Colors.COLOR_MAGENTA,
            Colors.COLOR_CYAN
        )
        val rocketEntity = FireworkRocketEntity(world, posX, posY, posZ, milestoneRocket)
        world.func_217376_c(rocketEntity)

        // Pitch is 1 plus a random value in [0, 0.5), so it lies in [1.0, 1.5).
        world.func_184134_a(
            posX + 0.5,
            posY + 0.5,
            posZ + 0.5,
            SoundEvents.field_187802_ec,
            SoundCategory.PLAYERS,
            2f,
            1f + (world.field_73012_v.nextFloat() * 0.5f),
            false
        )

        entity.func_145747_a(TranslationTextComponent("info.milestone.all_skills", level))
    }
}
