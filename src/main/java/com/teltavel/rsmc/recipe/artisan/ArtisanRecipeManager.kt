/*
 * Builds the ordered list of artisan recipes once, when the object is first initialised, and
 * answers lookups against that list. The init block calls the group builders, and nearly all of
 * them go through addShapedRecipe or addShapelessRecipe. Each of those two helpers appends one
 * recipe to the shared recipes list and files a RecipeGuide entry under the requirement skill's
 * guide and a category name. ArtisanRecipePotion and the per-cape trim recipes are appended
 * directly instead. findMatchingRecipe scans the list in insertion order, so the order of calls in
 * init decides which recipe wins when several could apply.
 */
package com.teltavel.rsmc.recipe.artisan

import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.SkillBase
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
import net.minecraft.item.Items
import kotlin.math.sqrt

/**
 * As a Kotlin object, its init block runs once on first access, so every recipe and guide entry is
 * registered at that moment. An exception thrown by any builder, such as a missing shape key,
 * makes initialisation of the whole object fail.
 */
object ArtisanRecipeManager {

    /**
     * Mutable registry filled only by this object's builders. List position is lookup priority,
     * because findMatchingRecipe returns the first entry that is both accessible and matching.
     */
    internal val recipes = ArrayList<ArtisanRecipe>()

    init {
        // The group order here fixes lookup order. Utility blocks come first and skill capes last
        // among the groups, all ahead of the loose recipes below.
        addUtilityBlockRecipes()
        addMouldRecipes()
        addToolRecipes()
        addSpinningRecipes()
        addGemRecipes()
        addLeatherRecipes()
        addPouchRecipes()
        addFletchingRecipes()
        addStaffRecipes()
        addSkillCapeRecipes()
        
        // Shapeless Crafting recipe that requires level 0 and awards 0.0 experience.
        addShapelessRecipe("Misc", arrayOf(ItemLibrary.kit_ore_copper.item.getStack()), arrayOf(Items.field_151137_ax.getStack()), SkillData(Skills.CRAFTING, 0, 0.0))
        // The two Glass recipes share one key but use different shapes. This one fills six cells
        // and yields six vials at level 0 for 25.0 experience. The next fills four cells and
        // yields four uncharged orbs at level 15 for 68.5.
        addShapedRecipe("Glass", arrayOf(" g ", "g g", "ggg"), mapOf('g' to Blocks.field_150359_w.getStack()), stack(ItemLibrary.item_empty_vial, 6), SkillData(Skills.CRAFTING, 0, 25.0))
        addShapedRecipe("Glass", arrayOf(" g ", "g g", " g "), mapOf('g' to Blocks.field_150359_w.getStack()), stack(ItemLibrary.item_orb_uncharged, 4), SkillData(Skills.CRAFTING, 15, 68.5))

        // Appended after every generated recipe, so the potion recipe is reached only when no
        // earlier entry passes both canPlayerAccess and matches.
        recipes.add(ArtisanRecipePotion)

        // Registered only after the recipes list has been fully populated.
        ItemValueMappers.addMapper(ArtisanRecipeManagerClosure)
    }

    /**
     * All four station recipes are Crafting recipes. The smelter, anvil and crucible need level 0
     * and give 15.0 experience, while the charming table needs level 15 and gives 150.0.
     */
    private fun addUtilityBlockRecipes() {
        addShapedRecipe(
            "Utility", arrayOf(
            "ccc",
            "cfc",
            "ccc"
        ), mapOf('c' to Blocks.field_150347_e.getStack(), 'f' to Blocks.field_150460_al.getStack()), ItemLibrary.block_smelter.getStack(), SkillData(Skills.CRAFTING, 0, 15.0)
        )

        addShapedRecipe(
            "Utility", arrayOf(
            "iii",
            " i ",
            "lll"
        ), mapOf('i' to ItemLibrary.kit_bronze.bar.getStack(), 'l' to ItemLibrary.kit_wood_common.log.getStack()), ItemLibrary.block_smithing_anvil.getStack(), SkillData(Skills.CRAFTING, 0, 15.0)
        )

        addShapedRecipe(
            "Utility", arrayOf(
            "i i",
            "i i",
            "isi"
        ), mapOf('i' to ItemLibrary.kit_bronze.bar.getStack(), 's' to Blocks.field_150348_b.getStack()), ItemLibrary.block_potion_crucible.getStack(), SkillData(Skills.CRAFTING, 0, 15.0)
        )

        addShapedRecipe(
            "Utility", arrayOf(
            "ccc",
            "isi",
            "iii"
        ), mapOf('c' to ItemLibrary.kit_cosmic.rune.getStack(), 'i' to ItemLibrary.kit_iron.bar.getStack(), 's' to ItemLibrary.kit_sapphire.gem.getStack()), ItemLibrary.block_charming_table.getStack(), SkillData(Skills.CRAFTING, 15, 150.0)
        )
    }

