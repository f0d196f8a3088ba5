/*
 * Provides extension helpers for item stacks: creating stacks, a trim colour kept in NBT,
 * converting a LazyOptional to a nullable value, and lookups for item value, herblore data and
 * mass. An ItemStack's value is its base value from ItemValues plus the value of its enchantments,
 * scaled down by durability when the stack is damaged.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.container.inventory.stack
import com.teltavel.rsmc.item.data.mass.ItemMasses
import com.teltavel.rsmc.item.data.mass.MassProvider
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.skill.herblore.data.HerbloreData
import com.teltavel.rsmc.skill.herblore.data.Ingredients
import com.teltavel.rsmc.skill.herblore.data.PotionIngredient
import com.teltavel.rsmc.skill.herblore.data.PotionMixin
import net.minecraft.enchantment.Enchantment
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.IItemProvider
import net.minecraft.util.ResourceLocation
import net.minecraftforge.common.util.LazyOptional
import net.minecraftforge.registries.ForgeRegistries
import kotlin.math.ceil
import kotlin.math.pow

private const val ENCHANTMENT_VALUE_BASE = 3000.0

val IItemProvider.stack: ItemStack get() {
    return ItemStack(this)
}

fun IItemProvider.stack(count: Int): ItemStack {
    return ItemStack(this, count)
}

var ItemStack.trimColor: Int?
    get() {
        // Null is returned both when the stack has no tag and when the tag lacks trimColor.
        val tag = func_77978_p() ?: return null
        return if (!tag.func_74764_b("trimColor")) null else tag.func_74762_e("trimColor")
    }
    set(value) {
        // Writes to items that are not DecoratableItem are ignored silently.
        if (func_77973_b() !is DecoratableItem) {
            return
        }

        if (value != null) {
            // The tag is created if missing, while clearing never creates one.
            func_196082_o().func_74768_a("trimColor", value)
        } else {
            func_77978_p()?.func_82580_o("trimColor")
        }
    }

fun <T> LazyOptional<T>.orNull() : T? {
    // The lambda runs synchronously only when a value is present, so an empty optional leaves ret
    // as null.
    var ret: T? = null
    ifPresent {
        ret = it
    }

    return ret
}

/** Values */
var IItemProvider.value: Int
    get() = ItemValues.getItemValue(this)
    set(value) = ItemValues.setItemValue(this, value)

var ItemStack.value: Int
    get() {
        val fullValue = baseValue + enchantmentValue
        // Damaged stacks lose value in proportion to the durability used, with integer division.
        // For example, a full value of 100 with max damage 200 and damage 50 gives 100 * 150 / 200
        // = 75.
        if (func_77951_h())
            return fullValue * (func_77958_k() - func_77952_i()) / func_77958_k()
        return fullValue
    }
    set(value) {
        // Zero or negative values remove the itemValue key, and the tag is dropped entirely once
        // it is left empty.
        if (value > 0) {
            stack.func_196082_o().func_74768_a("itemValue", value)
        } else {
            stack.func_77978_p()?.run {
                func_82580_o("itemValue")
                if (isEmpty) {
                    stack.func_77982_d(null)
                }
            }
        }
    }

/**
 * Formula for calculating the value of an enchantment based on its rarity and level.
 */
private fun calculateEnchantmentValue(enc: Enchantment, level: Int): Int {
    val rarity = enc.func_77324_c()
    val weight = rarity.func_185270_a()
    // Rarer enchantments have lower weights, so they get a higher level-one value. A weight of 10
    // gives ceil(3000 / 10) = 300.
    val levelOneValue = ceil(ENCHANTMENT_VALUE_BASE / weight).toInt()
    // Value grows fivefold over nine levels. With a level-one value of 300, level 1 gives 300 and
    // level 10 gives 300 * 5 = 1500.
    return (levelOneValue * 5.0.pow((level - 1) / 9.0)).toInt()
}

/**
 * Gets the base value of this item.
 */
private val ItemStack.baseValue: Int get() = ItemValues.getStackData(this)

/**
 * Gets the item value of this enchanted stack.
 */
private val ItemStack.enchantmentValue: Int get() {
    if (!func_77948_v()) {
        return 0
    } else {
        var encValue = 0
        val enchants = func_77986_q()

        for (i in enchants.indices) {
            val enchantmentTag = enchants.func_150305_b(i)
            val id = enchantmentTag.func_74779_i("id")
            // Enchantment ids missing from the registry are skipped and add nothing.
            val enchantment = ForgeRegistries.ENCHANTMENTS.getValue(ResourceLocation(id))

            if (enchantment != null) {
                val level = enchantmentTag.func_74762_e("lvl")
                encValue += (calculateEnchantmentValue(enchantment, level))
            }
        }

        return encValue
    }
}

/** Herblore */
val ItemStack.ingredient: PotionIngredient? get() = Ingredients.getItem(func_77973_b())
val ItemStack.liquid: PotionMixin? get() = HerbloreData.getLiquid(func_77973_b())
val ItemStack.herb: PotionMixin? get() = HerbloreData.getHerb(func_77973_b())

fun Item.setMass(provider: MassProvider) = ItemMasses.setMass(this, provider)
fun ItemStack.getMass() = ItemMasses.getMass(this)
