/*
 * Defines a staff item whose wood and rune are stored as material names in the stack's NBT tag and
 * resolved through the ItemLibrary kit registries. The companion helpers turn that tag into kits,
 * and nearly every override (name, tooltip, durability, skill requirement, rune cost, value) reads
 * its result from those kits. Using the staff casts a spell. A spell name stored on the stack
 * wins, otherwise the player's bound spell is used. The creative tab gets one stack for every wood
 * and rune pairing, built by getItem.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.data.value.ValueProvider
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.ItemKit
import com.teltavel.rsmc.library.kit.KitSystem
import com.teltavel.rsmc.library.kit.RuneItemKit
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
import net.minecraft.nbt.CompoundNBT
import net.minecraft.util.ActionResult
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import net.minecraft.util.NonNullList
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World
import kotlin.math.sqrt

class ItemElementalStaff(properties: Properties) : Item(properties), SpellCaster, ValueProvider {
    init {
        // Registers the staff as its own value provider, so ItemValues asks getValue below for the
        // worth of staff stacks.
        ItemValues.setValueProvider(this, this)
    }

    override fun func_77659_a(
        world: World,
        player: PlayerEntity,
        hand: Hand
    ): ActionResult<ItemStack> {
        val stack = player.func_184586_b(hand)
        val nbt = stack.func_77978_p()
        // Spell bound to the staff takes precedence over the player's bound spell
        val boundSpellName = nbt?.func_74779_i("boundSpell")?.takeIf { it.isNotEmpty() } ?: player.getRsmc().boundSpell

        return if (MagicUtils.castSpell(player, boundSpellName, hand)) {
            ActionResult(ActionResultType.SUCCESS, stack)
        } else {
            ActionResult.newResult(ActionResultType.PASS, stack)
        }
    }

    companion object {
        private const val KEY_WOOD = "wood"
        private const val KEY_RUNE = "rune"

        private fun <T : ItemKit> getComponent(tag: CompoundNBT?, key: String, kits: KitSystem<T>): T? {
            // With no tag the result is null, and an unknown name comes back from the kit lookup.
            return tag?.func_74779_i(key)?.let { kits[it] }
        }

        fun getWood(tag: CompoundNBT?): WoodItemKit<*>? = getComponent(tag, KEY_WOOD, ItemLibrary.woodKits)
        fun getRune(tag: CompoundNBT?): RuneItemKit? = getComponent(tag, KEY_RUNE, ItemLibrary.runeKits)

        private fun getKits(stack: ItemStack): Pair<WoodItemKit<*>?, RuneItemKit?>? {
            // A stack with no tag has no kits at all, and callers treat that as level 0, value 0
            // or the default name.
            val nbt = stack.func_77978_p() ?: return null
            return Pair(
                nbt.let { it.func_74779_i(KEY_WOOD).let { ItemLibrary.woodKits[it] } },
                nbt.let { it.func_74779_i(KEY_RUNE).let { ItemLibrary.runeKits[it] } }
            )
        }

        fun getLevel(stack: ItemStack): Int {
            val (wood, rune) = getKits(stack) ?: return 0
            val woodLevel = wood?.level ?: 0
            val runeLevel = rune?.level ?: 0
            // Combined level is the Euclidean norm of the wood and rune levels
            return sqrt((woodLevel * woodLevel + runeLevel * runeLevel).toDouble()).toInt()
        }
    }

    override fun func_150895_a(group: ItemGroup, items: NonNullList<ItemStack>) {
        if (!func_194125_a(group)) return

        val woodKits = ItemLibrary.woodKits
        val runeKits = ItemLibrary.runeKits

        // Produces woods × runes stacks, each tagged by getItem.
        for (wood in woodKits) {
            for (rune in runeKits) {
                items.add(getItem(wood, rune))
            }
        }
    }

    override fun func_200295_i(stack: ItemStack): ITextComponent {
        val pair = getKits(stack)
        return if (pair != null) {
            val (wood, rune) = pair
            // The item's translation key is formatted with the staff wood name and the rune
            // material name as its two arguments.
            TranslationTextComponent(
                stack.func_77977_a(),
                TranslationTextComponent("staff.rsmc.${wood?.materialName}"),
                TranslationTextComponent("material.rsmc.rune.${rune?.materialName}")
            )
        } else {
            super.func_200295_i(stack)
        }
    }

    override fun func_77624_a(
        stack: ItemStack,
        worldIn: World?,
        tooltip: MutableList<ITextComponent>,
        flagIn: ITooltipFlag
    ) {
        val tag = stack.func_77978_p()
        getRune(tag)?.let {
            tooltip += TranslationTextComponent("info.staff.free_rune", it.rune.func_200296_o())
        }
        // A non-empty stored spell adds its line, plus a warning if MagicSpells cannot resolve it.
        // It then returns early so the "no bound spell" line is skipped. An empty string falls
        // through to that line.
        tag?.func_74779_i("boundSpell")?.let {
            if (it.isNotEmpty()) {
                tooltip += TranslationTextComponent("info.staff.bound_spell", it)
                MagicSpells.getItem(it) ?: run {
                    tooltip += TranslationTextComponent("info.staff.spell_not_found")
                }
                return
            }
        }

        tooltip += TranslationTextComponent("info.staff.no_bound_spell")
    }

    override fun getMaxDamage(stack: ItemStack): Int {
        // Durability comes from the wood kit's maxUses, falling back to the base item's value when
        // the wood is absent.
        return getWood(stack.func_77978_p())?.let { it.maxUses } ?: super.getMaxDamage(stack)
    }

    override fun reduceRunes(stack: ItemStack, caster: LivingEntity, runes: MutableList<ItemStack>) {
        getRune(stack.func_77978_p())?.let { rune ->
            runes.removeIf { it.func_77973_b() == rune.rune }
        }
    }

    override fun getRequirements(stack: ItemStack): SkillRequirements {
        // The Magic level required equals the wood kit's level. Without a wood kit there are no
        // requirements.
        return getWood(stack.func_77978_p())?.let { SkillRequirements().require(Skills.MAGIC, it.level) } ?: SkillRequirements()
    }

    override fun getAttackTime(stack: ItemStack): Long {
        return stack.func_77978_p()?.let {
            val spellName = it.func_74779_i("boundSpell")
            val spell = MagicSpells.getItem(spellName)
            // The delay is the stored spell's globalDelay. With no tag or an unknown spell name it
            // is 0.
            spell?.globalDelay ?: 0L
        } ?: 0L
    }

    override fun getValue(stack: ItemStack): Int {
        val (wood, rune) = getKits(stack) ?: return 0

        val longbowValue = wood?.longbow?.getValue() ?: 0
        val orbValue = rune?.orb?.getValue() ?: 0

        // Worth 90% of the combined longbow and orb value
        return (longbowValue + orbValue) * 9 / 10
    }

    fun getItem(wood: WoodItemKit<*>, rune: RuneItemKit): ItemStack {
        val stack = getStack(this)
        // The tag is created if missing, and only the two material names are written, so the stack
        // carries no bound spell yet.
        val tag = stack.func_196082_o()

        tag.func_74778_a(KEY_WOOD, wood.materialName)
        tag.func_74778_a(KEY_RUNE, rune.materialName)

        return stack
    }
}