    private fun addMouldRecipes() {
        // One clayMap serves all four moulds, which differ only in footprint. The amulet fills 9
        // cells and the bracelet a 3x2 block of 6. The necklace fills a 2x3 block of 6, and the
        // ring fills the 8 cells around an empty centre. All four need level 0 and give no
        // experience.
        val clayMap = mapOf('c' to Items.field_151119_aD.getStack())

        addShapedRecipe(
            "Tools", arrayOf(
            "ccc",
            "ccc",
            "ccc"
        ), clayMap, ItemLibrary.item_mould_amulet.getStack(), SkillData(Skills.CRAFTING, 0, 0.0)
        )

        addShapedRecipe(
            "Tools", arrayOf(
            "ccc",
            "ccc"
        ), clayMap, ItemLibrary.item_mould_bracelet.getStack(), SkillData(Skills.CRAFTING, 0, 0.0)
        )

        addShapedRecipe(
            "Tools", arrayOf(
            "cc",
            "cc",
            "cc"
        ), clayMap, ItemLibrary.item_mould_necklace.getStack(), SkillData(Skills.CRAFTING, 0, 0.0)
        )

        addShapedRecipe(
            "Tools", arrayOf(
            "ccc",
            "c c",
            "ccc"
        ), clayMap, ItemLibrary.item_mould_ring.getStack(), SkillData(Skills.CRAFTING, 0, 0.0)
        )
    }

    private fun addToolRecipes() {
        // Shared by the hammer, knife and chisel, which all use both keys. getIngredient looks up
        // only characters that appear in a shape's rows.
        val map = mapOf('c' to Blocks.field_150347_e.getStack(), 's' to Items.field_151055_y.getStack())

        addShapedRecipe(
            "Tools", arrayOf(
            " c ",
            "csc",
            " s "
        ), map, ItemLibrary.item_hammer_stone.getStack(), SkillData(Skills.CRAFTING, 0, 10.0)
        )

        // A 2x2 shape with only one diagonal filled; the two blank cells are stored as
        // field_190927_a stacks in the ingredient array.
        addShapedRecipe(
            "Tools", arrayOf(
            "c ",
            " s"
        ), map, ItemLibrary.item_knife.getStack(), SkillData(Skills.CRAFTING, 0, 10.0)
        )

        addShapedRecipe(
            "Tools", arrayOf(
            "c",
            "s"
        ), map, ItemLibrary.item_chisel.getStack(), SkillData(Skills.CRAFTING, 0, 10.0)
        )

        // Shapeless: the two inputs are stored as given and produce a single stack at level 0 for
        // 10.0 experience.
        addShapelessRecipe(
            "Tools", arrayOf(
            Items.field_151145_ak.getStack(),
            ItemLibrary.kit_bronze.bar.getStack()
        ), arrayOf(Items.field_151033_d.getStack()), SkillData(Skills.CRAFTING, 0, 10.0)
        )

        addShapedRecipe(
            "Tools", arrayOf(
            "ss",
            "ss",
        ), mapOf('s' to ItemLibrary.item_bowstring.getStack()), ItemLibrary.item_fishing_small_net.getStack(), SkillData(Skills.CRAFTING, 0, 10.0)
        )

        addShapedRecipe(
            "Tools", arrayOf(
            "pp",
            "bb",
            "pp"
        ), mapOf('p' to ItemLibrary.kit_wood_common.planks.getStack(), 'b' to ItemLibrary.kit_bronze.bar.getStack()), ItemLibrary.item_fishing_cage.getStack(), SkillData(Skills.CRAFTING, 0, 10.0)
        )

        // The bait rod and lure rod share the stick diagonal and the bowstring at middle right.
        // They differ only in the bottom-right cell, bowstring versus field_151008_G, and need
        // levels 5 and 10.
        addShapedRecipe(
            "Tools", arrayOf(
            "  s",
            " sb",
            "s b"
        ), mapOf('s' to Items.field_151055_y.getStack(), 'b' to ItemLibrary.item_bowstring.getStack()), ItemLibrary.item_fishing_bait_rod.getStack(), SkillData(Skills.CRAFTING, 5, 15.0)
        )

        addShapedRecipe(
            "Tools", arrayOf(
            "  s",
            " sb",
            "s f"
        ), mapOf('s' to Items.field_151055_y.getStack(), 'b' to ItemLibrary.item_bowstring.getStack(), 'f' to Items.field_151008_G.getStack()), ItemLibrary.item_fishing_lure_rod.getStack(), SkillData(Skills.CRAFTING, 10, 25.0)
        )

        // Nine bowstrings make the big net at level 15 for 50.0. The harpoon below is a one-wide
        // column at level 25 for 100.0.
        addShapedRecipe(
            "Tools", arrayOf(
            "sss",
            "sss",
            "sss"
        ), mapOf('s' to ItemLibrary.item_bowstring.getStack()), ItemLibrary.item_fishing_big_net.getStack(), SkillData(Skills.CRAFTING, 15, 50.0)
        )

        addShapedRecipe(
            "Tools", arrayOf(
            "i",
            "s",
            "b"
        ), mapOf('i' to ItemLibrary.kit_bronze.bar.getStack(), 's' to Items.field_151055_y.getStack(), 'b' to ItemLibrary.item_bowstring.getStack()), ItemLibrary.item_fishing_harpoon.getStack(), SkillData(Skills.CRAFTING, 25, 100.0)
        )
    }

