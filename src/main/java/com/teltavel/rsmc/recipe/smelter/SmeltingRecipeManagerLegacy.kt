/*
 * Holds the smelter's recipes and finds, for a player and an inventory, the first recipe the
 * player has the skill for whose inputs match. Shaped recipes are built from row strings and a
 * character-to-stack map into one flat input array. Shapeless recipes are stored as given. Since
 * lookup stops at the first hit, the order in which init registers recipes decides which recipe
 * wins when several match. Init adds the single-output bar recipes, then four jewellery pieces for
 * every metal and gem pair, then one single-cell block recipe.
 */
package com.teltavel.rsmc.recipe.smelter

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.block.Blocks
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.IInventory
import net.minecraft.item.ItemStack
import kotlin.math.pow
import kotlin.math.sqrt

object SmeltingRecipeManagerLegacy {

    /**
     * Registration order is lookup priority, and only this object adds to the list.
     */
    private val recipes = ArrayList<ISmeltingRecipe>()

    fun addShapedRecipe(requirement: SkillData, rows: Array<String>, output: ItemStack, map: Map<Char, ItemStack>) {
        // Width comes from the first row alone, so every row must be as long as the first. An
        // empty rows array fails here.
        val width = rows[0].length
        val height = rows.size
        // Rows are joined top to bottom. For example, ("g","i","m") gives width 1, height 3,
        // pattern "gim" and inputs [gem, bar, mould].
        val pattern = rows.joinToString("") { it }
        val inputs = Array(width * height) { ItemStack.field_190927_a }

        for (index in inputs.indices)
        {
            val key = pattern[index]

            // Every pattern character, blanks included, needs a map entry. There is no built-in
            // empty-slot character, so an unmapped key throws while the recipe is being built.
            inputs[index] = map[key] ?: throw IllegalArgumentException("no ItemStack mapping for $key")
        }

        // The single output is wrapped in an array. Cook time and success rate take the defaults
        // of SmeltingShapedRecipe.
        recipes.add(SmeltingShapedRecipe(SkillRequirements().require(requirement), width, height, inputs, arrayOf(output)))
    }

    fun addShapelessRecipe(requirement: SkillData, input: Array<ItemStack>, output: Array<ItemStack>, successRate: Double = 1.0) {
        // successRate defaults to 1.0. Only the iron-ore recipe (0.5) and the steel-bar recipe
        // (0.2) below pass a lower value.
        recipes.add(SmeltingShapelessRecipe(SkillRequirements().require(requirement), input, output, successRate = successRate))
    }

    fun findMatchingRecipe(player: PlayerEntity, inv: IInventory): ISmeltingRecipe? {
        // The skill check runs before the inventory match, and the first recipe to pass both is
        // returned. It returns null when none does.
        return recipes.firstOrNull { it.canPlayerAccess(player) && it.matches(inv) }
    }

