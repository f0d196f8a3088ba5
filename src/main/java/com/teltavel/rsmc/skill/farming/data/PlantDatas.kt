/*
 * Collects the PlantData of every crop, herb, berry, fruit and wood kit in the item library and
 * finds one by its seed item or its farming block.
 */
package com.teltavel.rsmc.skill.farming.data

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.block.Block
import net.minecraft.item.Item

object PlantDatas {

    /**
     * Filled once when the object is first accessed, in the order crops, herbs, berries, fruits,
     * woods.
     */
    private val datas = ArrayList<PlantData>()

    init {
        for (kit in ItemLibrary.cropKits) {
            datas.add(kit.plantData)
        }
        for (kit in ItemLibrary.herbKits) {
            datas.add(kit.plantData)
        }
        for (kit in ItemLibrary.berryKits) {
            datas.add(kit.plantData)
        }
        for (kit in ItemLibrary.fruitKits) {
            datas.add(kit.plantData)
        }
        for (kit in ItemLibrary.woodKits) {
            datas.add(kit.plantData)
        }
    }

    /**
     * Matches by identity and returns the first hit, so an earlier kit group wins on a shared
     * seed. It returns null when nothing matches.
     */
    fun findMatchingPlant(seed: Item) : PlantData? {
        for (plant in datas) {
            if (plant.seed === seed) return plant
        }
        return null
    }

    /**
     * Same lookup by block, with the same first-match and null rules.
     */
    fun findMatchingPlant(block: Block) : PlantData? {
        for (plant in datas) {
            if (plant.block === block) return plant
        }
        return null
    }

}