    private fun addSpinningRecipes() {
        // Each of these sixteen blocks gets its own one-input shapeless recipe yielding one wool
        // ball.
        val blocks = arrayOf(
            Blocks.field_196602_ba,
            Blocks.field_196556_aL,
            Blocks.field_196567_aW,
            Blocks.field_196568_aX,
            Blocks.field_196565_aU,
            Blocks.field_196563_aS,
            Blocks.field_196569_aY,
            Blocks.field_196559_aO,
            Blocks.field_196564_aT,
            Blocks.field_196561_aQ,
            Blocks.field_196558_aN,
            Blocks.field_196557_aM,
            Blocks.field_196562_aR,
            Blocks.field_196566_aV,
            Blocks.field_196570_aZ,
            Blocks.field_196560_aP
        )
        // The same output array and SkillData instance are passed to all sixteen recipes rather
        // than fresh copies.
        val output = arrayOf(ItemLibrary.item_wool_ball.getStack())
        val data = SkillData(Skills.CRAFTING, 0, 2.5)

        for (block in blocks) {
            addShapelessRecipe("Spinning", arrayOf(block.getStack()), output, data)
        }

        // Bowstring produced here is an input to the nets, rods, strung bows and the Sight cape.
        addShapelessRecipe("Spinning", arrayOf(ItemLibrary.kit_flax.harvest.getStack()), arrayOf(ItemLibrary.item_bowstring.getStack()), SkillData(Skills.CRAFTING, 5, 15.0))
    }

