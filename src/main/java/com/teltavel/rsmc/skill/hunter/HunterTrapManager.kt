/*
 * Holds the hunter trap recipes, grouped by trap type with a weight each, and also adds a skill
 * guide entry for each deadfall recipe. The init block runs once, on first use of the object, and
 * fills the shared map through addDeadfall and addRecipe. Nothing else writes to the map. Callers
 * then use findMatchingRecipes to get the weighted recipes that an entity at a given world
 * position qualifies for.
 */
package com.teltavel.rsmc.skill.hunter

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.ItemGuide
import com.teltavel.rsmc.util.WeightedObject
import net.minecraft.entity.LivingEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.math.BlockPos
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World
import net.minecraft.world.biome.Biome
import net.minecraft.world.biome.Biomes

object HunterTrapManager {

    /**
     * Maps each trap type to its weighted recipes, kept in the order they were registered; a type
     * with no recipes has no key.
     */
    private val recipes = hashMapOf<HunterTrapType, ArrayList<WeightedObject<HunterRecipe>>>()

    /**
     * Registers one deadfall recipe that needs the given hunter level and exp, then adds a guide
     * entry at that same level. outputs must not be empty: outputs[0] is used for the guide item,
     * and the first output's name goes into the notification text.
     */
    private fun addDeadfall(weight: Float, level: Int, exp: Double, base: Double, high: Double, biomes: Array<Biome>, outputs: Array<ItemStack>){
        addRecipe(HunterTrapType.DEADFALL, weight, SimpleHunterRecipe(
                SkillRequirements().require(Skills.HUNTER, level, exp),
                base,
                high,
                biomes,
                outputs
        ))

        // The description starts with the general deadfall text, then adds one line per biome,
        // using func_210773_k's result as a translation key; a biome listed twice gives two lines.
        val desc = ArrayList<ITextComponent>().apply {
            add(TranslationTextComponent("guide.hunter.deadfall.description"))
            addAll(biomes.map { it.func_210773_k() }.map { TranslationTextComponent(it) })
        }

        Skills.HUNTER.skillGuide.addGuide(ItemGuide(
                level,
                outputs[0],
                TranslationTextComponent("guide.hunter.deadfall.notification", outputs.first().func_200301_q()),
                *desc.toTypedArray()
        ), "guide.hunter.category.deadfall")
    }

