/*
 * Builds a Shop from stocked items and scripts and registers it in EntityShops under a key of
 * entity type, profession and custom name. removeItem rebuilds the same key to unregister it. If
 * either registry lookup fails, neither method does anything.
 */
package com.teltavel.rsmc.plugins.json.shop

import com.teltavel.rsmc.plugins.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ScriptDef
import com.teltavel.rsmc.plugins.resolve
import com.teltavel.rsmc.script.transform.ObjectTransformers
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.Shop
import net.minecraftforge.registries.ForgeRegistries
import net.minecraft.util.ResourceLocation

class ShopDef(val entity: String?,
              val profession: String?,
              val customName: String?,
              val scripts: Array<ScriptDef>?,
              val stockedItems: Array<StockedItemDef>): PluginDef {
    override fun addItem() {
        val key = getKey() ?: return
        val scripts = scripts.resolve(ObjectTransformers.shops)
        // Each stocked item is paired with its slot, and items whose stack has func_190926_b()
        // true are skipped. toMap keeps the later entry when two defs share a slot.
        val items = stockedItems.mapNotNull {
            val item = it.getStockedItem()
            if (item.stack.func_190926_b()) return@mapNotNull null
            it.slot to item
        }.toMap()
        val shop = Shop(items, scripts)

        EntityShops.addItem(key, shop)
    }

    override fun removeItem() {
        val key = getKey() ?: return
        EntityShops.removeItem(key)
    }

    /**
     * A missing entity defaults to villager and a missing profession to none. customName may stay
     * null, so shops differing only by name get distinct keys. listOf gives a key that is compared
     * by content.
     */
    private fun getKey(): List<Any?>? {
        val entityType = ForgeRegistries.ENTITIES.getValue(ResourceLocation(entity ?: "villager")) ?: return null
        val profession = ForgeRegistries.PROFESSIONS.getValue(ResourceLocation(profession ?: "none")) ?: return null
        return listOf(entityType, profession, customName)
    }
}
