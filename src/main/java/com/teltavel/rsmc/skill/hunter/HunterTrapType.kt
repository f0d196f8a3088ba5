/*
 * Lists the hunter trap types with their level and fail-chance settings; DEADFALL is the only one.
 */
package com.teltavel.rsmc.skill.hunter

enum class HunterTrapType(
        val trapLevel: Int,
        val baseFailChance: Double,
        val lowFailLevel: Int,
        val lowFailChance: Double
) {
    DEADFALL(0, 0.25, 70, 0.05)
}
