/*
 * Builds one metal tier's smithing-group items: bar and parts, arrows, tools, a hoe, a hammer, two
 * melee weapons and armor, all named item_<part>_<name>. Tier-derived numbers are declared first
 * because the item properties below read them while initializing. bar must precede the tools, hoe
 * and platecape, which take it. postInit adds melee defense stats to the armor and shield, and
 * attack requirements, weapon details and attack and strength stats to the sword and scimitar.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemArmor
import com.teltavel.rsmc.item.ItemArrow
import com.teltavel.rsmc.item.ItemCape
import com.teltavel.rsmc.item.ItemGloves
import com.teltavel.rsmc.item.ItemHammer
import com.teltavel.rsmc.item.ItemHoe
import com.teltavel.rsmc.item.ItemMeleeWeapon
import com.teltavel.rsmc.item.ItemTool
import com.teltavel.rsmc.library.item.colors.TrimColorHandler
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.pre
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.addEquipmentDetails
import com.teltavel.rsmc.skill.combat.addItemStats
import com.teltavel.rsmc.skill.combat.addWeaponDetails
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipmentdetail.StaticEquipmentDetails
import com.teltavel.rsmc.skill.combat.itemstat.StaticItemStats
import com.teltavel.rsmc.skill.combat.weapondetail.StaticWeaponDetails
import net.minecraft.block.BlockState
import net.minecraft.block.material.Material
import net.minecraft.inventory.EquipmentSlotType
import net.minecraft.item.Item
import net.minecraft.util.ResourceLocation
import net.minecraftforge.common.ToolType
import kotlin.math.floor

class MetalItemKit(name: String, val tierValue: Double, val color: Int) : ItemKit(name, 1f / tierValue.toFloat()) {

    /**
     * Each tier above 1 adds 15: tierValue 2.0 gives 15, and 3.5 gives 37.5, which truncates to
     * 37.
     */
    val level = ((tierValue - 1.0) * 15).toInt()
    /**
     * tierValue 2.0 gives 25.0.
     */
    val experience = tierValue * 12.5
    /**
     * Durability grows roughly with the square of the tier: tierValue 2.0 gives 4 × 2 × 50 = 400,
     * and 3.0 gives 750.
     */
    private val maxUses = ((tierValue + 2) * tierValue * 50).toInt()
    /**
     * Truncates toward zero, so tierValue 2.9 gives harvest level 2.
     */
    private val harvestLevel = tierValue.toInt()
    /**
     * tierValue 2.0 gives 6.0f.
     */
    private val efficiency = (tierValue * 2 + 2).toFloat()

    /**
     * Must stay ahead of the hoe, the tools and the platecape, which take bar as a constructor
     * argument.
     */
    val bar = item("bar")
    val links = item("links")
    val nails = item("nails")
    val arrowhead = item("arrowhead")
    /**
     * Needs Skills.RANGED at level; like the tools and weapons, it is tinted 0xFFFFFF first and
     * the metal color second.
     */
    val arrow = ItemArrow(Item.Properties().func_200916_a(ItemGroups.smithing), SkillRequirements().require(Skills.RANGED, level)).pre("item_arrow_$name").tint(0xFFFFFF, color)

    /**
     * Each lambda decides, by the block state's material, which blocks the tool works well on; the
     * spade and pickaxe each accept two materials.
     */
    val spade = tool("spade", ToolType.SHOVEL, Skills.MINING) { it.func_185904_a() == Material.field_151578_c || it.func_185904_a() == Material.field_151595_p }
    val pickaxe = tool("pickaxe", ToolType.PICKAXE, Skills.MINING) { it.func_185904_a() == Material.field_151576_e || it.func_185904_a() == Material.field_151573_f }
    /**
     * The hatchet accepts one material and requires woodcutting instead of mining.
     */
    val hatchet = tool("hatchet", ToolType.AXE, Skills.WOODCUTTING) { it.func_185904_a() == Material.field_151575_d }
    /**
     * Needs farming at level and gets durability from toolProperties, but no tool type or harvest
     * level.
     */
    val hoe = ItemHoe(toolProperties(), bar, SkillRequirements().require(Skills.FARMING, level)).pre("item_hoe_$name").tint(0xFFFFFF, color)
    /**
     * The second argument is one more than the truncated tier: tierValue 2.5 gives 3.
     */
    val hammer = ItemHammer(toolProperties(), tierValue.toInt() + 1).pre("item_hammer_$name").tint(0xFFFFFF, color)

    /**
     * Both weapons share tool durability; their stats differ only through postInit.
     */
    val sword = ItemMeleeWeapon(toolProperties()).pre("item_sword_$name").tint(0xFFFFFF, color)
    val scimitar = ItemMeleeWeapon(toolProperties()).pre("item_scimitar_$name").tint(0xFFFFFF, color)

    /**
     * Gauntlets are left out of addArmorStats, so they get no defense stats.
     */
    val gauntlets = ItemGloves(Item.Properties().func_200916_a(ItemGroups.smithing).func_200917_a(1)).pre("item_gauntlets_$name").tint(color)
    val boots = armor("boots", EquipmentSlotType.FEET)
    val helmet = armor("helmet", EquipmentSlotType.HEAD)
    /**
     * Both head pieces, both leg pieces and both chest pieces all receive identical stats in
     * postInit.
     */
    val full_helmet = armor("full_helmet", EquipmentSlotType.HEAD)
    /**
     * Serves as the shield in addArmorStats.
     */
    val shield = item("shield")
    /**
     * Uses the companion's shared textures, with the trim color on layer 1.
     */
    val platecape = ItemCape(Item.Properties().func_200916_a(ItemGroups.smithing).func_200917_a(1), bar, CAPE_BASE, CAPE_TRIM).pre("item_platecape_$name").tint(TrimColorHandler(color))
    val platelegs = armor("platelegs", EquipmentSlotType.LEGS)
    val plateskirt = armor("plateskirt", EquipmentSlotType.LEGS)
    val chainmail = armor("chainmail", EquipmentSlotType.CHEST)
    val chestplate = armor("chestplate", EquipmentSlotType.CHEST)

    private fun item(part: String) = Item(Item.Properties().func_200916_a(ItemGroups.smithing)).pre("item_${part}_$name").tint(color)

    private fun armor(part: String, slot: EquipmentSlotType) =
        ItemArmor(Item.Properties().func_200916_a(ItemGroups.smithing).func_200917_a(1), slot, "metal").pre("item_${part}_$name").tint(color)

    /**
     * Builds a fresh Properties on each call, so the tool type that tool() adds lands only on that
     * one tool.
     */
    private fun toolProperties() = Item.Properties().func_200916_a(ItemGroups.smithing).func_200918_c(maxUses)

    /**
     * Tools need the given skill at level and carry bar, efficiency and the isEffective test.
     */
    private fun tool(part: String, type: ToolType, skill: SkillBase, isEffective: (BlockState) -> Boolean) =
        ItemTool(toolProperties().addToolType(type, harvestLevel), bar, efficiency, SkillRequirements().require(skill, level), isEffective)
            .pre("item_${part}_$name").tint(0xFFFFFF, color)

    override fun mapValues() {
    }

    override fun postInit() {
        // Eight items; with tierValue 2.0, each gets 10 in both of melee's defending skills.
        addArmorStats(CombatTypes.melee, tierValue, shield, boots, helmet, full_helmet, platelegs, plateskirt, chainmail, chestplate)
        // Tier 1 gives factor 0, so both weapons start at 5 attack and 5 strength.
        val factor = (tierValue - 1.0) * 1.5
        // Each weapon's strength weight is 28 minus its attack weight. With tierValue 3.0 (factor
        // 3.0), the sword gets 45 + 5 = 50 attack and 39 + 5 = 44 strength, and the scimitar gets
        // the reverse, 44 and 50.
        for ((weapon, attack) in listOf(sword to 15.0, scimitar to 13.0)) {
            // Wielding needs attack at level under the melee combat type.
            weapon.addEquipmentDetails(StaticEquipmentDetails(SkillRequirements().require(Skills.ATTACK, level), CombatTypes.melee))
            // Same arguments as the shield's details in addArmorStats.
            weapon.addWeaponDetails(StaticWeaponDetails(false, 2400L))
            weapon.addItemStats(StaticItemStats().apply {
                set(Skills.ATTACK, floor(factor * attack).toInt() + 5)
                set(Skills.STRENGTH, floor(factor * (28.0 - attack)).toInt() + 5)
            })
        }
    }

    /**
     * One shared pair of cape textures for the platecape of every metal kit.
     */
    private companion object {
        val CAPE_BASE = ResourceLocation("rsmc", "textures/models/armor/cape_base.png")
        val CAPE_TRIM = ResourceLocation("rsmc", "textures/models/armor/cape_trim.png")
    }
}
