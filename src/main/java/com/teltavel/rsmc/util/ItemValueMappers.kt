/*
 * Keeps a list of value-mapping actions that applyMappers runs in registration order, with kit
 * mapping registered at init, and derives an output item's value from a recipe's inputs.
 */
package com.teltavel.rsmc.util

import com.teltavel.rsmc.item.SpecialContainerItem
import com.teltavel.rsmc.item.getValue
import com.teltavel.rsmc.item.setValue
import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.item.ItemStack

object ItemValueMappers {

    private val mappers = ArrayList<() -> Unit>();

    fun addMapper(mapper: () -> Unit) {
        mappers.add(mapper);
    }


    fun applyMappers() {
        for (mapper in mappers) {
            mapper.invoke();
        }
    }

    init {
        addMapper(this::mapKits);
    }

    private fun mapKits() {
        for (kitSystem in ItemLibrary.kitSystems) {
            for (item in kitSystem) {
                item.mapValues();
            }
        }
    }


    fun doRecipeMapping(input: Array<ItemStack>, output: Array<ItemStack>) {
        // A recipe with an empty output array is skipped, and only the first output gets a value.
        val out = output.getOrNull(0) ?: return;
        // Sums getValue times func_190916_E for each input, leaving out SpecialContainerItem
        // items.
        val valueIn = input
                .filter { it.func_77973_b() !is SpecialContainerItem; }
                .map { getValue(it) * it.func_190916_E(); }
                .sum()
        // The output gets nine tenths of the input value per output unit. For example, inputs
        // totalling 100 with an output func_190916_E of 3 give 100*9/3/10 = 30.
        val cost = ((((valueIn * 9) / out.func_190916_E())) / 10);
        out.func_77973_b().setValue(cost);
    }
}
