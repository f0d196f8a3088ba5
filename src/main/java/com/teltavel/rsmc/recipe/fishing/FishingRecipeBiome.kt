/*
 * Fishing recipe that matches when the held tool's item, the block at the position and the biome
 * there all fit fixed settings, with the biome test supplied as a predicate. Both the access check
 * and the completion step go to the same SkillRequirements instance.
 */
package com.teltavel.rsmc.recipe.fishing

import com.teltavel.rsmc.skill.SkillRequirements
import net.minecraft.block.Block
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import net.minecraft.world.biome.Biome

class FishingRecipeBiome(private val fishingTool: Item,
                         private val source: Block,
                         private val requirements: SkillRequirements,
                         private val result: Array<ItemStack>,
                         private val biomeCheck: (Biome) -> Boolean) : FishingRecipe {

    override fun canPlayerAccess(player: PlayerEntity): Boolean {
        return requirements.canAccess(player)
    }

    /**
     * All three checks must pass, and the block and biome are only read once the tool has matched.
     */
    override fun matches(world: World, pos: BlockPos, tool: ItemStack): Boolean {
        if (tool.item == fishingTool) {
            val state = world.getBlockState(pos)
            if (state.block == source) {
                val biome = world.getBiome(pos)
                if (biomeCheck(biome)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns new copies each call, so callers can change the stacks without altering this
     * recipe's stored result.
     */
    override fun getResult(): Array<ItemStack> = Array(result.size) { result[it].copy() }

    override fun onRecipeCompleted(player: PlayerEntity) {
        requirements.applyAll(player)
    }
}
