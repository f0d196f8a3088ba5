/*
 * Holds every smelter recipe in a single registry filled once when the object initializes.
 * Per-item cook times are stored first, because recipes added without an explicit cook time read
 * them at registration time. Each recipe is added both to the list searched by findMatchingRecipe
 * and as a guide entry in the skill guide of its required skill. Jewelry recipes are built for
 * every metal and gem pair, with level and experience derived from both. A value mapper is also
 * registered that walks all recipes to relate their inputs to their outputs.
 */
package com.teltavel.rsmc.recipe.smelter

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.util.ItemValueMappers
import net.minecraft.block.Blocks
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import kotlin.math.pow
import kotlin.math.sqrt

object SmeltingRecipeManager {
    /**
     * Cook ticks per single unit of an item; an item with no entry counts as 0.
     */
    private val cookCounters = HashMap<Item, Int>()

    /**
     * Overwrites any earlier value, so the last call for an item wins.
     */
    fun setItemCookNumber(item: Item, time: Int) {
        cookCounters[item] = time
    }

    fun getItemCookAmount(item: Item): Int {
        return cookCounters[item] ?: 0
    }

    /**
     * Sums the per-unit cook amount times the stack count. For example, an item set to 100 with a
     * count of 2, plus an unregistered item, gives 200. The result is raised to at least 1, so
     * inputs with no registered times still take 1 tick.
     */
    fun calculateCookTime(input: Array<ItemStack>): Int {
        return input.sumBy {
            val cookAmount = getItemCookAmount(it.func_77973_b())
            cookAmount * it.func_190916_E()
        }.coerceAtLeast(1)
    }

    /**
     * Same sum as the array overload, for any iterable of stacks.
     */
    fun calculateCookTime(input: Iterable<ItemStack>): Int {
        return input.sumBy {
            val cookAmount = getItemCookAmount(it.func_77973_b())
            cookAmount * it.func_190916_E()
        }.coerceAtLeast(1)
    }

    /**
     * The default cookTime is computed from the cook-time map at the moment of the call. A recipe
     * registered before its items have times is fixed at whatever sum existed then. The guide
     * entry shows only the first output stack.
     */
    private fun addShapelessRecipe(category: String, requirement: SkillData, input: Array<ItemStack>, output: Array<ItemStack>, cookTime: Int = calculateCookTime(input), successRate: Double = 1.0) {
        val skillRequirement = SkillRequirements().require(requirement)
        val recipe = SmeltingShapelessRecipe(skillRequirement, input, output, cookTime, successRate)
        recipes.add(recipe)

        requirement.skillBase.skillGuide.addGuide(RecipeGuide(recipe, "guide.recipe.smelter.shapeless", requirement.level, output.first()), category)
    }

    /**
     * Declared above the init block, so it is already initialized when init adds recipes; moving
     * it below init would leave it unset during registration.
     */
    private val recipes = arrayListOf<ISmeltingRecipe>()

    /**
     * Returns the first recipe in registration order that the player may use and that matches the
     * inventory, so earlier recipes take precedence when several match.
     */
    fun findMatchingRecipe(player: PlayerEntity, inventory: IInventory): ISmeltingRecipe? {
        return recipes.find { it.canPlayerAccess(player) && it.matches(inventory) }
    }

