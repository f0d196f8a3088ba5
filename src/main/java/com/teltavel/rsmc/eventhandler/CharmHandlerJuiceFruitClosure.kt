/*
 * Exposes CharmBase.onFruitJuiced as a function value, so JuiceFruitEvent dispatch can pass this
 * singleton where a handler is expected.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.event.skill.JuiceFruitEvent
import com.teltavel.rsmc.magic.charm.Charm
import com.teltavel.rsmc.magic.charm.CharmBase
import net.minecraft.item.ItemStack

internal object CharmHandlerJuiceFruitClosure : (CharmBase, Charm, ItemStack, JuiceFruitEvent) -> Unit {
    /**
     * The method only forwards the call. It checks nothing and changes nothing, and passes the
     * arguments in their given order.
     */
    override fun invoke(charmBase: CharmBase, charm: Charm, stack: ItemStack, event: JuiceFruitEvent) {
        charmBase.onFruitJuiced(charm, stack, event)
    }
}
