/*
 * Records one experience gain for a skill and the millisecond time it was created.
 */
package com.teltavel.rsmc.skill

class SkillMessage(val skill: Skill, val exp:Double) {
    val startTime = System.currentTimeMillis()
}
