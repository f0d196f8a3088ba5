/*
 * Base for libraries that name entries in the rsmc namespace with preRegister and queue them, then
 * register every queued entry when onRegister receives the matching registry event.
 */
package com.teltavel.rsmc.library

import net.minecraft.util.ResourceLocation
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.registries.IForgeRegistryEntry

abstract class Library <T : IForgeRegistryEntry<T>> {
    private val unregisteredEntries = ArrayList<T>()

    /**
     * Returns the entry with its own subtype so the call can be chained.
     */
    fun <A : T> preRegister(entry: A, name : String): A {
        entry.setRegistryName(ResourceLocation("rsmc", name))
        unregisteredEntries.add(entry)

        return entry
    }

    fun onRegister(event : RegistryEvent.Register<T>) {
        val registry = event.registry
        for (element in unregisteredEntries) {
            registry.register(element)
        }
    }
}
