/*
 * Holds one plugin file's optional arrays of definitions and applies addItem or removeItem to
 * every entry through one shared traversal. Loading and removal therefore visit the same
 * definitions in the same fixed order.
 */
package com.teltavel.rsmc.plugins.json

import com.teltavel.rsmc.plugins.json.drop.DropTableDef
import com.teltavel.rsmc.plugins.json.mob.MobVariantDef
import com.teltavel.rsmc.plugins.json.pickpocket.PickpocketDef
import com.teltavel.rsmc.plugins.json.pickpocket.PickpocketTableDef
import com.teltavel.rsmc.plugins.json.potion.IngredientDef
import com.teltavel.rsmc.plugins.json.potion.PotionDef
import com.teltavel.rsmc.plugins.json.shop.ShopDef
import com.teltavel.rsmc.plugins.json.spell.SpellDef
import com.teltavel.rsmc.plugins.json.statuseffect.StatusEffectDef

class PluginFileDef(
    val effects: Array<StatusEffectDef>?,
    val ingredients: Array<IngredientDef>?,
    val pickpockets: Array<PickpocketDef>?,
    val pickpocketTables: Array<PickpocketTableDef>?,
    val potions: Array<PotionDef>?,
    val shops: Array<ShopDef>?,
    val spells: Array<SpellDef>?,
    val tables: Array<DropTableDef>?,
    val variants: Array<MobVariantDef>?
) {
    fun load() = call { it.addItem() }

    fun remove() = call { it.removeItem() }

    /**
     * Null arrays are skipped. The visit order is set here, not by constructor order: pickpocket
     * tables run before pickpockets and potions before ingredients, for removal as well as
     * loading.
     */
    private inline fun call(callback: (PluginDef) -> Unit) {
        effects?.forEach(callback)
        pickpocketTables?.forEach(callback)
        pickpockets?.forEach(callback)
        potions?.forEach(callback)
        ingredients?.forEach(callback)
        shops?.forEach(callback)
        spells?.forEach(callback)
        tables?.forEach(callback)
        variants?.forEach(callback)
    }
}