    /**
     * Every gem kit yields one chain of recipes, all filed under that gem's capitalised material
     * name. The chain runs uncut gem to gem, gem to scales, then scales to seven armour pieces.
     */
    private fun addGemRecipes() {
        val gems = ItemLibrary.gemKits
        val metals = ItemLibrary.metalKits
        
        gems.forEach {
            val level = it.level
            val exp = it.experience
            // capitalize() upper-cases only the first character, so a material name "sapphire"
            // becomes the category "Sapphire".
            val category = it.materialName.capitalize()

            addShapelessRecipe(
                category,
                arrayOf(it.uncut_gem.getStack(), ItemLibrary.item_chisel.getStack()),
                arrayOf(it.gem.getStack()),
                SkillData(Skills.CRAFTING, level, exp)
            )

            // Chiselling one gem gives four gemscales at the kit level plus 3, for the same
            // experience as cutting it.
            addShapelessRecipe(
                category,
                arrayOf(it.gem.getStack(), ItemLibrary.item_chisel.getStack()),
                arrayOf(stack(it.gemscale, 4)),
                SkillData(Skills.CRAFTING, level + 3, exp)
            )

            // In every piece below, the experience multiplier equals the number of 'g' cells in
            // its shape. For a kit with level 10 and experience 20, the gloves use 2 scales at
            // level 15 for 40. The chest uses 8 scales at level 28 for 160.
            val map = mapOf('g' to it.gemscale.getStack())

            addShapedRecipe(
                category, arrayOf(
                    "g g"
                ), map, it.gloves.getStack(), SkillData(Skills.CRAFTING, level + 5, exp * 2)
            )

            addShapedRecipe(
                category, arrayOf(
                    "g g",
                    "g g"
                ), map, it.boots.getStack(), SkillData(Skills.CRAFTING, level + 10, exp * 4)
            )

            addShapedRecipe(
                category, arrayOf(
                    "ggg",
                    "g g"
                ), map, it.hood.getStack(), SkillData(Skills.CRAFTING, level + 12, exp * 5)
            )

            // The bulwark and hood both use five scales and 5x experience, but the bulwark needs
            // two more levels.
            addShapedRecipe(
                category, arrayOf(
                    "gg",
                    "gg",
                    "g ",
                ), map, it.bulwark.getStack(), SkillData(Skills.CRAFTING, level + 14, exp * 5)
            )

            addShapedRecipe(
                category, arrayOf(
                    "gg",
                    "gg",
                    "gg",
                ), map, it.mantle.getStack(), SkillData(Skills.CRAFTING, level + 16, exp * 6)
            )

            addShapedRecipe(
                category, arrayOf(
                    "ggg",
                    "g g",
                    "g g"
                ), map, it.legs.getStack(), SkillData(Skills.CRAFTING, level + 17, exp * 7)
            )

            addShapedRecipe(
                category, arrayOf(
                    "g g",
                    "ggg",
                    "ggg"
                ), map, it.chest.getStack(), SkillData(Skills.CRAFTING, level + 18, exp * 8)
            )

            // Produces one stringing recipe per metal and gem pair, so there are metals times gems
            // of them. Each needs level 0 and gives 4.0 experience whatever the gem's level.
            metals.forEach { m ->
                val amuletUnstrung = ItemLibrary.item_unstrung_amulet.getItem(m, it)
                val amulet = ItemLibrary.item_amulet.getItem(m, it)

                addShapelessRecipe(
                    category,
                    arrayOf(amuletUnstrung, ItemLibrary.item_wool_ball.getStack()),
                    arrayOf(amulet),
                    SkillData(Skills.CRAFTING, 0, 4.0)
                )
            }
        }
    }

    private fun addLeatherRecipes() {
        val leathers = ItemLibrary.leatherKits

        leathers.forEach {
            val level = it.level
            // Leather experience is 0.8 of the kit value before the piece multipliers are applied.
            // For kit experience 50, each hide cut gives 40 and the chest gives 320.
            val exp = it.experience * 0.8
            val leather = it.kebbit_leather.getStack()
            val category = it.materialName.capitalize()

            // Cutting a hide with the knife needs level plus 3 and outputs the same leather stack
            // that the armour map below uses.
            addShapelessRecipe(
                category,
                arrayOf(it.kebbit_hide.getStack(), ItemLibrary.item_knife.getStack()),
                arrayOf(leather),
                SkillData(Skills.CRAFTING, level + 3, exp)
            )

            val map = mapOf('g' to leather)

            addShapedRecipe(
                category, arrayOf(
                    "g g"
                ), map, it.vambrace.getStack(), SkillData(Skills.CRAFTING, level + 5, exp * 2)
            )

            addShapedRecipe(
                category, arrayOf(
                    "g g",
                    "g g"
                ), map, it.boots.getStack(), SkillData(Skills.CRAFTING, level + 10, exp * 4)
            )

            addShapedRecipe(
                category, arrayOf(
                    "ggg",
                    "g g"
                ), map, it.cowl.getStack(), SkillData(Skills.CRAFTING, level + 12, exp * 5)
            )

            addShapedRecipe(
                category, arrayOf(
                    "gg",
                    "gg",
                    "g ",
                ), map, it.buckler.getStack(), SkillData(Skills.CRAFTING, level + 14, exp * 5)
            )

            addShapedRecipe(
                category, arrayOf(
                    "gg",
                    "gg",
                    "gg",
                ), map, it.cloak.getStack(), SkillData(Skills.CRAFTING, level + 16, exp * 6)
            )

            addShapedRecipe(
                category, arrayOf(
                    "ggg",
                    "g g",
                    "g g"
                ), map, it.legs.getStack(), SkillData(Skills.CRAFTING, level + 17, exp * 7)
            )

            // The leather chest needs level plus 19, one more than the gem chest. Its shape and
            // its 8x multiplier match the gem chest.
            addShapedRecipe(
                category, arrayOf(
                    "g g",
                    "ggg",
                    "ggg"
                ), map, it.chest.getStack(), SkillData(Skills.CRAFTING, level + 19, exp * 8)
            )
        }
    }

