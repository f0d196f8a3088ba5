/*
 * Keeps each entity's status effects as serialized entries in a compound under "statusEffects" in
 * its persistent data, keyed by effect name. applyStatusEffectToEntity adds an entry, tick
 * advances or expires every entry on each call, and the two lookup helpers read or drop one entry
 * by id. Every public method goes through getStatusEffects, which replaces a stored value that is
 * not a compound with an empty one.
 */
package com.teltavel.rsmc.statuseffects

import com.teltavel.rsmc.plugins.PluginDataManager
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripting.getWrapped
import net.minecraft.entity.Entity
import net.minecraft.nbt.CompoundNBT

object StatusEffects : PluginDataManager<String, StatusEffect>() {

    fun applyStatusEffectToEntity(instance: StatusEffectInstance, entity: Entity) {
        // An effect that refuses this entity is dropped before anything is stored or any callback
        // runs.
        if (!instance.effect.shouldEffectBeApplied(entity.getWrapped(), WorldWrapper(entity.field_70170_p))) return
        val nbt = CompoundNBT()
        instance.writeToNBT(nbt)

        getStatusEffects(entity).func_218657_a(instance.effect.name, nbt)
        instance.onEffectApplied(entity.getWrapped(), WorldWrapper(entity.field_70170_p))
        // Serialized again so state changed by onEffectApplied is captured in nbt.
        instance.writeToNBT(nbt)
    }

    fun tick(entity: Entity) {
        val effectList = getStatusEffects(entity)

        if (effectList.isEmpty) {
            return
        }

        val wrappedEntity = entity.getWrapped()
        val wrappedWorld = WorldWrapper(entity.field_70170_p)
        val elementsToRemove = ArrayList<String>()

        effectList.func_150296_c().forEach {
            val nbt = effectList.func_74775_l(it)
            val instance = StatusEffectInstance.readFromNBT(nbt)

            // Entries that fail to deserialize are discarded without any expiry callback.
            if (instance == null) {
                elementsToRemove.add(it)
            } else {
                if (!instance.isActive) {
                    elementsToRemove.add(it)
                    instance.onEffectExpired(wrappedEntity, wrappedWorld)
                } else {
                    instance.tick(wrappedEntity, wrappedWorld)
                    // Written back into the entry's tag after tick advances its state.
                    instance.writeToNBT(nbt)
                }
            }
        }

        // Removal waits until the key walk ends, so no entry is dropped while keys are still being
        // visited.
        elementsToRemove.forEach {
            effectList.func_82580_o(it)
        }

    }

    private fun getStatusEffects(entity: Entity): CompoundNBT {
        if(!entity.persistentData.func_74764_b("statusEffects")) {
            entity.persistentData.func_218657_a("statusEffects", CompoundNBT())
        }

        if(entity.persistentData.func_74781_a("statusEffects") !is CompoundNBT) {
            entity.persistentData.func_218657_a("statusEffects", CompoundNBT())
        }

        return entity.persistentData.func_74775_l("statusEffects");
    }

    fun getStatusEffectFromEntity(id: String, entity: Entity): StatusEffectInstance? {
        val effectList = getStatusEffects(entity)

        return StatusEffectInstance.readFromNBT(effectList.func_74775_l(id))
    }

    fun removeStatusEffectFromEntity(id: String, entity: Entity) {
        val effectList = getStatusEffects(entity)

        effectList.func_82580_o(id)
    }

}
