/*
 * Base hooks for potion behaviour, each called with the potion's effect instance and the entity
 * involved. Every default returns null, so a subclass overrides only the hooks it needs, and
 * callers must handle a null result or description.
 */
package com.teltavel.rsmc.scripts

import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripts.wrapped.PotionUseResult

abstract class PotionScript {

    open fun onConsume(instance: PotionEffectInstance, consumer: EntityWrapper, world: WorldWrapper): PotionUseResult? {
        return null
    }

    open fun onUse(instance: PotionEffectInstance, consumer: EntityWrapper, world: WorldWrapper, x: Int, y: Int, z: Int): PotionUseResult? {
        return null
    }

    open fun getDescription(instance: PotionEffectInstance, consumer: EntityWrapper): String? {
        return null
    }
}
