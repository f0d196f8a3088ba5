/*
 * Registry of kits keyed by material name, kept in registration order, with lookup, iteration and
 * random picks.
 */
package com.teltavel.rsmc.library.kit

import java.util.Random

class KitSystem<K : ItemKit> : Iterable<K> {
    private val kits = LinkedHashMap<String, K>()

    fun register(kit: K) {
        // A second kit with the same name throws IllegalArgumentException instead of replacing the
        // first.
        require(!kits.containsKey(kit.materialName)) { "${kit.materialName} is already a registered kit" }
        kits[kit.materialName] = kit
    }

    operator fun get(materialName: String): K? = kits[materialName]

    /**
     * Throws on an empty registry, because nextInt(0) fails.
     */
    fun getRandom(rand: Random): K = kits.values.elementAt(rand.nextInt(kits.size))

    fun getWeightedRandom(rand: Random): K? {
        // Each kit's chance is its weight over the total; for example, weights 1.0 and 0.5 give
        // 2/3 and 1/3.
        var roll = rand.nextFloat() * kits.values.sumOf { it.weight.toDouble() }
        for (kit in kits.values) {
            roll -= kit.weight
            if (roll < 0) return kit
        }
        // Reached when rounding leaves roll at or above zero, or when every weight is zero; an
        // empty registry gives null.
        return kits.values.lastOrNull()
    }

    override fun iterator(): Iterator<K> = kits.values.iterator()
}