    private fun addPouchRecipes() {
    }

    private fun addFletchingRecipes() {
        // One HashMap is reused for every wood kit, and 'l' is overwritten on each pass. This is
        // harmless because addShapedRecipe resolves the map into its own ingredient array before
        // returning.
        val map = HashMap<Char, ItemStack>()
        map['k'] = ItemLibrary.item_knife.getStack()

        // Every bow and staff shape uses three logs and a knife in a 2x3 grid and differs only in
        // where the logs sit. The deadfall shape is one wide and the bin shape fills seven log
        // cells.
        val longbowShape = arrayOf(" l", "lk", "l ")
        val shortbowShape = arrayOf(" l", "lk", " l")
        val staffShape = arrayOf("l ", "lk", "l ")
        val deadfallShape = arrayOf("k", "l", "l")
        val binShape = arrayOf("l l", "lkl", "lll")

        ItemLibrary.woodKits.forEach {
            map['l'] = it.log.getStack()
            val level = it.level
            val category = it.materialName.capitalize()

            // Integer division gives the arrowshaft count. Levels 0 to 14 give 4 shafts, 15 gives
            // 8 and 45 gives 16. Experience is half the kit value.
            addShapelessRecipe(
                category,
                arrayOf(it.log.getStack(), ItemLibrary.item_knife.getStack()),
                arrayOf(stack(ItemLibrary.item_arrowshaft, (1 + level / 15) * 4)),
                SkillData(Skills.FLETCHING, it.level, it.experience * 0.5)
            )

            // The deadfall count also steps every 15 levels: level 0 gives 1 and level 30 gives 3.
            addShapedRecipe(
                category, deadfallShape, map, stack(ItemLibrary.block_trap_deadfall, it.level / 15 + 1), SkillData(Skills.FLETCHING, it.level, it.experience)
            )

            // Unstrung bows are made from logs and then strung with a bowstring as a separate
            // shapeless step. Both steps use the same level and 1.5x experience.
            addShapedRecipe(
                category, shortbowShape, map, it.unstrung_shortbow.getStack(), SkillData(Skills.FLETCHING, it.level, it.experience * 1.5)
            )

            addShapelessRecipe(
                category,
                arrayOf(it.unstrung_shortbow.getStack(), ItemLibrary.item_bowstring.getStack()),
                arrayOf(it.shortbow.getStack()),
                SkillData(Skills.FLETCHING, it.level, it.experience * 1.5)
            )

            addShapedRecipe(
                category, longbowShape, map, it.unstrung_longbow.getStack(), SkillData(Skills.FLETCHING, it.level, it.experience * 1.5)
            )

            addShapelessRecipe(
                category,
                arrayOf(it.unstrung_longbow.getStack(), ItemLibrary.item_bowstring.getStack()),
                arrayOf(it.longbow.getStack()),
                SkillData(Skills.FLETCHING, it.level, it.experience * 1.5)
            )

            // The plain staff made here is the base that addStaffRecipes combines with rune orbs.
            addShapedRecipe(
                category, staffShape, map, ItemLibrary.item_staff.getItem(it), SkillData(Skills.FLETCHING, it.level, it.experience * 1.5)
            )

            // Seven logs and a knife give three bins for double experience.
            addShapedRecipe(
                category, binShape, map, stack(it.bin, 3), SkillData(Skills.FLETCHING, it.level, it.experience * 2.0)
            )
        }
    }

