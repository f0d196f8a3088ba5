/*
 * Lowers the chance that an attack of one combat type lands on the entity wearing this charm, and
 * spends one charge each time it applies.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.event.HitChanceEvent
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmDefense(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack, private val type: CombatType) : CharmBase {
    // Attacks of the charm's combat type hit the wearer less often
    override fun onHitChance(charm: Charm, source: ItemStack, event: HitChanceEvent) {
        // Skips events of other combat types, and events whose entityLiving, rather than the
        // attacker, is not wearing this stack.
        if (event.type != type || !event.entityLiving.wears(source)) return
        // Scales the chance by 1 - power / 4, so at power 1 a chance of 0.8 becomes 0.6.
        event.hitChance *= 1 - charm.getPower(source) / 4
        ItemJewelry.useCharges(source, 1, event.entityLiving)
    }
}