    init {
        // Tiers go up 10 levels at a time with rising exp, while base and high each drop by 0.05
        // per tier, from 0.5/0.95 at level 0 down to 0.05/0.5 at level 90. All tiers use weight 1
        // and add common bones as a second output.
        addDeadfall(1f, 0, 25.0, 0.5, 0.95,
                arrayOf(Biomes.field_76772_c, Biomes.field_185441_Q, Biomes.field_76767_f, Biomes.field_185444_T),
                arrayOf(ItemStack(ItemLibrary.kit_common.kebbit_hide), ItemStack(ItemLibrary.item_bones_common))
        )

        addDeadfall(1f, 10, 35.0, 0.45, 0.9,
                arrayOf(Biomes.field_76774_n, Biomes.field_150577_O, Biomes.field_150584_S, Biomes.field_150579_T, Biomes.field_76775_o, Biomes.field_185431_ac),
                arrayOf(ItemStack(ItemLibrary.kit_polar.kebbit_hide), ItemStack(ItemLibrary.item_bones_common))
        )

        addDeadfall(1f, 20, 50.0, 0.4, 0.85,
                arrayOf(Biomes.field_76767_f, Biomes.field_150583_P, Biomes.field_150582_Q, Biomes.field_185448_Z, Biomes.field_185429_aa, Biomes.field_150585_R, Biomes.field_185430_ab),
                arrayOf(ItemStack(ItemLibrary.kit_woodland.kebbit_hide), ItemStack(ItemLibrary.item_bones_common))
        )

        addDeadfall(1f, 30, 70.0, 0.35, 0.8,
                arrayOf(Biomes.field_76782_w, Biomes.field_76792_x, Biomes.field_150574_L, Biomes.field_185446_X, Biomes.field_185447_Y, Biomes.field_222370_aw, Biomes.field_222371_ax),
                arrayOf(ItemStack(ItemLibrary.kit_wild.kebbit_hide), ItemStack(ItemLibrary.item_bones_common))
        )

        addDeadfall(1f, 40, 95.0, 0.3, 0.75,
                arrayOf(Biomes.field_76769_d, Biomes.field_76786_s, Biomes.field_185442_R, Biomes.field_185437_ai, Biomes.field_150589_Z, Biomes.field_150608_ab, Biomes.field_185439_ak),
                arrayOf(ItemStack(ItemLibrary.kit_sand.kebbit_hide), ItemStack(ItemLibrary.item_bones_common))
        )

        addDeadfall(1f, 50, 125.0, 0.25, 0.7,
                arrayOf(Biomes.field_76787_r, Biomes.field_76782_w, Biomes.field_76792_x),
                arrayOf(ItemStack(ItemLibrary.kit_tropical.kebbit_hide), ItemStack(ItemLibrary.item_bones_common))
        )

        addDeadfall(1f, 60, 160.0, 0.2, 0.65,
                arrayOf(Biomes.field_76768_g, Biomes.field_76784_u, Biomes.field_150590_f, Biomes.field_150578_U, Biomes.field_150581_V, Biomes.field_185432_ad, Biomes.field_185433_ae),
                arrayOf(ItemStack(ItemLibrary.kit_spiky.kebbit_hide), ItemStack(ItemLibrary.item_bones_common))
        )

        addDeadfall(1f, 70, 200.0, 0.15, 0.6,
                arrayOf(Biomes.field_185437_ai, Biomes.field_150576_N, Biomes.field_76770_e, Biomes.field_185443_S, Biomes.field_185434_af),
                arrayOf(ItemStack(ItemLibrary.kit_rocky.kebbit_hide), ItemStack(ItemLibrary.item_bones_common))
        )

        addDeadfall(1f, 80, 245.0, 0.1, 0.55,
                arrayOf(Biomes.field_185435_ag, Biomes.field_185436_ah, Biomes.field_76770_e, Biomes.field_150580_W, Biomes.field_76783_v, Biomes.field_76775_o, Biomes.field_150590_f, Biomes.field_185431_ac, Biomes.field_185443_S, Biomes.field_185434_af),
                arrayOf(ItemStack(ItemLibrary.kit_highland.kebbit_hide), ItemStack(ItemLibrary.item_bones_common))
        )

        addDeadfall(1f, 90, 300.0, 0.05, 0.5,
                arrayOf(Biomes.field_76780_h, Biomes.field_150599_m),
                arrayOf(ItemStack(ItemLibrary.kit_murky.kebbit_hide), ItemStack(ItemLibrary.item_bones_common))
        )
    }

    /**
     * getOrPut creates the list the first time a trap type is seen; later calls append to that
     * list.
     */
    private fun addRecipe(trapType: HunterTrapType, weight: Float, recipe: HunterRecipe) {
        recipes.getOrPut(trapType, { ArrayList() }) += WeightedObject(weight, recipe)
    }

    /**
     * Returns an empty list if no recipe exists for the type. Otherwise it keeps the recipes whose
     * requirements the entity meets and whose matches check passes; matches is only called when
     * canEntityAccess succeeds. Weights are returned as they are, for the caller to choose from.
     */
    fun findMatchingRecipes(trapType: HunterTrapType, entity: LivingEntity, world: World, pos: BlockPos): List<WeightedObject<HunterRecipe>> {
        val recipes = recipes[trapType] ?: return emptyList()
        return recipes.filter { it.theObject.canEntityAccess(entity) && it.theObject.matches(world, pos) }
    }
}
