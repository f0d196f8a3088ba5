/*
 * Converts plain Kotlin primitive values and strings to and from NBT tags stored under a name in a
 * compound tag. Both write and read walk the same ordered serializer list. Each entry pairs a
 * tag-to-value reader with a value-to-tag writer, and each yields null when the type does not
 * match.
 */
package com.teltavel.rsmc.util

import net.minecraft.nbt.ByteNBT
import net.minecraft.nbt.CompoundNBT
import net.minecraft.nbt.DoubleNBT
import net.minecraft.nbt.FloatNBT
import net.minecraft.nbt.INBT
import net.minecraft.nbt.IntNBT
import net.minecraft.nbt.LongNBT
import net.minecraft.nbt.ShortNBT
import net.minecraft.nbt.StringNBT

internal object Serializers {
    // Tried in order; the first serializer that accepts the value or tag type wins.
    private val serializers = arrayListOf(
        NBTSerializer({ (it as? IntNBT)?.func_150287_d() }, { (it as? Int)?.let(::IntNBT) }),
        NBTSerializer({ (it as? ByteNBT)?.func_150290_f() }, { (it as? Byte)?.let(::ByteNBT) }),
        NBTSerializer({ (it as? ShortNBT)?.func_150289_e() }, { (it as? Short)?.let(::ShortNBT) }),
        NBTSerializer({ (it as? LongNBT)?.func_150291_c() }, { (it as? Long)?.let(::LongNBT) }),
        NBTSerializer({ (it as? FloatNBT)?.func_150288_h() }, { (it as? Float)?.let(::FloatNBT) }),
        NBTSerializer({ (it as? DoubleNBT)?.func_150286_g() }, { (it as? Double)?.let(::DoubleNBT) }),
        NBTSerializer({ (it as? StringNBT)?.func_150285_a_() }, { (it as? String)?.let(::StringNBT) }),
    )

    fun write(nbt: CompoundNBT, name: String, value: Any?) {
        // Null values and values of any type without a serializer are skipped, leaving the
        // compound unchanged; for example, a Boolean writes nothing.
        value ?: return
        for (ser in serializers) {
            ser.write(value)?.let {
                nbt.func_218657_a(name, it)
                break
            }
        }
    }

    fun read(nbt: CompoundNBT, name: String): Any? {
        // If the lookup yields null, read returns null; it also returns null when none of the
        // readers accepts the tag.
        val v = nbt.func_74781_a(name) ?: return null
        for (ser in serializers) {
            ser.read(v)?.let {
                return it
            }
        }
        return null
    }
}
