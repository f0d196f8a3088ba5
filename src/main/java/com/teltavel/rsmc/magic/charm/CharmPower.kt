/*
 * Raises the damage the wearer deals with attacks of one combat type, and spends one charge of the
 * attacker's stack per boosted hit.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.event.CombatDamageEvent
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmPower(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack, private val type: CombatType) : CharmBase {
    // The wearer's attacks of the charm's combat type deal more damage
    override fun onDamage(charm: Charm, source: ItemStack, event: CombatDamageEvent) {
        if (event.type != type || !event.attacker.wears(source)) return
        // Multiplies by 1 + power / 4, so 8 damage at power 1 becomes 10.
        event.amount = event.amount * (1 + charm.getPower(source) / 4).toFloat()
        ItemJewelry.useCharges(source, 1, event.attacker)
    }
}
