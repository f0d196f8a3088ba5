/*
 * Adapts a script object to SpellScript by invoking the script function with each hook's name and
 * passing its arguments through. The cast, update, expiry and post-combat hooks discard the return
 * value. The Boolean hooks fall back to true when the result is null or not a Boolean, which
 * matches the base defaults. As a result, only an explicit false from the script stops a cast or
 * an impact.
 */
package com.teltavel.rsmc.scripts.wrapped

import com.teltavel.rsmc.script.provider.InvocableScript
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripts.SpellScript

class WrappedSpellScript(private val scriptObject: InvocableScript) : SpellScript() {

    override fun shouldSpellBeCast(caster: EntityWrapper, world: WorldWrapper): Boolean {
        return scriptObject.invoke("shouldSpellBeCast", caster, world) as? Boolean ?: true
    }

    override fun onSpellCast(caster: EntityWrapper, world: WorldWrapper) {
        scriptObject.invoke("onSpellCast", caster, world)
    }

    override fun onProjectileUpdate(caster: EntityWrapper, spell: EntityWrapper, world: WorldWrapper) {
        scriptObject.invoke("onProjectileUpdate", caster, spell, world)
    }

    override fun onSpellExpired(caster: EntityWrapper, spell: EntityWrapper, world: WorldWrapper) {
        scriptObject.invoke("onSpellExpired", caster, spell, world)
    }

    override fun onImpactBlock(caster: EntityWrapper, spell: EntityWrapper, world: WorldWrapper, x: Int, y: Int, z: Int): Boolean {
        return scriptObject.invoke("onImpactBlock", caster, spell, world, x, y, z) as? Boolean ?: true
    }

    override fun onCombatEntity(caster: EntityWrapper, spell: EntityWrapper, target: EntityWrapper, world: WorldWrapper): Float {
        // Any Number is accepted because script numbers may arrive as Integer or Double. For
        // example, 5 becomes 5.0f and 2.5 becomes 2.5f. A null or non-numeric result gives 0.0f,
        // the base default.
        val r = scriptObject.invoke("onCombatEntity", caster, spell, target, world) as? Number
        return r?.toFloat() ?: 0.0f
    }

    override fun onCombatEntityPost(caster: EntityWrapper, spell: EntityWrapper, target: EntityWrapper, world: WorldWrapper, amount: Float) {
        scriptObject.invoke("onCombatEntityPost", caster, spell, target, world, amount)
    }

    override fun onImpactEntity(caster: EntityWrapper, spell: EntityWrapper, target: EntityWrapper, world: WorldWrapper): Boolean {
        return scriptObject.invoke("onImpactEntity", caster, spell, target, world) as? Boolean ?: true
    }

}
