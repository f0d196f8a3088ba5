/*
 * Registry of combat types keyed by name, filled with melee, ranged and magic when the object is
 * first loaded.
 */
package com.teltavel.rsmc.skill.combat.combattype

import com.teltavel.rsmc.skill.Skills

object CombatTypes {
    /**
     * Declared before the three types so the map exists when their initializers call register.
     */
    private val combatTypeByName = HashMap<String, CombatType>()

    val melee = register(CombatType("melee", Skills.ATTACK, Skills.STRENGTH, Skills.DEFENCE, Skills.WARDING, 0.4))
    val ranged = register(CombatType("ranged", Skills.RANGED, Skills.SIGHT, Skills.EVASION, Skills.DEFENCE, 0.4))
    val magic = register(CombatTypeMagic("magic", Skills.MAGIC, Skills.WILL, Skills.WARDING, Skills.EVASION, 0.4))

    val combatTypes: List<CombatType>
        get() = combatTypeByName.values.toList()

    fun getCombatType(name: String): CombatType? {
        return combatTypeByName[name]
    }

    private fun register(type: CombatType): CombatType {
        // Duplicate names are rejected so that a lookup by name finds exactly one type.
        if (combatTypeByName.containsKey(type.name)) throw IllegalArgumentException("${type.name} is already in use")
        combatTypeByName[type.name] = type
        return type
    }
}
