/*
 * Picks an element of a collection at random, with probability proportional to its itemWeight,
 * using the Random the caller supplies.
 */
package com.teltavel.rsmc.util

import java.util.Random

object WeightedObjects {
    fun <T : WeightedObject<*>> getTotalWeight(collection: Collection<T>): Float = collection.map { it.itemWeight }.sum()

    fun <T : WeightedObject<*>> getRandomItem(random: Random, collection: Collection<T>, totalWeight: Float): T? {
        require(totalWeight > 0) { "total weight must be greater than 0" }
        val list = collection.shuffled(random)
        // The draw is reduced by each weight in shuffled order until it reaches zero or below. For
        // example, weights 1 then 3 and a draw of 2.5 give 1.5, then -1.5, so the second item is
        // returned.
        var weight = random.nextFloat() * totalWeight
        for (item in list) {
            weight -= item.itemWeight
            if (weight <= 0) {
                return item
            }
        }
        return null
    }

    fun <T : WeightedObject<*>> getRandomItem(random: Random, collection: Collection<T>): T? {
        return getRandomItem(random, collection, getTotalWeight(collection))
    }
}
