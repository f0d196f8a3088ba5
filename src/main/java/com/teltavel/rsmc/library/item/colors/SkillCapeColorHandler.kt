/*
 * Colors a skill cape from its skill's base and trim colors. Layer 0 is white and layer 1 is base.
 * Every other layer is trim when the stack's tag reports the "trimmed" key, and base otherwise.
 */
package com.teltavel.rsmc.library.item.colors

import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import com.teltavel.rsmc.skill.SkillBase

import net.minecraft.item.ItemStack

class SkillCapeColorHandler(private val skill: SkillBase) : ItemColorDelegate {
    override fun getColor(stack: ItemStack, layer: Int): Int {
        if (layer == 0) return 0xFFFFFF

        val (base, trim) = skill.colors
        if (layer == 1) return base

        val tag = stack.func_77978_p()
        if (tag != null && tag.func_74764_b("trimmed")) {
            return trim
        }

        return base
    }
}