    init {
        // Must run before the addShapelessRecipe calls below that rely on the default cook time.
        for (ore in ItemLibrary.oreKits) {
            setItemCookNumber(ore.item, ore.smeltingTicks)
        }

        addShapelessRecipe("Smelting", SkillData(Skills.SMITHING, 0, 6.25), arrayOf(getStack(ItemLibrary.kit_ore_copper.item), getStack(ItemLibrary.kit_ore_tin.item)), arrayOf(getStack(ItemLibrary.kit_bronze.bar)))
        addShapelessRecipe("Smelting", SkillData(Skills.SMITHING, 15, 12.5), arrayOf(getStack(ItemLibrary.kit_ore_iron.item)), arrayOf(getStack(ItemLibrary.kit_iron.bar)), successRate = .5)
        addShapelessRecipe("Smelting", SkillData(Skills.SMITHING, 20, 14.0), arrayOf(getStack(ItemLibrary.kit_ore_silver.item)), arrayOf(getStack(ItemLibrary.kit_silver.bar)))
        addShapelessRecipe("Smelting", SkillData(Skills.SMITHING, 30, 17.5), arrayOf(getStack(ItemLibrary.kit_ore_iron.item), stack(ItemLibrary.kit_ore_coal.item, 2)), arrayOf(getStack(ItemLibrary.kit_steel.bar)))
        addShapelessRecipe("Smelting", SkillData(Skills.SMITHING, 34, 21.25), arrayOf(getStack(ItemLibrary.kit_steel.bar), getStack(ItemLibrary.kit_ore_coal.item)), arrayOf(getStack(ItemLibrary.kit_black.bar)), successRate = .25)
        addShapelessRecipe("Smelting", SkillData(Skills.SMITHING, 40, 22.5), arrayOf(getStack(ItemLibrary.kit_ore_gold.item)), arrayOf(getStack(ItemLibrary.kit_gold.bar)))
        addShapelessRecipe("Smelting", SkillData(Skills.SMITHING, 60, 30.0), arrayOf(getStack(ItemLibrary.kit_ore_mithril.item), stack(ItemLibrary.kit_ore_coal.item, 4)), arrayOf(getStack(ItemLibrary.kit_mithril.bar)))
        addShapelessRecipe("Smelting", SkillData(Skills.SMITHING, 75, 37.5), arrayOf(getStack(ItemLibrary.kit_ore_adamant.item), stack(ItemLibrary.kit_ore_coal.item, 6)), arrayOf(getStack(ItemLibrary.kit_adamant.bar)))
        addShapelessRecipe("Smelting", SkillData(Skills.SMITHING, 90, 50.0), arrayOf(getStack(ItemLibrary.kit_ore_rune.item), stack(ItemLibrary.kit_ore_coal.item, 8)), arrayOf(getStack(ItemLibrary.kit_rune.bar)))

        val data = SkillData(Skills.CRAFTING, 0, 5.0)
        // Uses a fixed cook time of 40 rather than the summed one.
        addShapelessRecipe("Smelting", data, arrayOf(getStack(Blocks.field_150354_m)), arrayOf(getStack(Blocks.field_150359_w)), cookTime = 40)

        val metalKits = ItemLibrary.metalKits
        val gemKits = ItemLibrary.gemKits
        for (metalKit in metalKits) {
            val bar = getStack(metalKit.bar)
            val metalLevelSq = metalKit.level.toDouble().pow(2)
            for (gemKit in gemKits) {
                val gem = getStack(gemKit.gem)

                // Jewelry level is the length of the (metal level, gem level) vector
                val gemLevelSq = gemKit.level.toDouble().pow(2)
                // The level is truncated toward zero. For metal 40 and gem 30, it is
                // sqrt(1600+900) = 50, so the ring needs 55, the necklace 60, the bracelet 65 and
                // the amulet 70.
                val baseLevel = sqrt(gemLevelSq + metalLevelSq).toInt()
                val baseExp = metalKit.experience + gemKit.experience
                // Each item in the series adds 5 levels and 5% experience over the last; the guide
                // category is the capitalized gem material name.
                addShapelessRecipe(gemKit.materialName.capitalize(), SkillData(Skills.CRAFTING, baseLevel + 5, baseExp * 1.05), arrayOf(getStack(ItemLibrary.item_mould_ring), gem, bar), arrayOf(ItemLibrary.item_ring.getItem(metalKit, gemKit)))
                addShapelessRecipe(gemKit.materialName.capitalize(), SkillData(Skills.CRAFTING, baseLevel + 10, baseExp * 1.1), arrayOf(getStack(ItemLibrary.item_mould_necklace), gem, bar), arrayOf(ItemLibrary.item_necklace.getItem(metalKit, gemKit)))
                addShapelessRecipe(gemKit.materialName.capitalize(), SkillData(Skills.CRAFTING, baseLevel + 15, baseExp * 1.15), arrayOf(getStack(ItemLibrary.item_mould_bracelet), gem, bar), arrayOf(ItemLibrary.item_bracelet.getItem(metalKit, gemKit)))
                addShapelessRecipe(gemKit.materialName.capitalize(), SkillData(Skills.CRAFTING, baseLevel + 20, baseExp * 1.2), arrayOf(getStack(ItemLibrary.item_mould_amulet), gem, bar), arrayOf(ItemLibrary.item_unstrung_amulet.getItem(metalKit, gemKit)))
            }
        }

        // The lambda reads the recipe list only when invoked, so it maps whatever recipes the list
        // holds at that time.
        ItemValueMappers.addMapper {
            recipes.forEach { recipe -> ItemValueMappers.doRecipeMapping(recipe.input, recipe.output) }
        }
    }
}
