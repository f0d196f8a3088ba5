/*
 * Gives plain function and getter forms of the item extension properties, for callers that cannot
 * use Kotlin extension syntax. The @JvmName names keep the top-level forms from clashing with the
 * extension forms, which would otherwise compile to the same static signature.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.skill.herblore.data.PotionIngredient
import com.teltavel.rsmc.skill.herblore.data.PotionMixin
import net.minecraft.item.ItemStack
import net.minecraft.util.IItemProvider

fun IItemProvider.getStack(): ItemStack = stack
@JvmName("stackOf") fun getStack(item: IItemProvider): ItemStack = item.stack
fun stack(item: IItemProvider, count: Int): ItemStack = item.stack(count)

fun IItemProvider.getValue(): Int = value
fun IItemProvider.setValue(v: Int) { value = v }
@JvmName("valueOf") fun getValue(item: IItemProvider): Int = item.value
fun ItemStack.getValue(): Int = value
@JvmName("valueOf") fun getValue(stack: ItemStack): Int = stack.value

fun ItemStack.getHerb(): PotionMixin? = herb
fun ItemStack.getLiquid(): PotionMixin? = liquid
fun ItemStack.getIngredient(): PotionIngredient? = ingredient
@JvmName("herbOf") fun getHerb(stack: ItemStack): PotionMixin? = stack.herb
@JvmName("liquidOf") fun getLiquid(stack: ItemStack): PotionMixin? = stack.liquid
@JvmName("ingredientOf") fun getIngredient(stack: ItemStack): PotionIngredient? = stack.ingredient
fun getTrimColor(stack: ItemStack): Int? = stack.trimColor

val ItemStack.mass: Double get() = getMass()
