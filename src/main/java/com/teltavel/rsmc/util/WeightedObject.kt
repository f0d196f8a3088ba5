package com.teltavel.rsmc.util

/**
 * An object with a weight, picked by [WeightedObjects.getRandomItem]
 */
class WeightedObject<T>(val itemWeight: Float, val theObject: T)
