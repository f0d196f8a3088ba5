/*
 * Keeps an entity's RSMCData as a compound under "rsmc" in its persistent data.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.mobvariant.MobVariants
import net.minecraft.entity.LivingEntity
import net.minecraft.nbt.CompoundNBT

internal data class EntityKey(val entity: LivingEntity): DataKey {
    override fun loadData(): RSMCData {
        val tag = entity.persistentData
        // With no "rsmc" entry, the data comes from MobVariants.getVariant rather than a blank
        // RSMCData.
        if (!tag.func_74764_b("rsmc"))
            return MobVariants.getVariant(entity)

        val ret = RSMCData()
        ret.readFromNBT(tag.func_74775_l("rsmc"))
        return ret
    }

    override fun saveData(nbt: CompoundNBT) {
        entity.persistentData.func_218657_a("rsmc", nbt)
    }
}
