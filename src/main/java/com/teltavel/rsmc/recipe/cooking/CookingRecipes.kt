/*
 * Builds, during object initialisation, a lookup from an item to the cooking recipe whose first
 * input is that item. Every registration also adds a cooking guide entry under a category key. The
 * registry holds eight vanilla recipes plus one for each fish kit. Finally it registers a value
 * mapper that links each recipe's inputs to its outputs.
 */
package com.teltavel.rsmc.recipe.cooking

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.CookingGuide
import com.teltavel.rsmc.util.ItemValueMappers
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.item.Items

@Suppress("SameParameterValue")
object CookingRecipes {
	private val recipes = HashMap<Item, CookingRecipe>()

	/**
	 * Wraps the single input in an array so both overloads share one registration path.
	 */
	private fun addRecipe(category: String, level: Int, experience: Double, noBurn: Int,
						  input: ItemStack, vararg outputs: ItemStack) {
		addRecipe(category, level, experience, noBurn, arrayOf(input), *outputs)
	}

	private fun addRecipe(category: String, level: Int, experience: Double, noBurn: Int,
						  inputs: Array<ItemStack>, vararg outputs: ItemStack) {
		require(inputs.isNotEmpty())
		val recipe = CookingRecipe(
				SkillRequirements().require(Skills.COOKING, level, experience), noBurn,
				inputs, arrayOf(*outputs))
		// Only the first input's item is the key, so a later recipe with the same first item
		// replaces the earlier map entry, while the guide call still runs for both.
		recipes[inputs.first().func_77973_b()] = recipe

		Skills.COOKING.skillGuide.addGuide(CookingGuide(recipe), "guide.cooking.category.$category")
	}

	/**
	 * Returns null when no recipe has this item as its first input.
	 */
	fun getRecipe(item: Item) = recipes[item]

	init {
		//Vanilla items
		addRecipe("vanilla", 0, 12.5, 35, ItemStack(Items.field_151147_al), ItemStack(Items.field_151157_am))
		addRecipe("vanilla", 0, 12.5, 35, ItemStack(Items.field_151082_bd), ItemStack(Items.field_151083_be))
		addRecipe("vanilla", 0, 12.5, 35, ItemStack(Items.field_151076_bf), ItemStack(Items.field_151077_bg))
		addRecipe("vanilla", 0, 12.5, 35, ItemStack(Items.field_196087_aX), ItemStack(Items.field_196104_bb))
		addRecipe("vanilla", 0, 12.5, 35, ItemStack(Items.field_179558_bo), ItemStack(Items.field_179559_bp))
		addRecipe("vanilla", 0, 12.5, 35, ItemStack(Items.field_196086_aW), ItemStack(Items.field_196102_ba))
		addRecipe("vanilla", 0, 12.5, 35, ItemStack(Items.field_179561_bm), ItemStack(Items.field_179557_bn))
		addRecipe("vanilla", 0, 12.5, 35, ItemStack(Items.field_151174_bG), ItemStack(Items.field_151168_bH))

		// Fish experience is scaled by 1.25, so a kit giving 10 experience yields 12.5 here.
		for (fish in ItemLibrary.fishKits)
			addRecipe(
					"fish",
					fish.level,
					fish.experience * 1.25,
					fish.noBurn,
					fish.raw.getStack(),
					fish.cooked.getStack()
			)
		// The lambda reads the recipe map each time it runs, not when it is registered.
		ItemValueMappers.addMapper {
			recipes.values.forEach {
				ItemValueMappers.doRecipeMapping(it.inputs, it.outputs)
			}
		}
	}
}
