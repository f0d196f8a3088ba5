package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.combat.addItemStats
import com.teltavel.rsmc.skill.combat.addWeaponDetails
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.itemstat.StaticItemStats
import com.teltavel.rsmc.skill.combat.weapondetail.StaticWeaponDetails
import net.minecraft.item.Item

abstract class ItemKit(val name: String, val weight: Float) {
    val materialName: String get() = name

    open fun postInit() {}

    abstract fun mapValues()

    /** The worn pieces and the [shield] defend with [type]'s defending skills, rising with the tier; the shield goes in the off hand */
    protected fun addArmorStats(type: CombatType, tierValue: Double, shield: Item, vararg worn: Item) {
        shield.addWeaponDetails(StaticWeaponDetails(false, 2400L))
        val value = (tierValue * 5).toInt()
        val stats = StaticItemStats().apply { set(type.defensiveSkill, value); set(type.protectiveSkill, value) }
        (worn.toList() + shield).forEach { it.addItemStats(stats) }
    }
}
