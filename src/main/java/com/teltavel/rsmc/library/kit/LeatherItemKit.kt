/*
 * Builds the crafting-group items for one leather tier: hide and leather items, vambraces, armor,
 * a buckler and a cloak. Each is named item_<part>_<name> and tinted with the tier color.
 * kebbit_leather must be declared before cloak, which receives it. postInit gives the armor and
 * the buckler ranged defense stats scaled by tier.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemArmor
import com.teltavel.rsmc.item.ItemCape
import com.teltavel.rsmc.item.ItemGloves
import com.teltavel.rsmc.library.item.colors.TrimColorHandler
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.pre
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import net.minecraft.inventory.EquipmentSlotType
import net.minecraft.item.Item
import net.minecraft.util.ResourceLocation

class LeatherItemKit(name: String, val tierValue: Double, val color: Int) : ItemKit(name, 1f / tierValue.toFloat()) {

    /**
     * tierValue 2.0 gives level 10.
     */
    val level = ((tierValue - 1.0) * 10).toInt()
    /**
     * tierValue 2.0 gives 25.0.
     */
    val experience = tierValue * 12.5

    val kebbit_hide = item("kebbit_hide")
    val kebbit_leather = item("kebbit_leather")

    /**
     * Vambraces are left out of addArmorStats, so they get no defense stats.
     */
    val vambrace = ItemGloves(Item.Properties().func_200916_a(ItemGroups.crafting).func_200917_a(1)).pre("item_vambrace_$name").tint(color)
    val boots = armor("boots", EquipmentSlotType.FEET)
    val cowl = armor("cowl", EquipmentSlotType.HEAD)
    /**
     * Serves as the shield in postInit, so it also gets weapon details.
     */
    val buckler = item("buckler")
    /**
     * Layer 1 shows the stack's trim color when it has one.
     */
    val cloak = ItemCape(Item.Properties().func_200916_a(ItemGroups.crafting).func_200917_a(1), kebbit_leather,
        ResourceLocation("rsmc", "textures/models/armor/cape_base.png"),
        ResourceLocation("rsmc", "textures/models/armor/cape_trim.png")).pre("item_cloak_$name").tint(TrimColorHandler(color))
    val legs = armor("legs", EquipmentSlotType.LEGS)
    val chest = armor("chest", EquipmentSlotType.CHEST)

    private fun item(part: String) = Item(Item.Properties().func_200916_a(ItemGroups.crafting)).pre("item_${part}_$name").tint(color)

    private fun armor(part: String, slot: EquipmentSlotType) =
        ItemArmor(Item.Properties().func_200916_a(ItemGroups.crafting).func_200917_a(1), slot, "leather").pre("item_${part}_$name").tint(color)

    override fun mapValues() {
    }

    override fun postInit() {
        // With tierValue 2.0, these five items each get 10 in both of ranged's defending skills.
        addArmorStats(CombatTypes.ranged, tierValue, buckler, boots, cowl, legs, chest)
    }
}
