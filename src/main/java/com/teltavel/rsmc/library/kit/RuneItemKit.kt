/*
 * Bundles one rune tier, holding its altar block, rune, talisman, orb and altar feature, with
 * skill level and experience derived from tierValue. Properties initialize top to bottom, so the
 * derived numbers exist before runeAltar() reads them. postInit() adds guide entries to the
 * runecrafting and magic skills, and mapValues() prices the talisman and orb from rune values.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockRuneAltar
import com.teltavel.rsmc.item.ItemTalisman
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.item.getValue
import com.teltavel.rsmc.item.setValue
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.pre
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.ItemGuide
import com.teltavel.rsmc.world.gen.feature.RuneAltarFeature
import net.minecraft.block.Block
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.text.TranslationTextComponent

class RuneItemKit(name: String, val tierValue: Double, val color: Int) : ItemKit(name, 1f / tierValue.toFloat()) {

    /**
     * Triangular number minus one: tierValue 3 gives 3 * 4 / 2 = 6, so level 5.
     */
    val level = (tierValue * (tierValue + 1) / 2f).toInt() - 1

    /**
     * tierValue 3 gives 6.0 experience; the magic requirement asks for 40 times this.
     */
    val exp = (tierValue * 0.5) + 4.5

    /**
     * Level step for extra runes per craft; tierValue 3 gives 9 + 10 = 19.
     */
    private val multipleLevel = (tierValue * tierValue).toInt() + 10

    /**
     * Must stay below level, exp and multipleLevel, or runeAltar() would read them before they are
     * set.
     */
    val altar = runeAltar().pre("block_rune_altar_" + this.name, ItemGroups.runecrafting)

    val rune: Item = Item(Item.Properties().func_200916_a(ItemGroups.runecrafting)).pre("item_rune_" + this.name)

    /**
     * Declared after altar, which it receives, and tinted with the kit color.
     */
    val talisman = ItemTalisman(Item.Properties().func_200916_a(ItemGroups.runecrafting).func_200917_a(1), altar).pre("item_talisman_" + this.name).tint(0xFFFFFF, color)

    val orb = Item(Item.Properties().func_200916_a(ItemGroups.runecrafting)).pre("item_orb_" + this.name).tint(0xFFFFFF, color)

    /**
     * Reads altar, so it has to stay below it.
     */
    val feature = RuneAltarFeature(altar.func_176223_P()).pre("feature_rune_altar_" + this.name)

    private fun runeAltar(): Block {
        val runecraftingRequirements = SkillRequirements().require(Skills.RUNECRAFTING, level, exp)
        val magicRequirements = SkillRequirements().require(Skills.MAGIC, level, exp * 40)
        return BlockRuneAltar(RUNE_ALTAR_PROPERTIES, runecraftingRequirements, multipleLevel, magicRequirements, this)
    }

    private fun addGuide(category: String, stack: ItemStack, skill: SkillBase) {
        // The entry unlocks at the kit level, and its translation keys combine the skill name and
        // category.
        val craftGuide = ItemGuide(level, stack,
                TranslationTextComponent("guide." + skill.name + "." + category + ".notification", stack.func_200301_q()),
                TranslationTextComponent("guide." + skill.name + "." + category + ".description", stack.func_200301_q())
        )
        skill.skillGuide.addGuide(craftGuide, "guide." + skill.name + ".category." + category)
    }

    override fun postInit() {
        this.addGuide("runes", this.rune.getStack(), Skills.RUNECRAFTING)
        this.multipleRuneGuides()
        this.addGuide("orbs", this.orb.getStack(), Skills.MAGIC)
    }

    // One guide entry for every further rune per craft, unlocked each multipleLevel levels up to 300
    private fun multipleRuneGuides() {
        // Integer division: multipleLevel 19 gives 15 entries, covering 2 to 16 runes at levels 19
        // to 285.
        val maxAmount = 300 / multipleLevel
        for (i in 1..maxAmount) {
            val stack = rune.stack(i + 1)
            val craftGuide = ItemGuide(multipleLevel * i, stack,
                    TranslationTextComponent("guide.runecrafting.multiple_runes.notification", i + 1, stack.func_200301_q()),
                    TranslationTextComponent("guide.runecrafting.multiple_runes.description", i + 1, stack.func_200301_q())
            )
            Skills.RUNECRAFTING.skillGuide.addGuide(craftGuide, "guide.runecrafting.category.multiple_runes")
        }
    }

    override fun mapValues() {
        this.talisman.setValue(this.rune.getValue() * 10)
        // Sixty-four of this rune plus sixteen cosmic runes, at 90 percent: rune 10 and cosmic 20
        // give (640 + 320) * 9 / 10 = 864.
        this.orb.setValue((this.rune.getValue() * 64 + ItemLibrary.kit_cosmic.rune.getValue() * 16) * 9 / 10)
    }

}
