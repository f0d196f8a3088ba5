/*
 * Base for fighting styles: holds the accuracy, power and defence modifiers, a translation key for
 * display, and links to neighbouring styles. Subclasses decide how experience is granted and may
 * change attack time.
 */
package com.teltavel.rsmc.skill.combat.fightingstyle

import com.teltavel.rsmc.skill.combat.combattype.CombatType
import net.minecraft.entity.LivingEntity
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent

abstract class FightingStyle(val name: String,
                             val accuracy: Double,
                             val power: Double,
                             val defense: Double,
                             private val getPrevious: () -> FightingStyle,
                             private val getNext: () -> FightingStyle) {

    val displayName: ITextComponent
        get() = TranslationTextComponent("fighting.$name")

    abstract fun handleExp(exp: Double, type: CombatType, entity: LivingEntity)

    /**
     * Only the sign of direction matters. The neighbour suppliers run on each call, so they can
     * point at styles created after this one.
     */
    fun cycle(direction: Int): FightingStyle {
        return when {
            direction < 0 -> getPrevious.invoke()
            direction > 0 -> getNext.invoke()
            else -> this
        }
    }

    /**
     * By default the attack time is left unchanged.
     */
    open fun getAttackTime(attackTime: Long): Long {
        return attackTime
    }
}
