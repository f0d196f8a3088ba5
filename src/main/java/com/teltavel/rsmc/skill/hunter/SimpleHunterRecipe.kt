/*
 * Implements HunterRecipe from fixed constructor data: a SkillRequirements gate, a list of
 * accepted biomes, a catch-chance range and a set of reward stacks. canEntityAccess and onComplete
 * both go through the same requirements object, matches checks the world at a position, and
 * calculateCatchChance scales between the two chances by the entity's hunter skill.
 */
package com.teltavel.rsmc.skill.hunter

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.InventoryUtils

import net.minecraft.entity.LivingEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import net.minecraft.world.biome.Biome
import kotlin.math.min

class SimpleHunterRecipe(
    private val requirements: SkillRequirements,
    private val baseChance: Double,
    private val highChance: Double,
    private val biomes: Array<Biome>,
    private val outputs: Array<ItemStack>
) : HunterRecipe {
    override fun canEntityAccess(entity: LivingEntity): Boolean {
        return requirements.canAccess(entity)
    }

    override fun matches(world: World, pos: BlockPos): Boolean {
        // Array.contains compares with equals, so the value func_180494_b gives for pos must match
        // one stored biome; an empty biomes array never matches.
        return biomes.contains(world.func_180494_b(pos))
    }

    override fun onComplete(player: PlayerEntity) {
        // Requirements are applied before any reward is given; each output is then passed through
        // func_77946_l and added with the true flag, in array order.
        requirements.applyAll(player)
        outputs.forEach {
            val stack = it.func_77946_l()
            InventoryUtils.addPlayerItem(player, stack, true)
        }
    }

    override fun calculateCatchChance(entity: LivingEntity): Double {
        val skill = entity.getRsmc().skills.getSkill(Skills.HUNTER)
        val difference = highChance - baseChance
        // Scales from the base chance up to the high chance as hunter effectiveness reaches 2
        val modifier = min(1.0, skill.effectiveness / 2.0)
        return baseChance + (difference * modifier)
    }
}
