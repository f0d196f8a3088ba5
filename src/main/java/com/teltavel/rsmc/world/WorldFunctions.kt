/*
 * Extension functions that keep per-position construction data and rune altar positions inside the
 * world's per-dimension NBT compound, plus helpers for placing blocks and checking plant support.
 * Construction entries sit under a "constructionBlocks" compound, keyed by coordKey strings.
 * Writers mutate the compound from dimensionData in place and assign it back only when it was
 * empty. Readers return null when any level is missing.
 */
package com.teltavel.rsmc.world

import net.minecraft.block.BlockState
import net.minecraft.nbt.CompoundNBT
import net.minecraft.nbt.ListNBT
import net.minecraft.util.Direction
import net.minecraft.util.math.BlockPos
import net.minecraft.world.IWorld
import net.minecraftforge.common.IPlantable

/**
 * Builds the string key for construction entries, e.g. BlockPos(1, 64, -3) gives "1:64:-3".
 */
val BlockPos.coordKey: String
    get() = "${x}:$y:$z"

var IWorld.dimensionData: CompoundNBT
    get() = worldInfo.getDimensionData(dimension.type)
    set(value) {
        worldInfo.setDimensionData(dimension.type, value)
    }


fun IWorld.removeConstructionData(pos: BlockPos) {
    val data = dimensionData
    if (data.isEmpty()) return
    val blocks = data.getCompound(CONSTRUCTION_BLOCKS)
    blocks.remove(pos.coordKey)
}
fun IWorld.setConstructionData(pos: BlockPos, nbt: CompoundNBT) {
    val data = dimensionData
    // Assigned back before filling, so the entries added below go into the compound that was set.
    if (data.isEmpty()) dimensionData = data
    if (!data.contains(CONSTRUCTION_BLOCKS)) data.put(CONSTRUCTION_BLOCKS, CompoundNBT())
    val blocks = data.getCompound(CONSTRUCTION_BLOCKS)
    blocks.put(pos.coordKey, nbt)
}
fun IWorld.getOrCreateConstructionData(pos: BlockPos): CompoundNBT {
    val data = dimensionData
    if (data.isEmpty()) dimensionData = data
    val blocks = data.getCompound(CONSTRUCTION_BLOCKS)
    // getCompound returns a fresh detached compound for a missing key, so an empty result is put
    // into data to keep later writes.
    if (blocks.isEmpty) data.put(CONSTRUCTION_BLOCKS, blocks)
    val key = pos.coordKey
    if (!blocks.contains(key)) {
        blocks.put(key, CompoundNBT())
    }
    return blocks.getCompound(key)
}
fun IWorld.getConstructionData(pos: BlockPos): CompoundNBT? {
    val data = dimensionData
    if (data.isEmpty()) return null
    val blocks = data.getCompound(CONSTRUCTION_BLOCKS)
    if (blocks.isEmpty) return null
    val key = pos.coordKey
    if (!blocks.contains(key)) return null
    return blocks.getCompound(key)
}
fun IWorld.addRuneAltar(altarName: String, pos: BlockPos) {
    val data = dimensionData
    if (data.isEmpty()) dimensionData = data
    // 10 is the NBT compound tag type, matching the entries made by toNBT.
    data.getCompoundOrPut("runeAltars").getListOrPut(altarName, 10).add(pos.toNBT())
}
private fun BlockPos.toNBT() = CompoundNBT().also {
    it.putInt("x", x)
    it.putInt("y", y)
    it.putInt("z", z)
}
/**
 * The new child is stored in the parent before it is returned, so changes to it are kept.
 */
private fun CompoundNBT.getCompoundOrPut(name: String) =
    if (contains(name)) getCompound(name)
    else CompoundNBT().also { put(name, it) }

private fun CompoundNBT.getListOrPut(name: String, type: Int) =
    if (contains(name)) getList(name, type)
    else ListNBT().also { put(name, it) }


private const val CONSTRUCTION_BLOCKS = "constructionBlocks"


fun IWorld.setIfAir(pos: BlockPos, state: BlockState, flags: Int = 2) {
    if (this.isAirBlock(pos)) setBlockState(pos, state, flags)
}
fun IWorld.canSustainPlant(pos: BlockPos, plant: IPlantable, height: Int): Boolean {
    // With height 5 and maxHeight 256, y must lie in 1..249; y = 250 gives 256 >= 256 and fails.
    if (pos.y < 1 || pos.y + height + 1 >= maxHeight) return false

    if (!getBlockState(pos).canSustainPlant(this, pos, Direction.UP, plant)) {
        return false
    }
    return true

}

/**
 * These let a position be destructured as val (x, y, z) = pos.
 */
operator fun BlockPos.component1() = x
operator fun BlockPos.component2() = y
operator fun BlockPos.component3() = z
