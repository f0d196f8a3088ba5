/*
 * Checks the mod's world generation by building small flat worlds and placing single biome
 * features into them. The features are trees and fruit trees, a berry bush, crops and herbs, a
 * rune altar, a rune essence cone, and ore veins. A final test checks the structure helper's
 * turned and mirrored blocks. world() lays the terrain, and biomeWith() picks a registered biome
 * whose decoration holds the feature. placeFirst() calls that biome's entry on chunk 0,0 with a
 * fixed-seed Random until a call places. find() then reads results back by scanning x and z from
 * −8 to 23.
 */
package com.teltavel.rsmc.world

import com.teltavel.rsmc.library.feature.FeatureLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import cpw.mods.modlauncher.Launcher
import java.util.Random
import net.minecraft.block.Block
import net.minecraft.block.Blocks
import net.minecraft.block.DoorBlock
import net.minecraft.block.material.Material
import net.minecraft.state.properties.BlockStateProperties
import net.minecraft.state.properties.DoubleBlockHalf
import net.minecraft.util.Direction
import net.minecraft.util.Rotation
import net.minecraft.world.biome.Biomes
import net.minecraft.nbt.CompoundNBT
import net.minecraft.util.math.BlockPos
import net.minecraft.world.World
import net.minecraft.world.biome.Biome
import net.minecraft.world.dimension.DimensionType
import net.minecraft.world.gen.ChunkGenerator
import net.minecraft.world.gen.GenerationSettings
import net.minecraft.world.gen.GenerationStage.Decoration
import net.minecraft.world.gen.GenerationStage.Decoration.SURFACE_STRUCTURES
import net.minecraft.world.gen.GenerationStage.Decoration.UNDERGROUND_ORES
import net.minecraft.world.gen.GenerationStage.Decoration.VEGETAL_DECORATION
import net.minecraft.world.gen.feature.DecoratedFeatureConfig
import net.minecraft.world.gen.feature.Feature
import net.minecraft.world.server.ServerWorld
import net.minecraft.world.storage.WorldInfo
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class WorldGenTest {
    init { Launcher.setup() }

    // A fresh overworld like the launcher's server world, in the biome given: stone, three dirt, `surface` on top (y=63 unless `top` says)
    private fun world(biome: Biome, surface: Block = Blocks.GRASS_BLOCK, top: (Int, Int) -> Int = { _, _ -> 63 }): World {
        val w = ServerWorld(WorldInfo(0L, "world"), DimensionType.OVERWORLD)
        w.setDefaultBiome(biome)
        // Columns span x and z from −8 to 23, chunk 0,0 plus 8 blocks on each side, which is the
        // same area find scans.
        for (x in -8..23) for (z in -8..23) {
            val t = top(x, z)
            // With t 63, y 63 is the surface block, 60 to 62 are dirt, and 0 to 59 are stone.
            for (y in 0..t) w.setBlockState(BlockPos(x, y, z), (if (y == t) surface else if (y > t - 4) Blocks.DIRT else Blocks.STONE).defaultState, 18)
        }
        return w
    }

    private fun decorated(stage: Decoration, biome: Biome, feature: Feature<*>) =
        biome.getFeatures(stage).firstOrNull { (it.config as DecoratedFeatureConfig).feature.feature === feature }

    /**
     * first throws if no registered biome has the feature in that stage.
     */
    private fun biomeWith(stage: Decoration, feature: Feature<*>) = ForgeRegistries.BIOMES.values.first { decorated(stage, it, feature) != null }

    // Places the biome's entry for `feature` on chunk 0,0 as decoration does, again and again until it places
    private fun placeFirst(w: World, stage: Decoration, feature: Feature<*>, tries: Int = 3000): Boolean {
        // The biome at the origin is the one world() set as default.
        val entry = decorated(stage, w.getBiome(BlockPos.ZERO), feature)!!
        val gen = ChunkGenerator(w, GenerationSettings())
        // One Random seeded with 1 is shared by every try, so each try draws new numbers while the
        // whole run repeats exactly.
        val rand = Random(1)
        // any stops at the first try that returns true, so at most one successful placement
        // happens.
        return (0 until tries).any { entry.place(w, gen, rand, BlockPos.ZERO) }
    }

    private fun World.find(block: Block, ys: IntRange = 0..120) =
        (-8..23).flatMap { x -> (-8..23).flatMap { z -> ys.map { BlockPos(x, it, z) } } }.filter { getBlockState(it).block === block }

    private fun assertTree(feature: Feature<*>, log: Block, leaves: Block, tops: IntRange) {
        val w = world(biomeWith(VEGETAL_DECORATION, feature))
        assertTrue(placeFirst(w, VEGETAL_DECORATION, feature), "$feature placed")
        // Trunks are logs at y 64, right on the surface at 63.
        val trunks = w.find(log, 64..64)
        assertTrue(trunks.isNotEmpty(), "$feature trunk")
        for (t in trunks) {
            assertEquals(Blocks.DIRT, w.getBlockState(t.down()).block)
            // The top is the highest log in the trunk's column minus 64; e.g. logs up to y 69 give
            // 5.
            val top = (64..120).last { w.getBlockState(BlockPos(t.x, it, t.z)).block === log } - 64
            assertTrue(top in tops, "$feature trunk top $top in $tops")
        }
        assertTrue(w.find(leaves).isNotEmpty(), "$feature leaves")
    }

    @Test
    fun eachWoodKindGrowsItsTreeOfLogsAndLeavesWithinItsHeight() {
        val tops = with(ItemLibrary) {
            mapOf(kit_wood_common to 3..5, kit_wood_oak to 6..8, kit_wood_willow to 5..6, kit_wood_maple to 5..10,
                kit_wood_yew to 7..13, kit_wood_magic to 6..9, kit_wood_elder to 9..14, kit_wood_shadowbark to 10..19)
        }
        // getValue throws if a kit in woodKits has no range in tops.
        for (kit in ItemLibrary.woodKits) assertTree(kit.feature, kit.log_gen, kit.leaves, tops.getValue(kit))
    }

    @Test
    fun eachFruitTreeGrowsOnACommonTrunkWithItsLeaves() {
        // withDefault makes getValue return 4 for any fruit kit not named, and each fruit tree's
        // top must equal its value exactly.
        val tops = with(ItemLibrary) { mapOf(kit_pineapple to 2, kit_coconut to 5).withDefault { 4 } }
        // Fruit trees are checked against the common wood log, not a log of their own.
        for (kit in ItemLibrary.fruitKits) tops.getValue(kit).let { assertTree(kit.feature, ItemLibrary.kit_wood_common.log, kit.leaves, it..it) }
    }

    @Test
    fun berryBushGrowsOnGrassAsALogInLeaves() {
        val kit = ItemLibrary.kit_redberry
        val w = world(biomeWith(VEGETAL_DECORATION, kit.feature))
        assertTrue(placeFirst(w, VEGETAL_DECORATION, kit.feature))
        val log = w.find(ItemLibrary.kit_wood_common.log).single()
        assertEquals(64, log.y)
        // Positions are made relative to the log, so the expected shape does not depend on where
        // the bush grew.
        val leaves = w.find(kit.leaves).map { it.add(-log.x, -log.y, -log.z) }.toSet()
        // Expected: the 8 blocks around the log at its own level, plus a plus shape of 5 one level
        // up, 13 leaves in all.
        assertEquals(((-1..1).flatMap { x -> (-1..1).map { z -> BlockPos(x, 0, z) } } - BlockPos(0, 0, 0) +
            listOf(BlockPos(0, 1, 0), BlockPos(1, 1, 0), BlockPos(-1, 1, 0), BlockPos(0, 1, 1), BlockPos(0, 1, -1))).toSet(), leaves)
    }

    @Test
    fun cropsAndHerbsGrowOnPlantableGroundOnly() {
        for ((feature, plant) in listOf(ItemLibrary.kit_onion.let { it.feature to it.plant }, ItemLibrary.kit_guam.let { it.feature to it.plant })) {
            val biome = biomeWith(VEGETAL_DECORATION, feature)
            val w = world(biome)
            assertTrue(placeFirst(w, VEGETAL_DECORATION, feature), "$plant placed")
            val at = w.find(plant).single()
            assertEquals(64, at.y)
            assertEquals(Blocks.GRASS_BLOCK, w.getBlockState(at.down()).block)
            // On a stone surface, all 100 tries must fail.
            assertFalse(placeFirst(world(biome, Blocks.STONE), VEGETAL_DECORATION, feature, 100), "$plant on stone")
        }
    }

    @Test
    fun runeAltarStandsInItsStonesAndIsRecorded() {
        val kit = ItemLibrary.kit_air
        val w = world(biomeWith(SURFACE_STRUCTURES, kit.feature))
        assertTrue(placeFirst(w, SURFACE_STRUCTURES, kit.feature))
        val altar = w.find(kit.altar).single()
        assertEquals(64, altar.y)
        val stones = w.find(ItemLibrary.block_rune_altar_stone).map { it.add(-altar.x, -altar.y, -altar.z) }
        // 36 stones surround the altar; the six sample offsets reach 4 blocks out and 0 to 2
        // blocks up.
        assertEquals(36, stones.size)
        assertTrue(stones.containsAll(listOf(BlockPos(4, 2, 0), BlockPos(-4, 0, 1), BlockPos(1, 1, -4), BlockPos(0, 2, 4), BlockPos(3, 1, 3), BlockPos(-3, 0, -3))))
        // Reads the altar positions recorded in the world's dimension data under runeAltars, keyed
        // by the air altar block's id.
        val records = w.dimensionData.getCompound("runeAltars").getList("rsmc:block_rune_altar_air", 10)
        assertEquals(listOf(altar), records.map { (it as CompoundNBT).let { r -> BlockPos(r.getInt("x"), r.getInt("y"), r.getInt("z")) } })
    }

    @Test
    fun runeEssenceConeIsFilledDownToSolidGround() {
        val feature = FeatureLibrary.feature_rune_essence
        // Columns where x and z are both multiples of 3 drop to top 58, making pits in the 63
        // surface; in Kotlin, −3 % 3 is also 0, so negative coordinates get pits too.
        val w = world(biomeWith(SURFACE_STRUCTURES, feature)) { x, z -> if (x % 3 == 0 && z % 3 == 0) 58 else 63 }
        assertTrue(placeFirst(w, SURFACE_STRUCTURES, feature))
        val ore = w.find(ItemLibrary.block_ore_essence)
        // The lowest ore sits at 59, right on a pit floor at 58, and the cone rises above 66.
        assertTrue(ore.any { it.y == 59 } && ore.minOf { it.y } == 59 && ore.maxOf { it.y } > 66, "cone from the pit floors up")
        for (p in ore) assertTrue(w.getBlockState(p.down()).let { it.block === ItemLibrary.block_ore_essence || it.material.isSolid }, "ground under $p")
    }

    @Test
    fun oreVeinsLieInStoneBelowTheirHeight() {
        // Runs one ore decoration pass of the first registered biome on chunk 0,0 with Random(1).
        val w = world(ForgeRegistries.BIOMES.values.first())
        w.getBiome(BlockPos.ZERO).decorate(UNDERGROUND_ORES, ChunkGenerator(w, GenerationSettings()), w, Random(1), BlockPos.ZERO)
        // Each ore kit's bound is maxHeight + maxVein and the gem ore's is 68; every block must
        // also be at or below 59, inside stone.
        for ((block, maxY) in ItemLibrary.oreKits.map { it.block to it.maxHeight + it.maxVein } + (ItemLibrary.block_ore_gem to 68)) {
            val found = w.find(block)
            assertTrue(found.isNotEmpty(), "$block placed")
            assertTrue(found.all { it.y < maxY && it.y <= 59 }, "$block in stone below $maxY")
        }
    }

    @Test
    fun theStructureHelperTurnsAndMirrorsFacingsAndPlacesWholeDoorsAndPistonHeads() {
        val w = world(Biomes.field_76772_c)
        val facing = BlockStateProperties.HORIZONTAL_FACING
        // Turned a quarter clockwise (north becomes east), then mirrored across x (east becomes west)
        val helper = WorldGenHelper(w, BlockPos(8, 64, 8), Rotation.CLOCKWISE_90, true, false)
        // Local (1,0,0) lands at (8,64,9), and its north facing comes out west.
        helper.ladder(BlockPos(1, 0, 0), Direction.NORTH)
        assertEquals(Direction.WEST, w.getBlockState(BlockPos(8, 64, 9)).get(facing))
        val door = DoorBlock(Block.Properties.create(Material.WOOD))
        // The door at local (0,0,2) lands at x 10, z 8 with both halves, lower at 64 and upper at
        // 65.
        helper.door(BlockPos(0, 0, 2), Direction.NORTH, door, true)
        assertEquals(listOf(DoubleBlockHalf.LOWER, DoubleBlockHalf.UPPER), (64..65).map { w.getBlockState(BlockPos(10, it, 8)).get(DoorBlock.HALF) })
        assertEquals(Direction.WEST, w.getBlockState(BlockPos(10, 65, 8)).get(facing))
        // The piston at local (0,0,−2) lands at x 6 with its head at x 7, both facing east after
        // south is turned and mirrored.
        helper.pistonFacing(BlockPos(0, 0, -2), Direction.SOUTH, false, true)
        assertEquals(listOf(Blocks.PISTON to Direction.EAST, Blocks.PISTON_HEAD to Direction.EAST),
            listOf(6, 7).map { x -> w.getBlockState(BlockPos(x, 64, 8)).let { it.block to it.get(BlockStateProperties.FACING) } })
    }
}
