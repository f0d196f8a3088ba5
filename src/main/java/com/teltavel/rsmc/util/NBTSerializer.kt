/*
 * Pairs a read function and a write function that convert between INBT tags and values.
 */
package com.teltavel.rsmc.util

import net.minecraft.nbt.INBT

internal class NBTSerializer(
        private val reader: (INBT) -> Any?,
        private val writer: (Any) -> INBT?
) {
    fun read(tag: INBT): Any? = reader.invoke(tag)
    fun write(value: Any): INBT? = writer.invoke(value)
}