    init {
        addShapelessRecipe(SkillData(Skills.SMITHING, 0, 6.25), arrayOf(ItemStack(ItemLibrary.kit_ore_copper.item), ItemStack(ItemLibrary.kit_ore_tin.item)), arrayOf(ItemStack(ItemLibrary.kit_bronze.bar)))
        addShapelessRecipe(SkillData(Skills.SMITHING, 0, 12.5), arrayOf(ItemStack(ItemLibrary.kit_ore_iron.item)), arrayOf(ItemStack(ItemLibrary.kit_iron.bar)), 0.5)
        addShapelessRecipe(SkillData(Skills.SMITHING, 0, 13.75), arrayOf(ItemStack(ItemLibrary.kit_ore_silver.item)), arrayOf(ItemStack(ItemLibrary.kit_silver.bar)))
        addShapelessRecipe(SkillData(Skills.SMITHING, 0, 17.5), arrayOf(ItemStack(ItemLibrary.kit_ore_iron.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item)), arrayOf(ItemStack(ItemLibrary.kit_steel.bar)))
        addShapelessRecipe(SkillData(Skills.SMITHING, 0, 20.0), arrayOf(ItemStack(ItemLibrary.kit_ore_iron.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item)), arrayOf(ItemStack(ItemLibrary.kit_black.bar)))
        addShapelessRecipe(SkillData(Skills.SMITHING, 0, 35.0), arrayOf(ItemStack(ItemLibrary.kit_steel.bar), ItemStack(ItemLibrary.kit_ore_coal.item)), arrayOf(ItemStack(ItemLibrary.kit_black.bar)), 0.2)
        addShapelessRecipe(SkillData(Skills.SMITHING, 0, 22.5), arrayOf(ItemStack(ItemLibrary.kit_ore_gold.item)), arrayOf(ItemStack(ItemLibrary.kit_gold.bar)))
        addShapelessRecipe(SkillData(Skills.SMITHING, 0, 30.0), arrayOf(ItemStack(ItemLibrary.kit_ore_mithril.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item)), arrayOf(ItemStack(ItemLibrary.kit_mithril.bar)))
        addShapelessRecipe(SkillData(Skills.SMITHING, 0, 37.5), arrayOf(ItemStack(ItemLibrary.kit_ore_adamant.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item)), arrayOf(ItemStack(ItemLibrary.kit_adamant.bar)))
        addShapelessRecipe(SkillData(Skills.SMITHING, 0, 50.0), arrayOf(ItemStack(ItemLibrary.kit_ore_rune.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item), ItemStack(ItemLibrary.kit_ore_coal.item)), arrayOf(ItemStack(ItemLibrary.kit_rune.bar)))

        val metalKits = ItemLibrary.metalKits
        val gemKits = ItemLibrary.gemKits

        // Every metal kit is paired with every gem kit, and each pair yields four recipes.
        for (metalKit in metalKits) {
            val metalMap = mapOf('i' to ItemStack(metalKit.bar))

            for (gemKit in gemKits) {
                val gemMap = metalMap + ('g' to ItemStack(gemKit.gem))
                // The base XP is the sum of both kits' XP. Each piece below then scales it, from
                // 1.05 for rings up to 1.2 for unstrung amulets.
                val xp = (metalKit.experience + gemKit.experience)
                // The level is the hypotenuse of the two kit levels, truncated. For example, gem
                // 20 and metal 15 give sqrt(400 + 225) = 25, so a ring needs 30 and an amulet
                // needs 45.
                val level = sqrt(gemKit.level.toDouble().pow(2) + metalKit.level.toDouble().pow(2)).toInt()

                // All four pieces use the same vertical 1x3 pattern of gem, bar and mould. Only
                // the mould stack tells them apart, and each piece adds a higher level offset (+5,
                // +10, +15, +20).
                SmeltingRecipeManagerLegacy.addShapedRecipe(
                    SkillData(Skills.CRAFTING, level + 5, xp * 1.05), arrayOf("g", "i", "m"),
                    ItemLibrary.item_ring.getItem(metalKit, gemKit), gemMap + ('m' to ItemStack(ItemLibrary.item_mould_ring)))

                SmeltingRecipeManagerLegacy.addShapedRecipe(
                    SkillData(Skills.CRAFTING, level + 10, xp * 1.1), arrayOf("g", "i", "m"),
                    ItemLibrary.item_necklace.getItem(metalKit, gemKit), gemMap + ('m' to ItemStack(ItemLibrary.item_mould_necklace)))

                SmeltingRecipeManagerLegacy.addShapedRecipe(
                    SkillData(Skills.CRAFTING, level + 15, xp * 1.15), arrayOf("g", "i", "m"),
                    ItemLibrary.item_bracelet.getItem(metalKit, gemKit), gemMap + ('m' to ItemStack(ItemLibrary.item_mould_bracelet)))

                SmeltingRecipeManagerLegacy.addShapedRecipe(
                    SkillData(Skills.CRAFTING, level + 20, xp * 1.2), arrayOf("g", "i", "m"),
                    ItemLibrary.item_unstrung_amulet.getItem(metalKit, gemKit), gemMap + ('m' to ItemStack(ItemLibrary.item_mould_amulet)))
            }
        }

        // A 1x1 pattern with no level requirement. It counts toward CRAFTING rather than SMITHING.
        SmeltingRecipeManagerLegacy.addShapedRecipe(
            SkillData(Skills.CRAFTING, 0, 20.0), arrayOf("s"),
            ItemStack(Blocks.field_150359_w), mapOf('s' to ItemStack(Blocks.field_150354_m)))
    }
}
