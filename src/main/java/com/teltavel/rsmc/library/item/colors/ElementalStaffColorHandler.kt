/*
 * Colors the four layers of an elemental staff item from its wood, rune and trim, each read
 * through the stack's tag; a missing part gives 0.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.item.getTrimColor
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate

import net.minecraft.item.ItemStack

object ElementalStaffColorHandler : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int): Int {
        return when (layer) {
            0 -> 0xFFFFFF

            1-> ItemElementalStaff.getWood(stack.func_77978_p())?.color ?: 0

            2 -> ItemElementalStaff.getRune(stack.func_77978_p())?.color ?: 0

            // The trim layer uses the trim color when one is set, and otherwise repeats the rune
            // color.
            3 -> {
                val trim = getTrimColor(stack)
                trim ?: ItemElementalStaff.getRune(stack.func_77978_p())?.color ?: 0
            }

            else -> 0
        }
    }
}
