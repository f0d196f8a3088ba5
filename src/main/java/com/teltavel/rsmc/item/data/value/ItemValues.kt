/*
 * Holds an integer value for each item and resolves the value of a stack. load() reads every .json
 * file under ./rsmc/values, replaces the whole table and then runs ItemValueMappers. getStackData
 * checks an itemValue NBT tag first, then the item's ValueProvider, then the table, and falls back
 * to 0.
 */
package com.teltavel.rsmc.item.data.value

import com.google.gson.Gson
import com.teltavel.rsmc.util.ItemValueMappers
import java.io.File
import java.nio.charset.Charset
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.IItemProvider
import net.minecraft.util.ResourceLocation
import net.minecraftforge.registries.ForgeRegistries
import org.apache.commons.io.FileUtils

object ItemValues {

    private val itemValues: MutableMap<Item, Int> = HashMap()
    private val valueProviders: MutableMap<Item, ValueProvider> = HashMap()
    private const val dir = "values"

    fun load() {
        // If the directory does not exist, listFiles returns null, the chain stops, and the
        // current values stay as they are.
        File("./rsmc", ItemValues.dir)
            .listFiles({ _, name -> name.endsWith(".json") })
            ?.map { FileUtils.readFileToString(it, Charset.defaultCharset()) }
            ?.map { Gson().fromJson(it, Map::class.java) as Map<String, Number> }
            ?.flatMap { it.entries }
            ?.mapNotNull {
                // Keys that the registry resolves to null are dropped; fractional numbers are
                // truncated, so 2.7 becomes 2, and when an item appears more than once the last
                // entry read wins.
                val item = ForgeRegistries.ITEMS.getValue(ResourceLocation(it.key)) ?: return@mapNotNull null

                item to it.value.toInt()
            }?.toMap(HashMap())?.let { load(it) }
    }

    fun load(values: Map<Item, Int>) {
        itemValues.clear()
        itemValues.putAll(values)
        ItemValueMappers.applyMappers()
    }

    fun getItemValues(): Map<Item, Int> = itemValues.toMap()
    fun getItemValue(item: IItemProvider) = itemValues[item.asItem()] ?: 0
    fun setItemValue(item: IItemProvider, value: Int) {
        // An item that already has a value keeps it, so this cannot override loaded data.
        itemValues.putIfAbsent(item.asItem(), value)
    }
    fun setValueProvider(item : IItemProvider, provider : ValueProvider) {
        if (valueProviders.containsKey(item.asItem()))
            throw IllegalArgumentException("$item already has a registered provider")
        valueProviders[item.asItem()] = provider
    }
    fun getStackData(stack: ItemStack) : Int {
        if (stack.tag?.contains("itemValue") == true) return stack.tag?.getInt("itemValue") ?: 0
        return valueProviders[stack.item]?.getValue(stack) ?: getItemValue(stack.item)
    }
}
