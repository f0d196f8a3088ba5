/*
 * Registry of the five fighting styles, each created once and stored by name. Each style's
 * previous and next links are property references into this object, so cycle(1) walks the ring
 * accurate, aggressive, defensive, controlled, rapid and back to accurate, and cycle(-1) walks it
 * backward.
 */
package com.teltavel.rsmc.skill.combat.fightingstyle

import com.teltavel.rsmc.skill.combat.combattype.CombatType
import java.util.TreeMap

object FightingStyles {
    private val fightingStylesByName = TreeMap<String, FightingStyle>()
    val accurate: FightingStyle =
            register(FightingTargeted("accurate", 4.0, -2.0, -2.0, CombatType::accuracySkill, this::rapid, this::aggressive))
    val aggressive: FightingStyle =
            register(FightingTargeted("aggressive", -2.0, 4.0, -2.0, CombatType::powerSkill, this::accurate, this::defensive))
    val defensive: FightingStyle =
            register(FightingTargeted("defensive", -2.0, -2.0, 4.0, CombatType::defensiveSkill, this::aggressive, this::controlled))
    val controlled: FightingStyle =
            register(FightingControlled("controlled", 0.0, 0.0, 0.0, 1.0, this::defensive, this::rapid))
    val rapid: FightingStyle =
            register(FightingControlled("rapid", -2.0, -2.0, -2.0, 0.75, this::controlled, this::accurate))

    /**
     * The list comes out in the TreeMap's name order, not in cycling order: accurate, aggressive,
     * controlled, defensive, rapid.
     */
    val fightingStyles: List<FightingStyle>
        get() = fightingStylesByName.values.toList()

    fun getFightingStyle(name: String): FightingStyle {
        // An unknown name falls back to controlled.
        return fightingStylesByName[name] ?: controlled
    }

    private fun register(style: FightingStyle): FightingStyle {
        // Names must be unique, because the map is keyed by name.
        if (fightingStylesByName.containsKey(style.name)) throw IllegalArgumentException("${style.name} is already a registered fighting style")
        fightingStylesByName[style.name] = style
        return style
    }
}
