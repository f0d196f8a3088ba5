/*
 * Bundles one tier of wood into a kit of blocks, items and a tree feature, with all of their
 * numbers derived from tierValue. The property initializers run in declaration order: they first
 * compute the tier's level, experience, durability and timing values, then register each block or
 * item through pre and tint it. featureSupplier is called twice, once for the sapling with true
 * and once for the registered feature with false. Later, mapValues ties the planks' value to the
 * log's value. postInit then attaches construction data, skill guides, equipment details and bow
 * stats.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockCompostBin
import com.teltavel.rsmc.block.BlockFire
import com.teltavel.rsmc.block.BlockLog
import com.teltavel.rsmc.block.BlockLogGen
import com.teltavel.rsmc.block.BlockPlanks
import com.teltavel.rsmc.block.BlockSapling
import com.teltavel.rsmc.block.BlockTreeLeaves
import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.block.behavior.NO_ANIMATE_TICK
import com.teltavel.rsmc.item.ItemBow
import com.teltavel.rsmc.item.ItemSeed
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.item.getValue
import com.teltavel.rsmc.item.setValue
import com.teltavel.rsmc.library.pre
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.colors.FireColorHandler
import com.teltavel.rsmc.library.item.colors.PlantColorHandler
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.addEquipmentDetails
import com.teltavel.rsmc.skill.combat.addItemStats
import com.teltavel.rsmc.skill.combat.addWeaponDetails
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipmentdetail.StaticEquipmentDetails
import com.teltavel.rsmc.skill.combat.itemstat.StaticItemStats
import com.teltavel.rsmc.skill.combat.weapondetail.StaticWeaponDetails
import com.teltavel.rsmc.skill.construction.ConstructionData
import com.teltavel.rsmc.skill.construction.addConstruction
import com.teltavel.rsmc.skill.farming.data.WoodTreeData
import com.teltavel.rsmc.skill.guide.ItemGuide
import com.teltavel.rsmc.world.BlockGenerator

import net.minecraft.block.Block
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.gen.feature.AbstractTreeFeature
import net.minecraft.world.gen.feature.NoFeatureConfig

import kotlin.math.floor

/**
 * The ItemKit receives 1 / tierValue, so tier 2.0 passes 0.5f. Every block and item is built in
 * the initializers below and receives this while construction is still under way.
 */
