/*
 * Builds the magic-group items for one gem tier: raw and cut gems, a storage block, gloves, armor,
 * a bulwark and a mantle. Each item is named item_<part>_<name>, or block_gem_<name> for the
 * block, and tinted with the gem color. Properties initialize in declaration order, so gemscale
 * must come before mantle, which receives it. postInit, empty by default in ItemKit, gives the
 * armor pieces and the bulwark magic defense stats scaled by tier.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockGemStorage
import com.teltavel.rsmc.item.ItemArmor
import com.teltavel.rsmc.item.ItemCape
import com.teltavel.rsmc.item.ItemGloves
import com.teltavel.rsmc.library.item.colors.TrimColorHandler
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.pre
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import net.minecraft.block.Block
import net.minecraft.block.SoundType
import net.minecraft.block.material.Material
import net.minecraft.inventory.EquipmentSlotType
import net.minecraft.item.Item
import net.minecraft.util.ResourceLocation

class GemItemKit(name: String, val tierValue: Double, val color: Int, val rune: Item) : ItemKit(name, 1f / tierValue.toFloat()) {

    /**
     * Tier 1 gives level 0 and each tier adds 10; tierValue 3.0 gives 20.
     */
    val level = ((tierValue - 1.0) * 10).toInt()
    /**
     * tierValue 3.0 gives 45.0.
     */
    val experience = tierValue * 15.0

    val uncut_gem = item("uncut_gem")
    val gem = item("gem")
    val gemscale = item("gemscale")

    /**
     * The only block in the kit; it uses a single tint color.
     */
    val block = BlockGemStorage(Block.Properties.func_200945_a(Material.field_151576_e).func_200947_a(SoundType.field_185851_d).func_200948_a(5.0f, 10.0f))
        .pre("block_gem_$name", ItemGroups.magic).tint(color)

    /**
     * Gloves are not passed to addArmorStats, so postInit gives them no defense stats.
     */
    val gloves = ItemGloves(Item.Properties().func_200916_a(ItemGroups.magic).func_200917_a(1)).pre("item_gloves_$name").tint(color)
    val boots = armor("boots", EquipmentSlotType.FEET)
    val hood = armor("hood", EquipmentSlotType.HEAD)
    /**
     * A plain item that postInit treats as the shield, so it gets weapon details as well as
     * defense stats.
     */
    val bulwark = item("bulwark")
    /**
     * TrimColorHandler lets layer 1 show the stack's trim color; gemscale goes to ItemCape along
     * with the base and trim textures.
     */
    val mantle = ItemCape(Item.Properties().func_200916_a(ItemGroups.magic).func_200917_a(1), gemscale,
        ResourceLocation("rsmc", "textures/models/armor/cape_base.png"),
        ResourceLocation("rsmc", "textures/models/armor/cape_trim.png")).pre("item_mantle_$name").tint(TrimColorHandler(color))
    val legs = armor("legs", EquipmentSlotType.LEGS)
    val chest = armor("chest", EquipmentSlotType.CHEST)

    /**
     * Plain magic-group items share this name pattern and single-color tint.
     */
    private fun item(part: String) = Item(Item.Properties().func_200916_a(ItemGroups.magic)).pre("item_${part}_$name").tint(color)

    /**
     * Every armor piece in this kit uses the "gem" type string.
     */
    private fun armor(part: String, slot: EquipmentSlotType) =
        ItemArmor(Item.Properties().func_200916_a(ItemGroups.magic).func_200917_a(1), slot, "gem").pre("item_${part}_$name").tint(color)

    override fun mapValues() {
    }

    override fun postInit() {
        // With tierValue 3.0, (3.0 × 5).toInt() = 15 goes into both of magic's defending skills on
        // the bulwark, boots, hood, legs and chest.
        addArmorStats(CombatTypes.magic, tierValue, bulwark, boots, hood, legs, chest)
    }
}
