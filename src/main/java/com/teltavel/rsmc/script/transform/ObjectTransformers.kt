/*
 * Holds one shared ScriptDelegator for each of four script domains. Each delegator first tries a
 * class-based lookup. If that yields null, it fetches a script from the JS object provider and
 * passes it to the matching Wrapped constructor, which produces the domain type.
 */
package com.teltavel.rsmc.script.transform

import com.teltavel.rsmc.scripts.PotionScript
import com.teltavel.rsmc.scripts.ShopScript
import com.teltavel.rsmc.scripts.SpellScript
import com.teltavel.rsmc.scripts.StatusEffectScript
import com.teltavel.rsmc.scripts.wrapped.WrappedPotionScript
import com.teltavel.rsmc.scripts.wrapped.WrappedShopScript
import com.teltavel.rsmc.scripts.wrapped.WrappedSpellScript
import com.teltavel.rsmc.scripts.wrapped.WrappedStatusEffectScript

object ObjectTransformers {
    val spells: ScriptDelegator<SpellScript> = ScriptDelegator(::WrappedSpellScript)
    val shops: ScriptDelegator<ShopScript> = ScriptDelegator(::WrappedShopScript)
    val statusEffects: ScriptDelegator<StatusEffectScript> = ScriptDelegator(::WrappedStatusEffectScript)
    val potions: ScriptDelegator<PotionScript> = ScriptDelegator(::WrappedPotionScript)
}
