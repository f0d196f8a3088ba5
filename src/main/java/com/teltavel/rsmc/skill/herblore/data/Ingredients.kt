/*
 * Singleton PluginDataManager mapping items to PotionIngredient entries.
 */
package com.teltavel.rsmc.skill.herblore.data

import com.teltavel.rsmc.plugins.PluginDataManager
import net.minecraft.item.Item

object Ingredients : PluginDataManager<Item, PotionIngredient>()
