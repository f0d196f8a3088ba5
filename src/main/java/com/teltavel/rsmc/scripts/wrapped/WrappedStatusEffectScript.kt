/*
 * Adapts a script object to StatusEffectScript by calling the script function that has each hook's
 * name, with the same arguments. The apply check treats a null or non-Boolean result as true, so
 * only an explicit false from the script makes it fail. The applied, tick and expired events
 * ignore whatever the script returns.
 */
package com.teltavel.rsmc.scripts.wrapped

import com.teltavel.rsmc.script.provider.InvocableScript
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripts.StatusEffectScript
import com.teltavel.rsmc.statuseffects.StatusEffectInstance

class WrappedStatusEffectScript(private val scriptObject: InvocableScript) : StatusEffectScript() {

    override fun shouldEffectByApplied(target: EntityWrapper, world: WorldWrapper): Boolean {
        return scriptObject.invoke("shouldEffectByApplied", target, world) as? Boolean ?: true
    }

    override fun onEffectApplied(target: EntityWrapper, effect: StatusEffectInstance, world: WorldWrapper) {
        scriptObject.invoke("onEffectApplied", target, effect, world)
    }

    override fun tick(target: EntityWrapper, effect: StatusEffectInstance, world: WorldWrapper) {
        scriptObject.invoke("tick", target, effect, world)
    }

    override fun onEffectExpired(target: EntityWrapper, effect: StatusEffectInstance, world: WorldWrapper) {
        scriptObject.invoke("onEffectExpired", target, effect, world)
    }
}
