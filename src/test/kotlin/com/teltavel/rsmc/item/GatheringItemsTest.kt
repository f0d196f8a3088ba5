/*
 * Tests held gathering items. Fishing tools catch fish by biome, tool and level; bird nests give
 * seeds; a pickaxe that fails its requirement stops mining. Setup goes through `GatheringHost`:
 * `fresh` gives the player a held stack and skill levels, `set` and `fill` shape blocks, and
 * `count`, `xp` and `told` read the outcome. The player's position and rotation are recorded once
 * and restored after each test, because `atWater` moves the player. Cooldowns are stored as times
 * in persistent data, and tests clear them by removing those keys.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.block.GatheringHost
import com.teltavel.rsmc.block.GatheringHost.count
import com.teltavel.rsmc.block.GatheringHost.fill
import com.teltavel.rsmc.block.GatheringHost.fresh
import com.teltavel.rsmc.block.GatheringHost.mine
import com.teltavel.rsmc.block.GatheringHost.set
import com.teltavel.rsmc.block.GatheringHost.told
import com.teltavel.rsmc.block.GatheringHost.world
import com.teltavel.rsmc.block.GatheringHost.xp
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import net.minecraft.block.Blocks
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.world.biome.Biome
import net.minecraft.world.biome.Biomes
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class GatheringItemsTest {
    private val water = BlockPos(15400, 69, 0)
    /**
     * x, y, z, yaw and pitch of the shared player when the test instance is built, restored by
     * `standBack`.
     */
    private val from = GatheringHost.player.let { doubleArrayOf(it.field_70165_t, it.field_70163_u, it.field_70161_v, it.field_70177_z.toDouble(), it.field_70125_A.toDouble()) }

    @AfterEach
    fun standBack() = from.let { GatheringHost.clear(); GatheringHost.player.setPositionAndRotation(it[0], it[1], it[2], it[3].toFloat(), it[4].toFloat()) }

    /** The player stands over a water source in [biome], looking down, holding [tool]. */
    private fun atWater(tool: Item, biome: Biome, level: Int) {
        val p = fresh(ItemStack(tool), Skills.FISHING to level)
        // Clears a 3×4×3 space to air around and above the water block, so nothing blocks the
        // downward look at it.
        fill(water.add(-1, 0, -1), water.add(1, 3, 1), Blocks.AIR)
        set(water, Blocks.WATER)
        world.setBiome(water, biome)
        // Stands one block above the centre of the water with pitch 90, so a right click aims at
        // that source.
        p.setPositionAndRotation(water.x + 0.5, water.y + 1.0, water.z + 0.5, 0f, 90f)
    }

    private fun rightClick(): ActionResultType {
        val p = GatheringHost.player
        val result = p.heldItemMainhand.item.func_77659_a(world, p, Hand.MAIN_HAND)
        // The returned stack goes back into the hand, so a used-up or changed item is what the
        // next click uses.
        p.setHeldItem(Hand.MAIN_HAND, result.result)
        return result.type
    }

    /** Casts until [n] catches, as time would clear the cooldown; returns the raw fish caught. */
    private fun catches(n: Int): List<Item> {
        val raws = ItemLibrary.fishKits.map { it.raw }
        // Caps the loop at 400 casts so a tool that never catches ends the loop instead of
        // hanging. The result then lists whatever was caught.
        repeat(400) {
            if (raws.sumOf { count(it) } >= n) return raws.filter { count(it) > 0 }
            // Removing the stored catch time stands in for waiting out the cooldown. Every cast
            // must still succeed.
            GatheringHost.player.persistentData.remove("lastFishCatch")
            assertEquals(ActionResultType.SUCCESS, rightClick())
        }
        return raws.filter { count(it) > 0 }
    }

    @Test
    fun smallNetOnOceanWaterCatchesShrimpWithXpAndACooldown() {
        atWater(ItemLibrary.item_fishing_small_net, Biomes.field_76771_b, 0)
        val before = xp(Skills.FISHING)
        assertEquals(listOf(ItemLibrary.kit_shrimp.raw), catches(1))
        // One catch at level 0 gives 10.0 fishing XP.
        assertEquals(10.0, xp(Skills.FISHING) - before, 1e-9)
        // The stored catch time lies more than 3000 ms in the future, and until then another click
        // returns PASS.
        assertTrue(GatheringHost.player.persistentData.getLong("lastFishCatch") > System.currentTimeMillis() + 3000)
        assertEquals(ActionResultType.PASS, rightClick())
    }

    @Test
    fun catchesDependOnBiomeToolAndLevel() {
        atWater(ItemLibrary.item_fishing_small_net, Biomes.field_76771_b, 60)
        // At level 60, 40 catches on the same biome must include all three of these fish kinds and
        // no other.
        assertEquals(setOf(ItemLibrary.kit_shrimp.raw, ItemLibrary.kit_anchovies.raw, ItemLibrary.kit_monkfish.raw), catches(40).toSet())
        atWater(ItemLibrary.item_fishing_cage, Biomes.field_76772_c, 0)
        assertEquals(listOf(ItemLibrary.kit_crayfish.raw), catches(1))
        atWater(ItemLibrary.item_fishing_cage, Biomes.field_76771_b, 0)
        assertEquals(ActionResultType.PASS, rightClick())
        // A cage in the small net's biome is refused with the "cant_catch_here" message, while the
        // small net in the cage's biome at level 99 gets "cant_use_here". So the biome decides,
        // even at a high level.
        assertTrue(told("info.fishing.cant_catch_here"))
        atWater(ItemLibrary.item_fishing_small_net, Biomes.field_76772_c, 99)
        assertEquals(ActionResultType.PASS, rightClick())
        assertTrue(told("info.fishing.cant_use_here"))
    }

    @Test
    fun searchingABirdNestGivesASeedOfARandomKitAndAnEmptyNest() {
        // Every seed the nest might give, gathered from the seed-providing kits of five groups.
        val seeds = listOf(ItemLibrary.cropKits, ItemLibrary.herbKits, ItemLibrary.berryKits, ItemLibrary.fruitKits, ItemLibrary.woodKits)
            .flatMap { kits -> kits.map { (it as com.teltavel.rsmc.library.kit.SeedProvider).seed } }
        val player = fresh(ItemStack(ItemLibrary.item_seed_nest, 30))
        assertEquals(ActionResultType.SUCCESS, rightClick())
        assertEquals(1, seeds.sumOf { count(it) })
        assertEquals(1, count(ItemLibrary.item_empty_nest))
        assertEquals(29, count(ItemLibrary.item_seed_nest))
        // A second search right away returns PASS while the "lastNestSearch" time is set. Removing
        // the key before each of the 29 remaining searches uses up all 30 nests.
        assertEquals(ActionResultType.PASS, rightClick())
        repeat(29) { player.persistentData.remove("lastNestSearch"); rightClick() }
        assertEquals(30, seeds.sumOf { count(it) })
        // 30 random seeds must cover at least 10 different kinds.
        assertTrue(seeds.count { count(it) > 0 } >= 10)
    }

    @Test
    fun toolFailingItsRequirementStopsTheBreakAndSaysWhyEvery3sAndAPassingOneDigsAtItsEfficiency() {
        val client = GatheringHost.host.clientPlayer
        val cw = GatheringHost.host.clientWorld
        val pos = BlockPos(15500, 70, 0)
        set(pos, Blocks.STONE, cw)
        client.setHeldItem(Hand.MAIN_HAND, ItemStack(ItemLibrary.kit_iron.pickaxe))
        client.rsmc.skills.getSkill(Skills.MINING).setCurrentLevel(14)
        client.persistentData.remove("lastNotify.tool"); client.messages.clear()
        val stone = cw.getBlockState(pos)
        // At mining level 14 the iron pickaxe gives negative break progress on stone, so the block
        // cannot be broken.
        assertTrue(stone.getPlayerRelativeBlockHardness(client, cw, pos) < 0f)
        assertTrue(stone.getPlayerRelativeBlockHardness(client, cw, pos) < 0f)
        // Two calls close together send only one notice, because of the 3 s limit in the test's
        // name.
        assertEquals(listOf("info.skill.failed_requirement"), client.messages.map { (it as net.minecraft.util.text.TranslationTextComponent).key })
        // Setting the stored time 1 ms into the past lets the next call send a second notice.
        client.persistentData.putLong("lastNotify.tool", System.currentTimeMillis() - 1)
        stone.getPlayerRelativeBlockHardness(client, cw, pos)
        assertEquals(2, client.messages.size)

        fresh(ItemStack(ItemLibrary.kit_iron.pickaxe), Skills.MINING to 14)
        set(pos, Blocks.STONE)
        assertTrue(!mine(pos))
        fresh(ItemStack(ItemLibrary.kit_iron.pickaxe), Skills.MINING to 15)
        // At level 15 the break speed must equal 6 / 1.5 / 30 ≈ 0.1333, and the block can then be
        // mined.
        assertEquals(6f / 1.5f / 30f, stone.getPlayerRelativeBlockHardness(GatheringHost.player, world, pos), 1e-6f)
        assertTrue(mine(pos))
        client.setHeldItem(Hand.MAIN_HAND, ItemStack.EMPTY)
    }
}
