package com.teltavel.rsmc.skill.construction

import net.minecraft.block.Block

private val constructions = HashMap<Block, ConstructionData>()

/**
 * Makes [this] a construction block; replaces any [ConstructionData] already assigned.
 */
fun Block.addConstruction(data: ConstructionData) {
    constructions[this] = data
}

fun Block.getConstruction(): ConstructionData? = constructions[this]
