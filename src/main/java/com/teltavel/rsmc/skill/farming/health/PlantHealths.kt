/*
 * Holds the four plant health states, each registered by name in a private map when the object
 * initializes. Lookups by name fall back to healthy.
 */
package com.teltavel.rsmc.skill.farming.health

object PlantHealths {

    /* Available healths */
    private val healths = HashMap<String, PlantHealth>()
    /**
     * The map is declared above these calls because Kotlin runs property initializers in
     * declaration order, and simpleHealth needs the map to exist.
     */
    val healthy = simpleHealth("healthy")
    val diseased = simpleHealth("diseased")
    val dead = simpleHealth("dead")
    val conditions = simpleHealth("conditions")

    fun get(name: String): PlantHealth {
        // An unknown or misspelled name silently yields healthy instead of failing.
        return healths[name] ?: healthy
    }

    private fun simpleHealth(name: String): PlantHealth {
        // Registering the same name twice throws, so names stay unique keys.
        if (healths.containsKey(name))
            throw IllegalArgumentException("$name is already a registered PlantHealth")
        // Translation keys are derived from the name, for example "dead" gives
        // info.plant.owner_dead and info.plant.subscriber_dead.
        val health = SimplePlantHealth(name, "info.plant.owner_$name", "info.plant.subscriber_$name")
        healths[name] = health
        return health
    }
}
