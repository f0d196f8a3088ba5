/*
 * Checks the colours the client reports for the mod's items and blocks, and what its creative tabs
 * list. Stack colours are read for tint indices 0 to 3 from mc.itemColors and compared with kit
 * colours or with values the stack carries in its tag. The fire test places a fire block in the
 * client world, ticks the world and expects each colour channel cut to three quarters. The tab
 * test checks that every registered item assigned to one of nine groups is listed there and that
 * each group has the expected icon.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.block.tileentity.TileEntityFire
import com.teltavel.rsmc.client.ClientHost
import com.teltavel.rsmc.client.ClientHost.mc
import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.library.BLOCK_TINT_DATA
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.skill.Skills
import net.minecraft.item.ItemGroup
import net.minecraft.item.ItemStack
import net.minecraft.util.NonNullList
import net.minecraft.util.math.BlockPos
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ItemColorsTest {
    private val host = ClientHost.host
    /**
     * A getter rather than a stored value, so mc.itemColors is read at each use instead of once
     * when the test instance is built.
     */
    private val items get() = mc.itemColors
    /**
     * Returns one colour for each tint index 0, 1, 2 and 3, in that order, so the tests compare
     * whole layer lists by position.
     */
    private fun colors(stack: ItemStack) = (0..3).map { items.getColor(stack, it) }
    /**
     * Hands a fresh NonNullList to the group's func_78018_a and returns it, so the tests can
     * filter or count the stacks the group supplies.
     */
    private fun tab(group: ItemGroup) = NonNullList.create<ItemStack>().also { group.func_78018_a(it) }

    @Test
    fun aKitsSwordTakesTheKitsColourAndEveryTintedBlockIsColoured() {
        // Only layer 1 takes the kit colour. Layers 0, 2 and 3 stay white (0xFFFFFF), which leaves
        // the texture untinted.
        for ((kit, color) in listOf(ItemLibrary.kit_bronze to Colors.COLOR_BRONZE, ItemLibrary.kit_rune to Colors.COLOR_RUNE))
            assertEquals(listOf(0xFFFFFF, color, 0xFFFFFF, 0xFFFFFF), colors(ItemStack(kit.sword)))
        // Every block named in BLOCK_TINT_DATA must have a block colour handler, and the registry
        // name is the failure message.
        for (block in BLOCK_TINT_DATA.values.flatten()) assertNotNull(mc.blockColors.get(block), block.registryName.toString())
    }

    @Test
    fun potionStaffJewelleryAndSkillCapeColoursComeFromWhatTheStackHolds() {
        // A potion's layer 1 comes from its "color" tag. Layers 2 and 3 give 0, and without the
        // tag layer 1 also gives 0.
        val potion = ItemStack(ItemLibrary.item_potion_4).also { it.orCreateTag.putInt("color", 0x336699) }
        assertEquals(listOf(0xFFFFFF, 0x336699, 0, 0), colors(potion))
        assertEquals(0, items.getColor(ItemStack(ItemLibrary.item_potion_4), 1))

        val staffs = tab(ItemGroups.runecrafting).filter { it.item is ItemStaff }
        // The staffs in the runecrafting tab must match woodKits one for one and in the same
        // order, each coloured by its wood.
        assertEquals(ItemLibrary.woodKits.map { it.color }, staffs.map { items.getColor(it, 1) })
        // A plain staff stack with no wood applied gives 0 on layer 1.
        assertEquals(0, items.getColor(ItemStack(ItemLibrary.item_staff), 1))
        val oak = ItemLibrary.kit_wood_oak
        val elemental = ItemLibrary.item_elemental_staff.getItem(oak, ItemLibrary.kit_fire)
        // An elemental staff puts its wood on layer 1 and the rune kit's colour on both layers 2
        // and 3.
        assertEquals(listOf(0xFFFFFF, oak.color, ItemLibrary.kit_fire.color, ItemLibrary.kit_fire.color), colors(elemental))

        val ring = ItemLibrary.item_ring.getItem(ItemLibrary.kit_gold, ItemLibrary.kit_sapphire)
        // A ring puts its metal on layer 1 and its gem on layer 2, and layer 3 gives 0.
        assertEquals(listOf(0xFFFFFF, ItemLibrary.kit_gold.color, ItemLibrary.kit_sapphire.color, 0), colors(ring))
        // The crafting tab needs one ring per metal and gem pair. For example, 3 metal kits and 4
        // gem kits would need 12 rings.
        assertEquals(ItemLibrary.metalKits.count() * ItemLibrary.gemKits.count(), tab(ItemGroups.crafting).count { it.item === ItemLibrary.item_ring })

        val cape = ItemStack(ItemLibrary.getSkillCape(Skills.FISHING)!!)
        val (base, trim) = Skills.FISHING.colors
        // Until the "trimmed" tag is set, layer 2 repeats the base colour. Once it is set, layer 2
        // shows the trim. Layer 3 is left out by take(3).
        assertEquals(listOf(0xFFFFFF, base, base), colors(cape).take(3))
        cape.orCreateTag.putBoolean("trimmed", true)
        assertEquals(listOf(0xFFFFFF, base, trim), colors(cape).take(3))
    }

    @Test
    fun aFireFadesAsItBurns() {
        val oak = ItemLibrary.kit_wood_oak
        val world = host.clientWorld
        // Placed at x 20500, away from the x ranges the other tests in this document use.
        val pos = BlockPos(20500, 64, 0)
        world.setBlockState(pos, oak.fire.defaultState)
        val fire = world.getTileEntity(pos) as TileEntityFire
        fire.startBurning(100)
        val state = world.getBlockState(pos)
        // Right after startBurning(100), the fire shows the full wood colour.
        assertEquals(oak.color, mc.blockColors.getColor(state, world, pos, 0))
        repeat(25) { world.tick() }
        // Each channel is scaled by 3/4 with integer division. For example, a channel of 0x80
        // (128) becomes 96 and one of 0x01 becomes 0.
        val r = (oak.color shr 16 and 255) * 3 / 4; val g = (oak.color shr 8 and 255) * 3 / 4; val b = (oak.color and 255) * 3 / 4
        assertEquals((r shl 16) + (g shl 8) + b, mc.blockColors.getColor(state, world, pos, 0))
        // The fire's item form keeps the full wood colour whatever the placed block's state.
        assertEquals(oak.color, items.getColor(ItemStack(oak.fire), 0))
        world.removeBlock(pos, false)
        // Once the block is removed, the same state at that position gives 0.
        assertEquals(0, mc.blockColors.getColor(state, world, pos, 0))
    }

    @Test
    fun creativeTabsListTheModsItemsWithTheirIcons() {
        val groups = listOf(ItemGroups.smithing, ItemGroups.runecrafting, ItemGroups.crafting, ItemGroups.magic, ItemGroups.cooking,
            ItemGroups.herblore, ItemGroups.farming, ItemGroups.fletching, ItemGroups.fishing)
        // The icons are expected in the same order as the groups in the list above.
        assertEquals(listOf(ItemLibrary.kit_bronze.bar, ItemLibrary.item_rune_essence, ItemLibrary.kit_common.kebbit_hide, ItemLibrary.kit_opal.gemscale,
            ItemLibrary.kit_anchovies.raw, ItemLibrary.kit_guam.harvest, ItemLibrary.kit_apple.harvest, ItemLibrary.kit_wood_common.unstrung_longbow,
            ItemLibrary.item_fishing_small_net), groups.map { it.icon.item })
        // Maps each group to the set of items in its tab, so membership checks don't rescan the
        // list.
        val listed = groups.associateWith { g -> tab(g).map { it.item }.toSet() }
        for (item in ForgeRegistries.ITEMS) {
            // Items with no group are skipped, and items in groups outside this list are not
            // checked.
            val group = item.group ?: continue
            if (group in groups) assertTrue(item in listed.getValue(group), item.registryName.toString())
        }
        assertTrue(ItemLibrary.block_smelter.asItem() in listed.getValue(ItemGroups.smithing))
        assertTrue(ItemLibrary.getSkillCape(Skills.MINING) in listed.getValue(ItemGroups.magic))
        // The runecrafting tab needs one elemental staff per wood kit and rune kit pair.
        assertEquals(ItemLibrary.woodKits.count() * ItemLibrary.runeKits.count(), tab(ItemGroups.runecrafting).count { it.item is ItemElementalStaff })
    }
}
