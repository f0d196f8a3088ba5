/*
 * Holds one Skill per SkillBase, created on first lookup, including lookups made by combatLevel. A
 * separate set marks tracked skills. Saving writes only skills created so far, while loading looks
 * up, and so creates, every registered skill.
 */
package com.teltavel.rsmc.skill

import net.minecraft.nbt.CompoundNBT

/**
 * One [Skill] for each [SkillBase] of an entity
 */
class SkillSet {
    private val skills = HashMap<SkillBase, Skill>()
    private val tracked = HashSet<SkillBase>()

    /**
     * The last experience gain, shown on the client's HUD
     */
    var lastExpMessage: SkillMessage? = null

    fun getSkill(skillBase: SkillBase): Skill = skills.getOrPut(skillBase) { Skill(skillBase) }

    operator fun get(skillBase: SkillBase): Skill = getSkill(skillBase)

    fun isTracked(skillBase: SkillBase) = skillBase in tracked

    fun toggleTracked(skillBase: SkillBase) {
        // remove returns false when the skill was absent, so one call flips it either way.
        if (!tracked.remove(skillBase)) tracked.add(skillBase)
    }

    /**
     * (1.3 * best offence pair + average of the three defensive skills + constitution + prayer / 2) / 4
     */
    val combatLevel: Int
        get() {
            fun level(base: SkillBase) = getSkill(base).currentLevel
            val offence = maxOf(
                level(Skills.ATTACK) + level(Skills.STRENGTH),
                level(Skills.RANGED) + level(Skills.SIGHT),
                level(Skills.MAGIC) + level(Skills.WILL)
            )
            val defence = (level(Skills.DEFENCE) + level(Skills.EVASION) + level(Skills.WARDING)) / 3.0
            // prayer / 2 is integer division, so prayer 7 adds 3; with every level 10, (20 * 1.3 +
            // 10 + 10 + 5) / 4 = 12.75, truncated to 12.
            return ((offence * 1.3 + defence + level(Skills.CONSTITUTION) + level(Skills.PRAYER) / 2) / 4).toInt()
        }

    fun writeToNBT(nbt: CompoundNBT) {
        for ((base, skill) in skills) {
            nbt.func_218657_a(base.name, CompoundNBT().also(skill::writeToNBT))
        }
    }

    fun readFromNBT(nbt: CompoundNBT) {
        for (base in Skills.skills) {
            getSkill(base).readFromNBT(nbt.func_74775_l(base.name))
        }
    }
}
