/*
 * Yields SkillData for a known skill name, with level defaulting to 0 and exp to 0.0; an unknown
 * or missing name gives null.
 */
package com.teltavel.rsmc.plugins.json.common

import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.Skills

class SkillDef(val skill: String?, val level: Int?, val exp: Double?){

    val skillData get() = skill?.let { Skills.getOrNull(it)?.let { SkillData(it, level ?: 0, exp ?: 0.0) } }

}
