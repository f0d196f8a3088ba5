/*
 * Supplies the render layers of a skill cape, with colors taken from the client's item colors. The
 * layers are a base tinted with color index 1 and the untinted skill icon. A trim tinted with
 * index 2 is added only when its color differs from the base.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.util.Quadruple
import net.minecraft.client.Minecraft
import net.minecraft.entity.LivingEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ResourceLocation

class ItemSkillCape(properties: Properties, private val skillIcon: ResourceLocation) : Item(properties), CapeProvider {

    companion object {
        private val SKILL_CAPE_BASE = ResourceLocation("rsmc", "textures/models/armor/skill_cape_base.png")
        private val SKILL_CAPE_TRIM = ResourceLocation("rsmc", "textures/models/armor/skill_cape_trim.png")
    }

    override fun getLayers(entity: LivingEntity, stack: ItemStack): List<kotlin.Pair<ResourceLocation, Quadruple<Float>>> {
        val ret = arrayListOf<kotlin.Pair<ResourceLocation, Quadruple<Float>>>()
        val colors = Minecraft.getInstance().itemColors
        val base = colors.getColor(stack, 1)
        // Unpacks the RGB bytes to fractions; for example, 0xFF8000 gives (1.0, about 0.502, 0.0),
        // with alpha fixed at 1.
        ret.add(SKILL_CAPE_BASE to Quadruple((base shr 16 and 255).toFloat() / 255.0f, (base shr 8 and 255).toFloat() / 255.0f, (base and 255).toFloat() / 255.0f, 1f))
        ret.add(skillIcon to Quadruple(1f, 1f, 1f, 1f))
        val trim = colors.getColor(stack, 2)
        // A trim matching the base is skipped, leaving two layers instead of three.
        if (trim == base) {
            return ret
        }
        ret.add(SKILL_CAPE_TRIM to Quadruple((trim shr 16 and 255).toFloat() / 255.0f, (trim shr 8 and 255).toFloat() / 255.0f, (trim and 255).toFloat() / 255.0f, 1f))
        return ret
    }

}
