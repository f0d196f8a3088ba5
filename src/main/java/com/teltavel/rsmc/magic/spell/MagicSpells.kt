/*
 * Singleton PluginDataManager holding MagicSpell values under String keys.
 */
package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.plugins.PluginDataManager

object MagicSpells: PluginDataManager<String, MagicSpell>() {
}