    private fun addStaffRecipes() {
        val woods = ItemLibrary.woodKits
        val runes = ItemLibrary.runeKits

        woods.forEach { wood ->
            val staff = ItemLibrary.item_staff.getItem(wood)

            // Each wood and rune pair gets a level equal to the truncated hypotenuse of the two
            // levels. Woods 30 and runes 40 give 50, and 10 and 10 give sqrt(200), which truncates
            // to 14.
            runes.forEach { rune ->
                val level = sqrt((wood.level * wood.level).toDouble() + (rune.level * rune.level).toDouble()).toInt()

                // Experience is the wood's experience plus five times the rune's exp. The craft
                // time of 160 is double the default of 80.
                addShapelessRecipe(
                    "Staves", arrayOf(rune.orb.getStack(), staff), arrayOf(ItemLibrary.item_elemental_staff.getItem(wood, rune)), SkillData(Skills.CRAFTING, level, wood.experience + rune.exp * 5.0), 160
                )
            }
        }
    }

    private fun addSkillCapeRecipe(item: Item, skill: SkillBase) {
        // When the skill has no cape, nothing is registered; otherwise both the cape recipe and
        // its trim recipe share one requirement.
        ItemLibrary.getSkillCape(skill)?.getStack()?.also {
            // The requirement is level 100 in the cape's own skill with no experience reward.
            val requirement = SkillData(skill, 100, 0.0)

            // Eight wool balls around the skill's item make the cape, with a craft time of 200.
            addShapedRecipe(
                "Skill Cape", arrayOf(
                    "www",
                    "wiw",
                    "www",
                ), mapOf('w' to ItemLibrary.item_wool_ball.getStack(), 'i' to item.getStack()), it, requirement, 200
            )

            // The trim recipe receives the cape stack and a second stack built from it by
            // func_77946_l. The string "trimmed" and true are passed through
            // func_196082_o().func_74757_a on that second stack.
            recipes.add(ArtisanRecipeSkillCapeTrim(it, it.func_77946_l().apply { func_196082_o().func_74757_a("trimmed", true) }, requirement))
        }
    }

    /**
     * Each call pairs one ingredient with the skill whose cape it makes. The ingredient fills the
     * centre cell, and the first entry is also the earliest cape in lookup order.
     */
    private fun addSkillCapeRecipes() {
        addSkillCapeRecipe(ItemLibrary.kit_redberry.harvest, Skills.CONSTITUTION)
        addSkillCapeRecipe(ItemLibrary.kit_cadavaberry.harvest, Skills.MINING)
        addSkillCapeRecipe(ItemLibrary.kit_raspberry.harvest, Skills.SUMMONING)
        addSkillCapeRecipe(ItemLibrary.kit_dwellberry.harvest, Skills.CONSTRUCTION)
        addSkillCapeRecipe(ItemLibrary.kit_blueberry.harvest, Skills.MAGIC)
        addSkillCapeRecipe(ItemLibrary.kit_jangerberry.harvest, Skills.RUNECRAFTING)
        addSkillCapeRecipe(ItemLibrary.kit_blackberry.harvest, Skills.THIEVING)
        addSkillCapeRecipe(ItemLibrary.kit_whiteberry.harvest, Skills.DEFENCE)
        addSkillCapeRecipe(ItemLibrary.kit_poisonivy.harvest, Skills.HUNTER)
        addSkillCapeRecipe(ItemLibrary.kit_onion.harvest, Skills.HERBLORE)
        addSkillCapeRecipe(ItemLibrary.kit_flax.harvest, Skills.CRAFTING)
        addSkillCapeRecipe(ItemLibrary.kit_cabbage.harvest, Skills.WOODCUTTING)
        addSkillCapeRecipe(ItemLibrary.kit_tomato.harvest, Skills.SMITHING)
        addSkillCapeRecipe(ItemLibrary.kit_sweetcorn.harvest, Skills.FIREMAKING)
        addSkillCapeRecipe(ItemLibrary.kit_limpwurt.harvest, Skills.STRENGTH)
        addSkillCapeRecipe(ItemLibrary.kit_snapegrass.harvest, Skills.PRAYER)
        addSkillCapeRecipe(ItemLibrary.kit_apple.harvest, Skills.COOKING)
        addSkillCapeRecipe(ItemLibrary.kit_cherry.harvest, Skills.ATTACK)
        addSkillCapeRecipe(ItemLibrary.kit_banana.harvest, Skills.RANGED)
        addSkillCapeRecipe(ItemLibrary.kit_orange.harvest, Skills.FLETCHING)
        addSkillCapeRecipe(ItemLibrary.kit_curry.harvest, Skills.FARMING)
        addSkillCapeRecipe(ItemLibrary.kit_pineapple.harvest, Skills.FISHING)
        addSkillCapeRecipe(ItemLibrary.kit_papaya.harvest, Skills.AGILITY)
        addSkillCapeRecipe(ItemLibrary.kit_coconut.harvest, Skills.SLAYER)
        addSkillCapeRecipe(ItemLibrary.item_rune_essence, Skills.WILL)
        addSkillCapeRecipe(ItemLibrary.kit_opal.gemscale, Skills.WARDING)
        addSkillCapeRecipe(ItemLibrary.kit_common.kebbit_hide, Skills.EVASION)
        addSkillCapeRecipe(ItemLibrary.item_bowstring, Skills.SIGHT)
    }

