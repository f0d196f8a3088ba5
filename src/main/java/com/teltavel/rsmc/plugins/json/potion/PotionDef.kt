/*
 * Registers a potion effect under its id, built from the display name and scripts resolved with
 * the potions transformer. removeItem unregisters it by the same id, which serves as both registry
 * key and the effect's own id.
 */
package com.teltavel.rsmc.plugins.json.potion

import com.teltavel.rsmc.magic.potion.PotionEffect
import com.teltavel.rsmc.magic.potion.PotionEffects
import com.teltavel.rsmc.plugins.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ScriptDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.script.transform.ObjectTransformers

class PotionDef(val id: String,
                val displayName: String,
                val scripts: Array<ScriptDef>?): PluginDef {
    override fun addItem() {
        val scripts = scripts.resolve(ObjectTransformers.potions)
        val potion = PotionEffect(id, displayName, scripts)

        PotionEffects.addItem(id, potion)
    }

    override fun removeItem() {
        PotionEffects.removeItem(id)
    }
}
