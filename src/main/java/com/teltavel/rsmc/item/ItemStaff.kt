/*
 * A staff item whose wood variant is a kit name stored in the stack's tag under "wood". getWood
 * maps that name back to a kit, and the kit sets the display name, durability, Magic level
 * requirement and value. Right-click casts the spell named by the stack's "boundSpell" tag, or
 * else the player's own bound spell. The creative tab gets one stack per wood kit, built by
 * getItem, which writes the tag that getWood reads. Construction registers the staff as its own
 * value provider.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.data.value.ValueProvider
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.MagicUtils
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.client.util.ITooltipFlag
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemGroup
import net.minecraft.item.ItemStack
import net.minecraft.util.ActionResult
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import net.minecraft.util.NonNullList
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World

class ItemStaff(properties: Properties) : Item(properties), SpellCaster, ValueProvider {

    init {
        ItemValues.setValueProvider(this, this)
    }

    override fun func_77659_a(world: World, player: PlayerEntity, hand: Hand): ActionResult<ItemStack> {
        val stack = player.func_184586_b(hand)
        val nbt = stack.func_77978_p()
        // A missing or empty tag value falls back to the player's bound spell, so a plain staff
        // still casts whatever the player has bound.
        val boundSpellName: String = nbt?.func_74779_i("boundSpell")?.takeIf { it.isNotEmpty() } ?: player.getRsmc().boundSpell
        // A failed cast returns PASS with the stack unchanged, so the use does not count as
        // handled.
        if (!MagicUtils.castSpell(player, boundSpellName, hand)) {
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }
        return ActionResult(ActionResultType.SUCCESS, stack)
    }

    override fun func_150895_a(group: ItemGroup, items: NonNullList<ItemStack>) {
        if (!this.func_194125_a(group)) {
            return
        }

        // Each kit yields a separate stack that differs only in its "wood" tag.
        for (wood in ItemLibrary.woodKits) {
            items.add(getItem(wood))
        }
    }

    override fun func_77624_a(stack: ItemStack, worldIn: World?, tooltip: MutableList<ITextComponent>, flagIn: ITooltipFlag) {
        val nbt = stack.func_77978_p()
        val spellName = nbt?.func_74779_i("boundSpell")
        // The name is null when the stack has no tag at all, and empty when the tag lacks the key;
        // both show the "no bound spell" line.
        if (spellName == null || spellName.isEmpty()) {
            tooltip.add(TranslationTextComponent("info.staff.no_bound_spell"))
            return
        }

        tooltip.add(TranslationTextComponent("info.staff.bound_spell", spellName))
        val spell = MagicSpells.getItem(spellName)
        // A name that is stored but not found in MagicSpells adds a warning line after the
        // bound-spell line.
        if (spell == null) {
            tooltip.add(TranslationTextComponent("info.staff.spell_not_found"))
        }
    }

    override fun func_200295_i(stack: ItemStack): ITextComponent {
        val wood = getWood(stack)
        if (wood != null) {
            // The item's own translation key is given the localized wood name as its argument,
            // e.g. materialName "oak" gives the argument key "staff.rsmc.oak".
            return TranslationTextComponent(stack.func_77977_a(), TranslationTextComponent("staff.rsmc.${wood.materialName}"))
        }

        return super.func_200295_i(stack)
    }

    override fun getMaxDamage(stack: ItemStack): Int {
        val wood = getWood(stack)
        if (wood != null) {
            // Durability comes from the kit, so staffs of different woods wear out at different
            // rates; a stack without wood uses the Properties value.
            return wood.maxUses
        }

        return super.getMaxDamage(stack)
    }

    override fun reduceRunes(stack: ItemStack, caster: LivingEntity, runes: MutableList<ItemStack>) {
        // no implementation
    }

    override fun getRequirements(stack: ItemStack): SkillRequirements {
        val wood = getWood(stack)
        if (wood != null) {
            // The Magic level needed equals the kit's level; a stack without wood has no
            // requirements.
            return SkillRequirements().require(Skills.MAGIC, wood.level)
        }
        return SkillRequirements()
    }

    override fun getAttackTime(stack: ItemStack): Long {
        val nbt = stack.func_77978_p()
        // Unlike right-click, this does not fall back to the player's bound spell, so a staff with
        // no tag or an unknown spell gives 0.
        val boundSpellName: String = nbt?.func_74779_i("boundSpell") ?: return 0L
        val boundSpell = MagicSpells.getItem(boundSpellName) ?: return 0L
        return boundSpell.globalDelay
    }

    override fun getValue(stack: ItemStack): Int {
        val wood = getWood(stack)
        if (wood != null) {
            val bow = wood.shortbow
            if (bow != null) {
                // The staff's value is borrowed from the same kit's shortbow; a stack with no wood
                // or a kit without a shortbow is worth 0.
                return getValue(bow)
            }
        }
        return 0
    }

    fun getItem(wood: WoodItemKit<*>): ItemStack {
        val stack = this.getStack()
        // The material name written here is the key that getWood uses to look the kit up.
        stack.func_196082_o().func_74778_a(KEY_WOOD, wood.materialName)
        return stack
    }

    companion object {

        private const val KEY_WOOD = "wood"

        fun getWood(stack: ItemStack): WoodItemKit<*>? {
            val nbt = stack.func_77978_p()
            if (nbt != null) {
                val wood = nbt.func_74779_i(KEY_WOOD)
                if (wood != null) {
                    // The stored material name is the lookup key into the wood kits; a name that
                    // matches no kit gives null.
                    return ItemLibrary.woodKits[wood]
                }
            }
            return null
        }
    }

}
