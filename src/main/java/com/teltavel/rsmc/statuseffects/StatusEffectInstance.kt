/*
 * Carries the per-target state of a status effect: its age in ticks, an active flag, and a
 * name-keyed data map that scripts read and write through this instance. Lifecycle calls are
 * forwarded to the shared effect along with this instance. The state is saved to NBT and restored
 * from it under matching keys.
 */
package com.teltavel.rsmc.statuseffects

import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.StatusEffectParticlesMessage
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.util.putMap
import com.teltavel.rsmc.util.readFromNBT
import net.minecraft.nbt.CompoundNBT
import net.minecraftforge.fml.network.PacketDistributor
import java.util.HashMap

class StatusEffectInstance(val effect: StatusEffect, val spacing: Int) {
    private val data = HashMap<String, Any?>()
    var currentAge = 0
    var isActive = true

    fun getData(name: String) = data[name]
    fun setData(name: String, value: Any?) {
        data[name] = value
    }
    fun setDataValues(values: Map<String, Any?>) {
        data.putAll(values)
    }

    fun onEffectApplied(target: EntityWrapper, world: WorldWrapper) {
        effect.onEffectApplied(target, this, world)
    }

    fun tick(target: EntityWrapper, world: WorldWrapper) {
        // Only the server sends this, and only to clients tracking the entity; it goes out on
        // every tick regardless of spacing.
        if(!target.entity.world.isRemote){
            RSMCPacketHandler.send(PacketDistributor.TRACKING_ENTITY.with { target.entity }, StatusEffectParticlesMessage(target.entity.entityId, effect.name))
        }
        // Script ticks run when the age is a multiple of spacing: with spacing 20, they run at
        // ages 0, 20 and 40. Spacing must not be zero, or the % throws.
        if (currentAge % spacing == 0) {
            effect.tick(target, this, world)
        }
        currentAge++
    }

    fun onEffectExpired(target: EntityWrapper, world: WorldWrapper) {
        effect.onEffectExpired(target, this, world)
    }

    fun writeToNBT(nbt: CompoundNBT) {
        nbt.putString("id", effect.name)
        nbt.putInt("spacing", spacing)
        nbt.putInt("currentAge", currentAge)
        nbt.putBoolean("isActive", isActive)
        nbt.putMap("data", data)
    }

    companion object {
        fun readFromNBT(nbt: CompoundNBT): StatusEffectInstance? {
            // An id with no registered effect yields null instead of an instance.
            val effect = StatusEffects.getItem(nbt.getString("id")) ?: return null
            val spacing = nbt.getInt("spacing")
            val ret = StatusEffectInstance(effect, spacing)
            ret.isActive = nbt.getBoolean("isActive")
            ret.currentAge = nbt.getInt("currentAge")
            readFromNBT(ret.data, nbt.getCompound("data"))
            return ret
        }
    }

}
