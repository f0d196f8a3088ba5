/*
 * Converts string-keyed maps to and from CompoundNBT entries and hands each value to Serializers.
 * putMap and getMap nest the whole map under one key as a child compound.
 */
package com.teltavel.rsmc.util

import net.minecraft.nbt.CompoundNBT

private inline fun <T> Map<String, T>.write(nbt: CompoundNBT, writer: (CompoundNBT, String, T) -> Unit) {
    for ((key, value) in this) {
        writer.invoke(nbt, key, value);
    }
}

private inline fun <T> MutableMap<String, T>.read(nbt: CompoundNBT, reader: (CompoundNBT, String) -> T) {
    // Every key in the compound becomes a map entry and overwrites any existing entry with the
    // same key.
    for (key in nbt.func_150296_c()) {
        this.put(key, reader.invoke(nbt, key));
    }
}

fun Map<String, Any?>.writeToNBT(nbt: CompoundNBT) {
    this.write(nbt, CompoundNBT::putGeneric);
}

fun MutableMap<String, Any?>.readFromNBT(nbt: CompoundNBT) {
    this.read(nbt, CompoundNBT::getGeneric);
}

fun CompoundNBT.putMap(key: String, map: Map<String, Any?>) {
    val tag = CompoundNBT();
    map.writeToNBT(tag);
    this.func_218657_a(key, tag);
}

fun CompoundNBT.getMap(key: String): Map<String, Any?> {
    val ret = HashMap<String, Any?>();
    val nbt = this.func_74775_l(key);
    ret.readFromNBT(nbt);
    return ret;
}

private fun CompoundNBT.putGeneric(name: String, value: Any?) {
    // Null values are skipped, so after a round trip they come back as absent keys rather than
    // null entries.
    if (value == null)
        return;
    Serializers.write(this, name, value);
}

private fun CompoundNBT.getGeneric(name: String): Any? = Serializers.read(this, name);
