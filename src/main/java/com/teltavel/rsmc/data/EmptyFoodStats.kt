/*
 * A single FoodStats object whose overrides ignore every update: each Unit-returning override has
 * an empty body, and the value-returning ones always give the fixed results 0.5f, 20 and false,
 * whatever was passed in before.
 */
package com.teltavel.rsmc.data

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.FoodStats

object EmptyFoodStats : FoodStats() {
    override fun func_221410_a(maybeFood: Item, stack: ItemStack) {
    }

    override fun func_75114_a(foodLevelIn: Int) {
    }

    override fun func_75118_a(player: PlayerEntity) {
    }

    override fun func_75115_e(): Float {
        return 0.5f
    }

    override fun func_75119_b(foodSaturationLevelIn: Float) {
    }

    override fun func_75116_a(): Int {
        return 20
    }

    override fun func_75113_a(exhaustion: Float) {
    }

    override fun func_75122_a(foodLevelIn: Int, foodSaturationModifier: Float) {
    }

    override fun func_75121_c(): Boolean {
        return false
    }
}
