/*
 * Base hooks around a status effect on a target: an apply check plus applied, tick and expired
 * events. The check defaults to true and each event hook does nothing.
 */
package com.teltavel.rsmc.scripts

import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.statuseffects.StatusEffectInstance

open class StatusEffectScript {

    open fun shouldEffectByApplied(target: EntityWrapper, world: WorldWrapper) : Boolean {
        return true
    }

    open fun onEffectApplied(target: EntityWrapper, effect: StatusEffectInstance, world: WorldWrapper) {}

    open fun tick(target: EntityWrapper, effect: StatusEffectInstance, world: WorldWrapper) {}

    open fun onEffectExpired(target: EntityWrapper, effect: StatusEffectInstance, world: WorldWrapper) {}
}
