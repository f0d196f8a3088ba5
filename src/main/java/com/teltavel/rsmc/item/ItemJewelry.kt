/*
 * Jewellery pieces whose metal and gem are stored as names in the stack's tag rather than as
 * separate items. The creative list holds one stack per metal-and-gem pair, and the display name
 * fills a translation with both materials. The companion reads the materials back and counts charm
 * charges.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.EquipmentSlot
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.library.kit.MetalItemKit
import net.minecraft.entity.LivingEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemGroup
import net.minecraft.item.ItemStack
import net.minecraft.util.NonNullList
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent

class ItemJewelry(properties: Properties, override val equipmentSlot: EquipmentSlot?) : Item(properties), EquipmentItem {

    override fun func_150895_a(group: ItemGroup, items: NonNullList<ItemStack>) {
        // Fills the tab with every metal-and-gem combination, so 4 metals and 5 gems give 20
        // stacks.
        if (!func_194125_a(group)) return

        for (metal in ItemLibrary.metalKits) {
            for (gem in ItemLibrary.gemKits) {
                items.add(getItem(metal, gem))
            }
        }
    }

    override fun func_200295_i(stack: ItemStack): ITextComponent {
        // A stack whose metal or gem name matches no kit keeps the default name.
        val metal = getMetal(stack) ?: return super.func_200295_i(stack)
        val gem = getGem(stack) ?: return super.func_200295_i(stack)
        return TranslationTextComponent(
            stack.func_77977_a(),
            TranslationTextComponent("material.rsmc.metal.${metal.materialName}"),
            TranslationTextComponent("material.rsmc.gem.${gem.materialName}")
        )
    }

    /**
     * Writes both materials' names into the stack's tag, where getMetal and getGem look them up
     * again.
     */
    fun getItem(metal: MetalItemKit, gem: GemItemKit): ItemStack {
        val stack = getStack(this)
        val tag = stack.func_196082_o()
        tag.func_74778_a(KEY_METAL, metal.materialName)
        tag.func_74778_a(KEY_GEM, gem.materialName)
        return stack
    }

    companion object {
        private const val KEY_METAL = "metal"
        private const val KEY_GEM = "gem"
        private const val KEY_CHARGES_USED = "chargesUsed"
        private const val KEY_CHARM = "charm"
        private const val MAX_CHARGES = 1000

        fun getMetal(stack: ItemStack): MetalItemKit? = stack.func_77978_p()?.func_74779_i(KEY_METAL)?.let { ItemLibrary.metalKits[it] }

        fun getGem(stack: ItemStack): GemItemKit? = stack.func_77978_p()?.func_74779_i(KEY_GEM)?.let { ItemLibrary.gemKits[it] }

        /* Spends charges of the charm on [stack]; once all are spent the charm is gone */
        fun useCharges(stack: ItemStack, amount: Int, entity: LivingEntity) {
            val tag = stack.func_196082_o()
            // Charges add up in the tag against a limit of 1000. A charm at 990 that spends 5 goes
            // to 995, while one that spends 10 reaches 1000 and is removed.
            val used = tag.func_74762_e(KEY_CHARGES_USED) + amount
            if (used < MAX_CHARGES) {
                tag.func_74768_a(KEY_CHARGES_USED, used)
                return
            }
            // Both keys are removed, so a later charm's count begins from an empty tag. The
            // message is sent from the server only.
            tag.func_82580_o(KEY_CHARGES_USED)
            tag.func_82580_o(KEY_CHARM)
            if (!entity.field_70170_p.field_72995_K) {
                entity.func_145747_a(TranslationTextComponent("info.charm.depleted", stack.func_200301_q()))
            }
        }
    }
}
