/*
 * Describes an ingredient item with its colour, skill requirements and potion effect, as a
 * PluginObject. One Guide is built at construction. onAdded registers it under the herblore
 * ingredients category, and onRemoved unregisters the same instance. canPlayerAccess checks the
 * requirements, onUse applies them, and addTooltip lists the effect name followed by the
 * requirement text for the player.
 */
package com.teltavel.rsmc.skill.herblore.data

import com.teltavel.rsmc.magic.potion.PotionEffect
import com.teltavel.rsmc.plugins.PluginObject
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.ItemGuide
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent

class PotionIngredient(
    val item: Item,
    val color: Int,
    val requirements: SkillRequirements,
    val potionEffect: PotionEffect
) : PluginObject {


    /**
     * The initializer runs after the constructor properties are set, so makeGuide can read item,
     * requirements and potionEffect. Keeping one instance lets onRemoved hand over the exact
     * object that onAdded registered.
     */
    private val guide = makeGuide()

    fun canPlayerAccess(player: PlayerEntity): Boolean {
        return requirements.canAccess(player)
    }

    fun onUse(player: PlayerEntity) {
        // This only applies the requirements; it does not call canAccess itself.
        requirements.applyAll(player)
    }

    fun addTooltip(player: PlayerEntity, toolTip: MutableList<ITextComponent>) {
        // Uses the same key and argument as the guide's description line, so the tooltip and the
        // guide show matching text.
        toolTip.add(TranslationTextComponent("guide.herblore.ingredient.description", potionEffect.name))
        toolTip.addAll(requirements.getTextComponents(player))
    }


    override fun onAdded() {
        Skills.HERBLORE.skillGuide.addGuide(guide, "guide.herblore.category.ingredients")
    }

    override fun onRemoved() {
        Skills.HERBLORE.skillGuide.removeGuide(guide, "guide.herblore.category.ingredients")
    }

    private fun makeGuide(): Guide {
        val stack = ItemStack(item)
        return ItemGuide(
            requirements.level,
            stack,
            TranslationTextComponent("guide.herblore.ingredient.notification", stack.func_200301_q()),
            TranslationTextComponent("guide.herblore.ingredient.description", potionEffect.name)
        )
    }
}
