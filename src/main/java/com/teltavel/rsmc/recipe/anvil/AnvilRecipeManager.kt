/*
 * Builds and holds the anvil recipe list and a table of how many hits each item costs. The init
 * block fills the hit table and turns each metal kit into shaped smithing and fletching recipes
 * plus a trim recipe. It then adds trim recipes for gem and leather kits, appends untrimming, and
 * registers a value mapper over the list. Shaped and shapeless recipes are also filed in their
 * skill's guide. Lookups walk the list in insertion order, so earlier recipes win.
 */
package com.teltavel.rsmc.recipe.anvil

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.RecipeGuide
import com.teltavel.rsmc.util.ItemValueMappers

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.item.Items

object AnvilRecipeManager {

    /**
     * Hits per item; getItemHitAmount counts any item never set here as 0.
     */
    private val hitCounters = HashMap<Item, Int>()
    /**
     * Order matters: findMatchingRecipe returns the first accessible match, and the value mapper
     * walks this same list.
     */
    internal val recipes = ArrayList<IAnvilRecipe>()

    init {
        setItemHitNumber(Items.field_151055_y, 1)
        setItemHitNumber(ItemLibrary.item_arrowshaft, 1)
        setItemHitNumber(ItemLibrary.kit_bronze.bar, 1)
        setItemHitNumber(ItemLibrary.kit_iron.bar, 2)
        setItemHitNumber(ItemLibrary.kit_silver.bar, 3)
        setItemHitNumber(ItemLibrary.kit_steel.bar, 4)
        setItemHitNumber(ItemLibrary.kit_black.bar, 5)
        setItemHitNumber(ItemLibrary.kit_gold.bar, 6)
        setItemHitNumber(ItemLibrary.kit_mithril.bar, 7)
        setItemHitNumber(ItemLibrary.kit_adamant.bar, 8)
        setItemHitNumber(ItemLibrary.kit_rune.bar, 9)
        setItemHitNumber(ItemLibrary.kit_bronze.links, 1)
        setItemHitNumber(ItemLibrary.kit_iron.links, 1)
        setItemHitNumber(ItemLibrary.kit_silver.links, 2)
        setItemHitNumber(ItemLibrary.kit_steel.links, 2)
        setItemHitNumber(ItemLibrary.kit_black.links, 3)
        setItemHitNumber(ItemLibrary.kit_gold.links, 3)
        setItemHitNumber(ItemLibrary.kit_mithril.links, 4)
        setItemHitNumber(ItemLibrary.kit_adamant.links, 4)
        setItemHitNumber(ItemLibrary.kit_rune.links, 5)
        setItemHitNumber(ItemLibrary.kit_bronze.arrowhead, 1)
        setItemHitNumber(ItemLibrary.kit_iron.arrowhead, 2)
        setItemHitNumber(ItemLibrary.kit_silver.arrowhead, 3)
        setItemHitNumber(ItemLibrary.kit_steel.arrowhead, 4)
        setItemHitNumber(ItemLibrary.kit_black.arrowhead, 5)
        setItemHitNumber(ItemLibrary.kit_gold.arrowhead, 6)
        setItemHitNumber(ItemLibrary.kit_mithril.arrowhead, 7)
        setItemHitNumber(ItemLibrary.kit_adamant.arrowhead, 8)
        setItemHitNumber(ItemLibrary.kit_rune.arrowhead, 9)

        // The kit level s is the base and each recipe adds an offset, so a kit at level 10 needs
        // 16 for the pickaxe and 29 for the chestplate.
        for (kit in ItemLibrary.metalKits) {
            val s = kit.level
            // Doubled kit experience, scaled per item: kit experience 10 gives 20 here, 60 for the
            // pickaxe (×3) and 160 for the chestplate (×8).
            val smithingExperience = kit.experience * 2
            // Keys are the letters used in the row patterns below; any non-space letter without an
            // entry here makes addShapedRecipe throw.
            val mapping = mapOf(
                'i' to ItemStack(kit.bar),
                's' to ItemStack(Items.field_151055_y),
                'l' to ItemStack(kit.links),
                'a' to ItemStack(ItemLibrary.item_arrowshaft),
                'h' to ItemStack(kit.arrowhead),
                'f' to ItemStack(Items.field_151008_G)
            )
            // One guide category per metal, from the capitalized material name.
            val category = kit.materialName.capitalize()
            addShapedRecipe(category, SkillData(Skills.SMITHING, s, smithingExperience), arrayOf("i", "s", "s"), ItemStack(kit.spade), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 1, smithingExperience), arrayOf("i"), ItemStack(kit.arrowhead, 4), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 2, smithingExperience*2), arrayOf("ii", " s", " s"), ItemStack(kit.hoe), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 3, smithingExperience*2), arrayOf("i", "i", "s"), ItemStack(kit.sword), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 4, smithingExperience*2), arrayOf(" i", "i ", "s "), ItemStack(kit.scimitar), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 5, smithingExperience*2), arrayOf("i i"), ItemStack(kit.gauntlets), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 6, smithingExperience*3), arrayOf("iii", " s ", " s "), ItemStack(kit.pickaxe), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 7, smithingExperience*3), arrayOf("i", "i", "i"), ItemStack(kit.nails, 3), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 8, smithingExperience*3), arrayOf("ii", "is", " s"), ItemStack(kit.hatchet), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 9, smithingExperience*3), arrayOf(" i ", "isi", " s "), ItemStack(kit.hammer), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 10, smithingExperience*4), arrayOf("i i", "i i"), ItemStack(kit.boots), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 11, smithingExperience*2), arrayOf("ii", "ii"), ItemStack(kit.links, 4), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 12, smithingExperience*5), arrayOf("iii", "i i"), ItemStack(kit.helmet), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 14, smithingExperience*5), arrayOf("ii", "ii", "i "), ItemStack(kit.shield), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 15, smithingExperience*6), arrayOf("iii", "iii"), ItemStack(kit.full_helmet), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 16, smithingExperience*6), arrayOf("ii", "ii", "ii"), ItemStack(kit.platecape), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 17, smithingExperience*7), arrayOf("iii", "i i", "i i"), ItemStack(kit.platelegs), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 17, smithingExperience*7), arrayOf(" i ", "iii", "iii"), ItemStack(kit.plateskirt), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 18, smithingExperience*4), arrayOf("l l", "lll", "lll"), ItemStack(kit.chainmail), mapping)
            addShapedRecipe(category, SkillData(Skills.SMITHING, s + 19, smithingExperience*8), arrayOf("i i", "iii", "iii"), ItemStack(kit.chestplate), mapping)
            addTrimRecipe(kit.bar, kit.color, kit.level)
            // Arrows are a Fletching recipe filed under a shared Arrows category; with
            // smithingExperience 20 they give 20 * 4 / 5 = 16.
            addShapedRecipe("Arrows", SkillData(Skills.FLETCHING, s, smithingExperience * 4 / 5), arrayOf("h", "a", "f"), ItemStack(kit.arrow, 4), mapping)
        }

        // Gem and leather kits get only trim recipes, gated on Crafting at the kit level.
        for (kit in ItemLibrary.gemKits) {
            addTrimRecipe(kit.gem, kit.color, kit.level)
        }

        for (kit in ItemLibrary.leatherKits) {
            addTrimRecipe(kit.kebbit_leather, kit.color, kit.level)
        }

        // Untrimming comes after every trim and shaped recipe above, so findMatchingRecipe reaches
        // it only when none of those match first.
        recipes.add(AnvilRecipeUntrimming())

        // The lambda reads recipes when the mapper runs, so it also covers recipes added later
        // through addShapedRecipe or addShapelessRecipe.
        ItemValueMappers.addMapper {
            for (recipe in recipes) ItemValueMappers.doRecipeMapping(recipe.input, recipe.output)
        }
    }

    fun setItemHitNumber(item: Item, hits: Int) {
        hitCounters[item] = hits
    }

    fun getItemHitAmount(item: Item): Int {
        return hitCounters[item] ?: 0
    }

    fun calculateHits(input: Array<ItemStack>): Int {
        // Sums per-item hits with a floor of 1: two iron bars and the 's' item give 2 + 2 + 1 = 5,
        // and a grid of only unlisted items gives 1.
        return input.sumBy { getItemHitAmount(it.func_77973_b()) }.coerceAtLeast(1)
    }

    fun calculateHits(input: Iterable<ItemStack>): Int {
        return input.sumBy { getItemHitAmount(it.func_77973_b()) }.coerceAtLeast(1)
    }

    private fun addTrimRecipe(trim_item: Item, color: Int, level: Int) {
        // Trim recipes require Crafting at the given level and, unlike shaped and shapeless ones,
        // get no skill guide entry.
        recipes.add(AnvilRecipeTrimming(trim_item, color, SkillRequirements().require(Skills.CRAFTING, level, 0.0)))
    }

    fun addShapedRecipe(category: String, requirement: SkillData, rows: Array<String>, output: ItemStack, map: Map<Char, ItemStack>) {
        // Width comes from the first row only, so every row must be that long; a shorter row
        // shifts later cells, and a short last row makes the index run past the template.
        val width = rows[0].length
        val height = rows.size
        // All rows joined into one string, read row by row
        val template = rows.joinToString("") { it }

        // Cells fill row by row: for ("ii", " s", " s") width is 2, height 3, the template is "ii
        // s s", and indices 2 and 4 become empty stacks.
        val input = Array(width * height){
            val c = template[it]
            if (c == ' ') ItemStack.field_190927_a else {
                map[c] ?: throw IllegalArgumentException("no ItemStack mapping for $c")
            }
        }

        val recipe = AnvilShapedRecipe(SkillRequirements().require(requirement), width, height, input, arrayOf(output))
        recipes.add(recipe)
        // The guide entry goes to the required skill's guide under category, keyed by the required
        // level and the output stack.
        requirement.skillBase.skillGuide.addGuide(RecipeGuide(recipe, "guide.recipe.anvil.shaped", requirement.level, output), category)
    }

    fun addShapelessRecipe(category: String, input: Array<ItemStack>, output: Array<ItemStack>, requirement: SkillData) {
        val recipe = AnvilShapelessRecipe(SkillRequirements().require(requirement), input, output)
        recipes.add(recipe)
        // output.first() throws on an empty output array, so shapeless recipes need at least one
        // output.
        requirement.skillBase.skillGuide.addGuide(RecipeGuide(recipe, "guide.recipe.anvil.shapeless", requirement.level, output.first()), category)
    }

    fun findMatchingRecipe(player: PlayerEntity, inv: IInventory): IAnvilRecipe? {
        // Access is checked before matches, so the inventory test runs only for recipes the player
        // may use; the result is null when nothing fits.
        return recipes.firstOrNull { it.canPlayerAccess(player) && it.matches(inv) }
    }
}