    private fun addShapedRecipe(category: String, rows: Array<String>, map: Map<Char, ItemStack>, output: ItemStack, requirement: SkillData, craftTime: Int = 80) {
        // A space always maps to ItemStack.field_190927_a. Any other character missing from map
        // throws IllegalArgumentException, which aborts object initialisation.
        fun getIngredient(c: Char) = when(c) { 
            ' ' -> ItemStack.field_190927_a
            else -> map[c] ?: throw IllegalArgumentException("no ItemStack mapping for $c")
        }

        // Width comes from the first row only, so the ingredient array holds width*height cells. A
        // 3x3 shape gives 9 cells and a 1x2 shape gives 2.
        val width = rows[0].length
        val height = rows.size

        val rowString = rows.joinToString("", transform = ArtisanRecipeManagerAddShapedRecipeSClosure)
        // Cell i is filled from the i-th character of rowString. The joined string must therefore
        // contain at least width*height characters, or the index lookup throws.
        val ingredients = Array(width * height) { getIngredient(rowString[it]) }

        // The single SkillData becomes the recipe's SkillRequirements, and the output is wrapped
        // in a one-element array.
        val recipe = ArtisanShapedRecipe(SkillRequirements().require(requirement), width, height, ingredients, arrayOf(output), craftTime)
        recipes.add(recipe)

        // The guide entry is filed under the requirement skill's guide in the given category,
        // showing the required level and the output stack.
        requirement.skillBase.skillGuide.addGuide(RecipeGuide(recipe, "guide.recipe.artisan.shaped", requirement.level, output), category)
    }

    /**
     * Same registration as addShapedRecipe, without shape handling. The inputs are stored in the
     * order given, and craftTime defaults to 80.
     */
    private fun addShapelessRecipe(category: String, input: Array<ItemStack>, output: Array<ItemStack>, requirement: SkillData, craftTime: Int = 80) {
        val recipe = ArtisanShapelessRecipe(SkillRequirements().require(requirement), input, output, craftTime)
        recipes.add(recipe)

        // output.first() means an empty output array would throw NoSuchElementException. Every
        // call here passes exactly one stack, and only that stack appears in the guide.
        requirement.skillBase.skillGuide.addGuide(RecipeGuide(recipe, "guide.recipe.artisan.shapeless", requirement.level, output.first()), category)
    }

    /**
     * canPlayerAccess is checked before matches, so the inventory is tested only against recipes
     * the player may use. Returns null when no recipe passes both checks.
     */
    fun findMatchingRecipe(player: PlayerEntity, inv: IInventory): ArtisanRecipe? = recipes.firstOrNull { it.canPlayerAccess(player) && it.matches(inv) }

}
