/*
 * Raises the chance that the wearer's attacks of one combat type land, and spends one charge of
 * the attacker's stack each time.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.event.HitChanceEvent
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmHitAccuracy(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack, private val type: CombatType) : CharmBase {
    // The wearer's attacks of the charm's combat type hit more often
    override fun onHitChance(charm: Charm, source: ItemStack, event: HitChanceEvent) {
        // Here the attacker, not the target, must be wearing the stack.
        if (event.type != type || !event.attacker.wears(source)) return
        // Closes a quarter of the gap to 1 at power 1: a chance of 0.6 becomes 0.6 + 0.4 / 4 =
        // 0.7.
        event.hitChance += (1 - event.hitChance) * charm.getPower(source) / 4
        ItemJewelry.useCharges(source, 1, event.attacker)
    }
}
