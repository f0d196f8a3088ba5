/*
 * Stores herblore liquids and herbs, each keyed by its item, and adds a guide entry to the
 * herblore skill guide whenever one is added. addLiquid and addHerb store the PotionMixin first.
 * They then build description lines from the mixin's potency strings. addGuide wraps those lines
 * in an ItemGuide that uses the requirement level and a stack of the item. It files the guide
 * under the category named by the caller.
 */
package com.teltavel.rsmc.skill.herblore.data

import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.ItemGuide
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent

object HerbloreData {

    private val liquids = Registry<PotionMixin>()
    private val herbs = Registry<PotionMixin>()


    fun getLiquid(item: Item): PotionMixin? {
        return liquids[item]
    }

    fun getHerb(item: Item): PotionMixin? {
        return herbs[item]
    }

    fun addLiquid(item: Item, liquid: PotionMixin) {
        liquids[item] = liquid
        addGuide(liquid.requirements, item, "liquids", getMixinDescription("liquid", liquid))
    }

    fun addHerb(item: Item, herb: PotionMixin) {
        herbs[item] = herb
        addGuide(herb.requirements, item, "herbs", getMixinDescription("herb", herb))
    }

    /**
     * Lines come in a fixed order: the general text for the target, then static potency, then
     * dynamic potency. A potency line is added only when its string is non-null, which means the
     * potency is non-zero. For example, staticPotency 0 with dynamicPotency 0.25 gives two lines,
     * and the second carries "+25%".
     */
    private fun getMixinDescription(target: String, mixin: PotionMixin): Array<ITextComponent> {
        val ret = mutableListOf<ITextComponent>()
        // target picks the key, so "herb" becomes guide.herblore.herb.description.
        ret.add(TranslationTextComponent("guide.herblore.$target.description"))

        mixin.getStaticPotencyString()?.let { potency ->
            ret.add(TranslationTextComponent("tooltip.mixin.static_potency", potency))
        }

        mixin.getDynamicPotencyString()?.let { potency ->
            ret.add(TranslationTextComponent("tooltip.mixin.dynamic_potency", potency))
        }

        return ret.toTypedArray()
    }


    private fun addGuide(
        requirements: SkillRequirements,
        item: Item,
        category: String,
        description: Array<ITextComponent>
    ) {
        val stack = ItemStack(item)
        val guide = ItemGuide(
            requirements.level,
            stack,
            TranslationTextComponent("guide.herblore.mixin.notification", stack.func_200301_q()),
            *description
        )

        // category completes the key, so "liquids" gives guide.herblore.category.liquids.
        Skills.HERBLORE.skillGuide.addGuide(guide, "guide.herblore.category.$category")
    }
}
