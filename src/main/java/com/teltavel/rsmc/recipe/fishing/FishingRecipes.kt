/*
 * Registry that builds one fishing recipe and one skill-guide entry for each fish kit in
 * ItemLibrary when the object is first used, and answers which recipes fit a tool at a position.
 * Each kit's biome list and invert flag choose a pair of translation key and predicate. The recipe
 * keeps the predicate, while the guide shows the key formatted with the kit's location name.
 * Recipes are kept in registration order.
 */
package com.teltavel.rsmc.recipe.fishing

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.FishingGuide
import net.minecraft.block.Block
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World
import net.minecraft.world.biome.Biome

object FishingRecipes {

    private val recipes = ArrayList<FishingRecipe>()

    /**
     * Each helper pairs a guide translation key with a biome predicate. For example,
     * notInBiomeList of a single biome yields the not_available key and a check that is true for
     * every other biome.
     */
    fun inBiomeList(biomes: Array<Biome>) = "guide.fishing.available" to { biome: Biome -> biomes.contains(biome) }
    fun notInBiomeList(biomes: Array<Biome>) = "guide.fishing.not_available" to { biome: Biome -> !biomes.contains(biome) }

    init {
        for (fish in ItemLibrary.fishKits) {
            val biomes = fish.biomesList.second
            val type = if (fish.invertBiomeCheck) notInBiomeList(biomes) else inBiomeList(biomes)
            addBiomeRecipe(
                    fish.tool,
                    fish.source,
                    fish.biomesList.first,
                    fish.level,
                    fish.experience,
                    fish.raw.getStack(),
                    type.first,
                    type.second
            )
        }
    }

    fun findMatchingRecipes(world: World, pos: BlockPos, tool: ItemStack): List<FishingRecipe> {
        // Returns every match in registration order, or an empty list when none fit.
        return recipes.filter { it.matches(world, pos, tool) }
    }

    private fun addBiomeRecipe(item: Item, source: Block, location: String, level: Int, exp: Double, result: ItemStack,
                               type: String, biomeChecker: (Biome) -> Boolean) {
        val recipe = FishingRecipeBiome(item, source, SkillRequirements().require(Skills.FISHING, level, exp), arrayOf(result), biomeChecker)
        recipes.add(recipe)
        addGuide(item, result, level, TranslationTextComponent(type, location), source)
    }

    private fun addGuide(item: Item, result: ItemStack, level: Int, text: ITextComponent, source: Block) {
        val guide = FishingGuide(item, result, level, text, TranslationTextComponent(source.translationKey))
        Skills.FISHING.skillGuide.addGuide(guide, "guide.fishing.category.catches")
    }
}
