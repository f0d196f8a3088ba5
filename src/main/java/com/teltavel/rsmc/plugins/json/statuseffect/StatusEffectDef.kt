/*
 * Builds a StatusEffect from a plugin definition and registers it with StatusEffects under its
 * name; removeItem drops whatever is registered under that same name.
 */
package com.teltavel.rsmc.plugins.json.statuseffect

import com.teltavel.rsmc.plugins.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ScriptDef
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.script.transform.ObjectTransformers
import com.teltavel.rsmc.statuseffects.StatusEffect
import com.teltavel.rsmc.statuseffects.StatusEffects

class StatusEffectDef(val name : String, val colors : Array<WeightedColorDef>?, val scripts : Array<ScriptDef>?) :
    PluginDef {

    override fun addItem() {
        // Scripts are resolved with the status-effect transformers, and colors with the plain
        // resolve, before the effect is built.
        val scriptList = scripts.resolve(ObjectTransformers.statusEffects)
        val effect = StatusEffect(name, colors.resolve(), scriptList)
        StatusEffects.addItem(name, effect)
    }

    override fun removeItem() {
        StatusEffects.removeItem(name)
    }
}
