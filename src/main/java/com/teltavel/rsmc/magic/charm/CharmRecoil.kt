/*
 * Hurts the attacker whenever the wearer takes positive damage. The returned amount scales with
 * the charm's power, and five charges are spent each time.
 */
package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.event.CombatDamageEvent
import com.teltavel.rsmc.item.ItemJewelry
import net.minecraft.util.DamageSource
import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.Item
import net.minecraft.item.ItemStack

class CharmRecoil(override val name: String, override val preferredGem: GemItemKit, override val preferredItem: Item, override val itemIcon: ItemStack) : CharmBase {
    // Part of the damage the wearer takes is dealt back to the attacker
    override fun onDamage(charm: Charm, source: ItemStack, event: CombatDamageEvent) {
        val victim = event.entityLiving
        // Zero or negative damage sends nothing back and spends nothing.
        if (!victim.wears(source) || event.amount <= 0f) return
        // Sends back 10% times 1 + power, using a status_effect damage source; 20 damage at power
        // 1 sends 4 back.
        event.attacker.func_70097_a(DamageSource("status_effect"), event.amount * 0.1f * (1 + charm.getPower(source)).toFloat())
        ItemJewelry.useCharges(source, 5, victim)
    }
}
