/*
 * Builds and caches shop inventories for living entities, keyed first by the world's field_72995_K
 * flag and then by entity id. findMatchingShop returns the cached inventory or creates one from
 * the matching Shop, restoring contents saved in the entity's "shopInventory" tag. saveInventories
 * writes each cached inventory back into that tag.
 */
package com.teltavel.rsmc.trading

import com.teltavel.rsmc.container.inventory.InventoryShop
import com.teltavel.rsmc.container.inventory.read
import com.teltavel.rsmc.container.inventory.write
import com.teltavel.rsmc.plugins.PluginDataManager
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.merchant.villager.VillagerEntity
import net.minecraft.entity.merchant.villager.VillagerProfession
import net.minecraft.nbt.CompoundNBT
import net.minecraft.world.World

object EntityShops: PluginDataManager<List<Any?>, Shop>() {
    private val inventories = HashMap<Boolean, HashMap<Int, InventoryShop>>()

    fun saveInventories(world: World) {
        val worldInventories = inventories[world.field_72995_K] ?: return

        for((entityId, inventory) in worldInventories) {
            // Cached ids whose entity cannot be found in this world are skipped.
            val entity = world.func_73045_a(entityId) ?: continue
            val nbt = CompoundNBT()

            inventory.write(nbt)
            entity.persistentData.func_218657_a("shopInventory", nbt)
        }
    }

    private fun getShop(entity: LivingEntity): Shop? {
        val entityType = entity.func_200600_R()

        // Entities that aren't villagers use VillagerProfession.field_221151_a as their profession
        // key.
        val villagerProfession = (entity as? VillagerEntity)
            ?.func_213700_eh()
            ?.func_221130_b() ?: VillagerProfession.field_221151_a

        val customName = entity.func_200201_e()?.func_150254_d()

        // Match on type, profession and custom name first; on a miss, retry with a null name, so
        // an unnamed entry also covers named entities of the same type and profession.
        return getItem(listOf(entityType, villagerProfession, customName)) ?: getItem(
            listOf(
                entityType,
                villagerProfession,
                null
            )
        )
    }

    fun findMatchingShop(entity: LivingEntity): InventoryShop? {
        val id = entity.func_145782_y()
        val worldInventories = inventories.getOrPut(entity.field_70170_p.field_72995_K) {HashMap()}
        val currentInventory = worldInventories[id]

        if (currentInventory != null) {
            return currentInventory
        }

        // With no shop, null is returned and nothing is cached, so the lookup repeats on the next
        // call.
        val shop = getShop(entity) ?: return null

        val ret = InventoryShop(shop)

        if(entity.persistentData.func_74764_b("shopInventory")) {
            val inventoryTag = entity.persistentData.func_74775_l("shopInventory")
            ret.read(inventoryTag)
        }

        worldInventories[id] = ret;

        return ret
    }

}