class WoodItemKit<T>(
        name: String,
        val tierValue: Double,
        val color: Int,
        light: Int,
        leavesColor: Int,
        compost: Block,
        featureSupplier: (Boolean, WoodItemKit<*>) -> T,
        plankParticles: BlockAnimateTick = NO_ANIMATE_TICK,
        logParticles: BlockAnimateTick = NO_ANIMATE_TICK,
        leavesParticles: BlockAnimateTick = NO_ANIMATE_TICK
) : ItemKit(name, 1.0f / tierValue.toFloat()), SeedProvider where T : AbstractTreeFeature<NoFeatureConfig>, T : BlockGenerator {

    /**
     * Each derived value truncates with toInt. At tierValue 2.0 the values are level 15,
     * experience (10 + 15) * 2 = 50, maxUses 4 * 2 * 50 = 400, usageLevel 10, harvestLevel 1,
     * burnTime 2400 and hardness 6.0f.
     */
    val level: Int = ((tierValue - 1) * 15).toInt()
    val experience = (((tierValue * 5 + 15) * tierValue))
    val maxUses = (((tierValue + 2) * tierValue * 50)).toInt()
    private val usageLevel = ((tierValue - 1.0) * 10.0).toInt()
    private val harvestLevel = ((tierValue - 1.0)).toInt()
    private val burnTime = (tierValue * 1200).toInt()
    private val hardness = (tierValue * 3).toFloat()

    /**
     * These numbers must be declared above the block initializers, because initializers run in
     * order and the blocks read them.
     */
    val log_gen = pre(BlockLogGen(
            logProps(this.hardness, this.harvestLevel),
            logParticles,
            SkillRequirements()
                    .require(SkillData(Skills.WOODCUTTING, this.level, this.experience)),
            this
    ), "block_log_" + name + "_gen", ItemGroups.fletching)
    /**
     * The woodcutting requirement sits on log_gen, while this log requires firemaking.
     */
    val log = pre(BlockLog(
            logProps(this.hardness, this.harvestLevel),
            SkillRequirements(),
            logParticles,
            SkillRequirements()
                    .require(SkillData(Skills.FIREMAKING, this.level, this.experience)),
            this
    ), "block_log_" + name, ItemGroups.fletching)
    val leaves = pre(BlockTreeLeaves(
            LEAVES_PROPERTIES,
            leavesParticles
    ), "block_leaves_" + name, ItemGroups.fletching).tint(leavesColor)
    val sapling = pre(BlockSapling(
            featureSupplier(true, this),
            SAPLING_PROPERTIES,
            leavesParticles
    ), "block_sapling_" + name, ItemGroups.fletching)
    /**
     * Planks ask for only a tenth of the tier's experience, which is 5 at tier 2.0.
     */
    val planks = pre(BlockPlanks(
            conProps(harvestLevel).func_200951_a(light),
            plankParticles,
            SkillRequirements()
                    .require(SkillData(Skills.FIREMAKING, this.level, this.experience / 10))
    ), "block_planks_" + name, ItemGroups.fletching).tint(color)
    /**
     * Fire lasts burnTime, which is 1200 per tier, and it takes no item group.
     */
    val fire = pre(BlockFire(
            logProps(hardness, harvestLevel),
            burnTime,
            logParticles
    ), "block_fire_" + name).tint(FireColorHandler(color))
    val bin = pre(BlockCompostBin(
            conProps(harvestLevel),
            plankParticles,
            compost
    ), "block_bin_" + name, ItemGroups.farming).tint(color)
    val farming = ItemFactories.farming("block_farming_tree_" + name, PlantColorHandler(color, leavesColor))

    override val seed: ItemSeed = pre(
            ItemSeed(Item.Properties().func_200916_a(ItemGroups.farming)),
            "item_tree_seed_" + name
    ).tint(color)
    val unstrung_shortbow = pre(
            Item(Item.Properties().func_200916_a(ItemGroups.fletching)),
            "item_unstrung_shortbow_" + name
    ).tint(color)
    val unstrung_longbow = pre(
            Item(Item.Properties().func_200916_a(ItemGroups.fletching)),
            "item_unstrung_longbow_" + name
    ).tint(color)
    val shortbow = pre(
            ItemBow(
                    Item.Properties()
                            .func_200916_a(ItemGroups.fletching)
                            .func_200918_c(maxUses),
                    SkillRequirements()
                            .require(Skills.RANGED, usageLevel),
                    2400L
            ), "item_shortbow_" + name
    ).tint(color)
    val longbow = pre(
            ItemBow(
                    Item.Properties()
                            .func_200916_a(ItemGroups.fletching)
                            .func_200918_c(maxUses),
                    SkillRequirements()
                            .require(Skills.RANGED, usageLevel),
                    3000L
            ), "item_longbow_" + name
    ).tint(color)
    
    /**
     * The second featureSupplier call passes false, whereas the sapling's call passes true.
     */
    val feature = pre(featureSupplier(false, this), "feature_tree_" + name)

    /**
     * Each read builds a new WoodTreeData.
     */
    val plantData: WoodTreeData
        get() = WoodTreeData(this)

    /**
     * The skill parameter and usageLevel set the equipment requirement, while isTwo and attackTime
     * go to the weapon details.
     */
    private fun addDetails(item: Item, skill: SkillBase, isTwo: Boolean, attackTime: Long) {
        item.addEquipmentDetails(StaticEquipmentDetails(
                SkillRequirements().require(skill, this.usageLevel),
                CombatTypes.ranged
        ))
        item.addWeaponDetails(StaticWeaponDetails(isTwo, attackTime))
    }

    override fun mapValues() {
        // The planks' value is set to a quarter of the log's value, so it depends on the log's
        // value having been mapped first.
        planks.setValue(log.getValue() / 4)
    }

    override fun postInit() {
        // Logs give double experience for construction and planks give half. Both pass tierValue
        // truncated to an Int, so tier 2.7 gives 2.
        log.addConstruction(ConstructionData(
                SkillRequirements().require(Skills.CONSTRUCTION, level, experience * 2),
                tierValue.toInt(),
                "logs"
        ))
        planks.addConstruction(ConstructionData(
                SkillRequirements().require(Skills.CONSTRUCTION, level, experience * 0.5),
                tierValue.toInt(),
                "planks"
        ))
        
        val stack = log.getStack()
        // Woodcutting and firemaking both file the same log stack under the "logs" category at the
        // kit's level.
        addSimpleGuide(stack, Skills.WOODCUTTING)
        addSimpleGuide(stack, Skills.FIREMAKING)
        addWieldingGuide("shortbows", shortbow)
        addWieldingGuide("longbows", longbow)
        
        // These attack times match the ones passed to each ItemBow.
        addDetails(shortbow, Skills.RANGED, true, 2400)
        addDetails(longbow, Skills.RANGED, true, 3000)

        // At tier 2.0 the factor is 1.5. The shortbow then gets ranged floor(22.5) + 5 = 27 and
        // sight 15 + 5 = 20. The longbow gets ranged floor(19.5) + 6 = 25 and sight 21 + 6 = 27.
        // At tier 1.0 only the constant bases remain.
        val factor = (tierValue - 1.0) * 1.5
        shortbow.addItemStats(StaticItemStats().apply {
            set(Skills.RANGED, floor(factor * 15.0).toInt() + 5)
            set(Skills.SIGHT, floor(factor * 10.0).toInt() + 5)
        })
        longbow.addItemStats(StaticItemStats().apply {
            set(Skills.RANGED, floor(factor * 13.0).toInt() + 6)
            set(Skills.SIGHT, floor(factor * 14.0).toInt() + 6)
        })
    }
    
    private fun addSimpleGuide(
            stack: ItemStack,
            skill: SkillBase
    ) {
        skill.addGuide("logs", stack, level, "logs")
    }
    
    private fun addWieldingGuide(
            category: String,
            item: Item
    ) {
        // Bows are listed under the ranged skill at usageLevel rather than the woodcutting level.
        Skills.RANGED.addGuide(category, item.getStack(), usageLevel, "wielding")
    }
    
    /**
     * The title selects the translation keys, for example guide.wielding.notification and
     * guide.wielding.description, each with the stack's func_200301_q() result as its argument.
     * The category key is built from this skill's name, for example
     * guide.<name>.category.shortbows.
     */
    private fun SkillBase.addGuide(category: String, stack: ItemStack, level: Int, title: String) {
        this.skillGuide.addGuide(ItemGuide(
                level,
                stack,
                TranslationTextComponent(
                        "guide.$title.notification",
                        stack.func_200301_q()
                ),
                TranslationTextComponent(
                        "guide.$title.description",
                        stack.func_200301_q()
                )
        ), "guide.${this.name}.category.$category")
    }
}
