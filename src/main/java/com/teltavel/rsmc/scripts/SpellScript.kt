/*
 * Base hooks for a spell's lifecycle: a cast check and a cast event, update and expiry events for
 * the spell entity, block and entity impact checks, and a combat value followed by a post-combat
 * event that receives an amount. A subclass that overrides nothing allows casting and every impact
 * and returns 0.0f from the combat hook.
 */
package com.teltavel.rsmc.scripts

import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.WorldWrapper

open class SpellScript {

    open fun shouldSpellBeCast(caster: EntityWrapper, world: WorldWrapper): Boolean {
        return true
    }

    open fun onSpellCast(caster: EntityWrapper, world: WorldWrapper) {}

    open fun onProjectileUpdate(caster: EntityWrapper, spell: EntityWrapper, world: WorldWrapper) {}

    open fun onSpellExpired(caster: EntityWrapper, spell: EntityWrapper, world: WorldWrapper) {}

    open fun onImpactBlock(caster: EntityWrapper, spell: EntityWrapper, world: WorldWrapper, x: Int, y: Int, z: Int): Boolean {
        return true
    }

    open fun onCombatEntity(caster: EntityWrapper, spell: EntityWrapper, target: EntityWrapper, world: WorldWrapper): Float {
        return 0.0f
    }

    open fun onCombatEntityPost(caster: EntityWrapper, spell: EntityWrapper, target: EntityWrapper, world: WorldWrapper, amount: Float) {}

    open fun onImpactEntity(caster: EntityWrapper, spell: EntityWrapper, target: EntityWrapper, world: WorldWrapper): Boolean {
        return true
    }
}
