/*
 * Keeps a fixed, ordered registry of compost boosters, one per compost block from ItemLibrary,
 * built once when the object is first used. Callers pass a world position to findMatchingBooster
 * and get back the first booster whose block check succeeds, or null.
 */
package com.teltavel.rsmc.skill.farming.boosters

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World

object PlantBoosters {
    /**
     * Only the init block adds to this list, so its order is the order that findMatchingBooster
     * searches.
     */
    private val boosters: MutableList<PlantBooster> = mutableListOf()

    init {
        // Positional arguments are growthBonus then diseaseBonus, so this entry has 0.95 for both.
        boosters.add(
            PlantBoosterCompost(
                ItemLibrary.block_compost_normal,
                0.95,
                0.95
            )
        )

        // Named arguments set one value and leave the other at the 1.0 default; here growth stays
        // 1.0 and disease becomes 0.75.
        boosters.add(
            PlantBoosterCompost(
                ItemLibrary.block_compost_super,
                diseaseBonus = 0.75
            )
        )

        boosters.add(
            PlantBoosterCompost(
                ItemLibrary.block_compost_swift,
                growthBonus = 0.9
            )
        )

        boosters.add(
            PlantBoosterCompost(
                ItemLibrary.block_compost_potent,
                diseaseBonus = 0.5
            )
        )

        boosters.add(
            PlantBoosterCompost(
                ItemLibrary.block_compost_rapid,
                growthBonus = 0.8
            )
        )

        // Growth is 1.2, above the default of 1.0, and disease is 0.0.
        boosters.add(
            PlantBoosterCompost(
                ItemLibrary.block_compost_immune,
                1.2,
                0.0
            )
        )

        boosters.add(
            PlantBoosterCompost(
                ItemLibrary.block_compost_mega,
                0.6,
                1.5
            )
        )

        boosters.add(
            PlantBoosterCompost(
                ItemLibrary.block_compost_ultra,
                0.8,
                0.5
            )
        )
    }

    /**
     * Scans in insertion order and returns on the first match, so an earlier entry wins if two
     * boosters share a block. Returns null when no entry matches.
     */
    fun findMatchingBooster(world: World, pos: BlockPos): PlantBooster? {
        for (booster in boosters) {
            if (booster.matches(world, pos)) {
                return booster
            }
        }
        return null
    }
}
