/*
 * Wraps CharmBase.onBonesCovered as a four-argument function value. Anything that expects a
 * BuryBonesEvent handler of this shape can take this singleton.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.BuryBonesEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerBuryBonesPreClosure : (CharmBase, Charm, ItemStack, BuryBonesEvent) -> Unit {
    /**
     * The target method's name differs from this object's name. This call is the only place that
     * ties BuryBonesEvent to onBonesCovered.
     */
    override fun invoke(charmBase: CharmBase, charm: Charm, stack: ItemStack, event: BuryBonesEvent) {
        charmBase.onBonesCovered(charm, stack, event)
    }
}
