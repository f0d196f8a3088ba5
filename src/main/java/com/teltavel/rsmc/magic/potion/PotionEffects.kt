/*
 * One shared PluginDataManager object parameterised with String and PotionEffect.
 */
package com.teltavel.rsmc.magic.potion

import com.teltavel.rsmc.plugins.PluginDataManager

object PotionEffects : PluginDataManager<String, PotionEffect>()
