/*
 * Keeps registered mob variants grouped by entity type and picks one by weight for a mob. The
 * entity overload stores the chosen variant's name in the mob's persistent data, and getDrops
 * later reads that name back to roll the variant's drop tables, so the variant must be picked
 * before drops are asked for. addVariant and removeVariant, called from each variant's plugin
 * hooks, are the only writers of the shared map.
 */
package com.teltavel.rsmc.mobvariant

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.plugins.PluginDataManager
import com.teltavel.rsmc.util.WeightedObject
import com.teltavel.rsmc.util.WeightedObjects
import java.util.HashMap
import java.util.Random
import net.minecraft.entity.EntityType
import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack

object MobVariants : PluginDataManager<String, MobVariant>() {

    /**
     * Each list holds one weighted entry per addVariant call, so adding the same variant twice
     * gives it two entries; a type with no variants has no key.
     */
    private val variantsByEntityType: MutableMap<EntityType<out LivingEntity>, MutableList<WeightedObject<MobVariant>>> = HashMap()

    fun getVariant(entity: LivingEntity): RSMCData {
        val type = entity.func_200600_R() as EntityType<out LivingEntity>
        // Seeded by entity id so the same entity always rolls the same variant
        val random = Random(entity.func_145782_y().toLong())
        // With no variant registered for the type, nothing is written to persistent data and a
        // default RSMCData comes back.
        getRandomVariant(type, random)?.let { variant ->
            entity.persistentData.func_74778_a("mobVariant", variant.name)
            return RSMCData(skills = variant.getSkillSet())
        }
        return RSMCData()
    }

    /**
     * Same weighted pick, but this overload records nothing on any entity.
     */
    fun getVariant(entityType: EntityType<out LivingEntity>, random: Random): RSMCData {
        getRandomVariant(entityType, random)?.let { variant ->
            return RSMCData(skills = variant.getSkillSet())
        }
        return RSMCData()
    }

    private fun getRandomVariant(entityType: EntityType<out LivingEntity>, random: Random): MobVariant? {
        val list = variantsByEntityType[entityType] ?: return null

        return WeightedObjects.getRandomItem(random, list)?.theObject
    }

    /**
     * Reads back the name stored by getVariant(entity); if no variant is found for it, or it has
     * no drops, the result is empty. Drop names with no matching table are skipped and all found
     * tables' drops are concatenated.
     */
    fun getDrops(entity: LivingEntity, random: Random): Collection<ItemStack> {
        val variantName = entity.persistentData.func_74779_i("mobVariant")

        return this.getItem(variantName)?.drops?.let { drops ->
            drops.mapNotNull (DropTables::getItem).flatMap { dropTable ->
                dropTable.getDrops(random)
            }
        } ?: emptyList()
    }

    fun addVariant(variant: MobVariant) {
        variantsByEntityType.getOrPut(variant.entityType) {ArrayList()}.add(WeightedObject(variant.weight, variant))
    }

    fun removeVariant(variant: MobVariant) {
        // Removes by identity; returning null from computeIfPresent deletes the key once the list
        // is empty.
        variantsByEntityType.computeIfPresent(variant.entityType) { _, list -> list.apply { removeIf { it.theObject === variant } }.takeIf { it.isNotEmpty() } }
    }
}
