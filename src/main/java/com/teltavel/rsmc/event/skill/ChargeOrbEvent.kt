package com.teltavel.rsmc.event.skill

import com.teltavel.rsmc.event.RSMCEntityEvent
import net.minecraft.entity.LivingEntity

/**
 * Triggers when a player charges an orb.
 *
 * @param otherRunes The number of non-cosmic runes required
 * @param cosmicRunes The number of cosmic runes required
 * @param cooldown The cooldown to set
 */
class ChargeOrbEvent(
    entity: LivingEntity,
    var chargedOrb: Int,
    var otherRunes: Int,
    var cosmicRunes: Int,
    var cooldown: Long,
) : RSMCEntityEvent(entity) {

    /**
     * Cancelable; listeners may also rewrite chargedOrb, both rune counts and cooldown.
     */
    override fun isCancelable(): Boolean {
        return true
    }
}
