/*
 * Resolves a parsed pickpocket definition into a Pickpocket and registers it in Pickpockets under
 * a key of entity type, profession and custom name. The item pool is gathered from
 * PickpocketTables by name during addItem, so those tables must be registered first, and any name
 * not found is dropped silently. If the entity or the profession cannot be resolved, both addItem
 * and removeItem do nothing.
 */
package com.teltavel.rsmc.plugins.json.pickpocket

import com.teltavel.rsmc.plugins.json.PluginDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.json.common.SkillDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.thieving.Pickpocket
import com.teltavel.rsmc.skill.thieving.PickpocketTables
import com.teltavel.rsmc.skill.thieving.Pickpockets
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.StringTextComponent
import net.minecraftforge.registries.ForgeRegistries

class PickpocketDef(
    val entity: String,
    val profession: String?,
    val customName: String?,
    val notificationName: String,
    val icon: ItemStackDef,
    val baseChance: Double,
    val failureMessage: String?,
    val successMessage: String?,
    val requirements: Array<SkillDef>?,
    val tables: Array<String>
) : PluginDef {
    override fun addItem() {
        val key = getKey() ?: return
        val icon = icon.itemStack
        // Items from several tables are joined in table order, so an item listed in two tables
        // appears twice.
        val items = this.tables.mapNotNull { PickpocketTables.getItem(it) }.flatMap { it.items }
        val req = SkillRequirements()
        requirements
            ?.mapNotNull { it.skillData }
            ?.forEach {
                req.require(it)
            }
        val failure = failureMessage?.let { StringTextComponent(it) }
        val success = successMessage?.let { StringTextComponent(it) }

        Pickpockets.addItem(
            key,
            Pickpocket(
                req,
                icon,
                notificationName,
                baseChance,
                failure,
                success,
                items
            )
        )
    }

    override fun removeItem() {
        val key = getKey() ?: return

        Pickpockets.removeItem(key)
    }

    /**
     * A null profession is looked up as the id none. The returned list compares by its elements,
     * so definitions with the same entity, profession and customName address the same entry.
     */
    private fun getKey(): List<Any?>? {
        val entityType = ForgeRegistries.ENTITIES.getValue(ResourceLocation(entity))
            ?: return null

        val profession = ForgeRegistries.PROFESSIONS.getValue(ResourceLocation(profession ?: "none"))
            ?: return null

        return listOf(entityType, profession, customName)
    }
}
