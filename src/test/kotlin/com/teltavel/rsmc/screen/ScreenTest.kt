/*
 * Tests the mod's client screens on ClientHost's Minecraft instance by recording what a render
 * draws. Text comes from the font's drawn list and item icons from the item renderer's drawn list.
 * Screens are opened by using blocks, pressing keys, using a held item or posting an entity
 * interaction, and each is checked and then closed with Escape. Further tests cover bank count
 * abbreviations, the skills screen's tooltips, totals, tracking and guide, a skill guide's recipe
 * preview, and a herb's tooltip lines. Most tests clear the inventories, bank or screen they
 * changed before ending.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.client.ClientHost
import com.teltavel.rsmc.client.ClientHost.key
import com.teltavel.rsmc.client.ClientHost.mc
import com.teltavel.rsmc.container.ContainerRegistry
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.screen.skills.ScreenSkills
import com.teltavel.rsmc.screen.skills.guide.ScreenSkillGuide
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.RecipeGuide
import net.minecraft.block.Block
import net.minecraft.client.gui.screen.Screen
import net.minecraft.client.gui.screen.inventory.ContainerScreen
import net.minecraft.client.renderer.ItemRenderer
import net.minecraft.entity.EntityType
import net.minecraft.entity.merchant.villager.VillagerEntity
import net.minecraft.item.ItemStack
import net.minecraft.item.Items
import net.minecraft.util.Direction
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.util.math.Vec3d
import net.minecraft.util.text.StringTextComponent
import net.minecraft.util.text.TranslationTextComponent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW

class ScreenTest {
    private val host = ClientHost.host
    /**
     * A getter that reads the client player at each use.
     */
    private val client get() = mc.field_71439_g!!
    private val drawn get() = mc.field_71466_p.drawn

    /** Renders the open screen with the mouse at (x, y) and returns the text drawn. */
    private fun render(x: Int = 0, y: Int = 0): List<String> {
        // Clears both the text and item records, so a render returns and leaves only what that one
        // frame drew.
        drawn.clear(); mc.func_175599_af().drawn.clear()
        mc.field_71462_r!!.render(x, y, 0f)
        return drawn.map { it.text }
    }

    /** The block at [pos] in both worlds (the client's copy as chunk data gives it), then a right-click on the server. */
    private fun use(block: Block, pos: BlockPos) {
        // Set in both worlds so the client screen can find the block too.
        listOf(host.serverWorld, host.clientWorld).forEach { it.setBlockState(pos, block.defaultState) }
        block.func_220051_a(block.defaultState, host.serverWorld, pos, host.player, Hand.MAIN_HAND, BlockRayTraceResult(Vec3d(pos), Direction.UP, pos, false))
    }

    /**
     * Checks that the open screen has the expected class, that its container is of the given type
     * and is the client's open container, and that its title is drawn. Escape then closes it so
     * the next open starts from no screen.
     */
    private fun assertOpened(type: Any, screen: Class<out Screen>) {
        val open = mc.field_71462_r as ContainerScreen<*>
        assertTrue(screen.isInstance(open), open.javaClass.name)
        assertSame(type, open.container.type)
        assertSame(client.openContainer, open.container)
        assertTrue(render(open.guiLeft + 9, open.guiTop + 9).contains(open.title.formattedText), drawn.toString())
        key(GLFW.GLFW_KEY_ESCAPE)
    }

    @Test
    fun everyContainerScreenOpensForItsContainerAndRenders() {
        mc.displayGuiScreen(null)
        // Blocks are spaced two apart along x from 22000. For example, index 3 sits at x 22006.
        val at = { i: Int -> BlockPos(22000 + 2 * i, 64, 0) }
        // x 22006 is the middle of the seven blocks, which run from 22000 to 22012.
        host.player.setPosition(22006.0, 64.0, 0.5); client.setPosition(22006.0, 64.0, 0.5)
        val blocks = listOf(ItemLibrary.block_smelter to ContainerRegistry.smelter, ItemLibrary.block_smithing_anvil to ContainerRegistry.anvil,
            ItemLibrary.block_potion_crucible to ContainerRegistry.crucible, ItemLibrary.block_charming_table to ContainerRegistry.charming_table,
            ItemLibrary.block_artisan_table to ContainerRegistry.crafting, ItemLibrary.kit_wood_oak.bin to ContainerRegistry.compost_bin,
            ItemLibrary.block_bank to ContainerRegistry.bank)
        blocks.forEachIndexed { i, (block, type) ->
            use(block, at(i))
            // Only the bank is expected to use its own screen class. The rest are checked as plain
            // ContainerScreen.
            assertOpened(type, if (type === ContainerRegistry.bank) ScreenBank::class.java else ContainerScreen::class.java)
        }

        key(GLFW.GLFW_KEY_G); assertOpened(ContainerRegistry.equipment, ScreenEquipment::class.java)
        key(GLFW.GLFW_KEY_V, shift = true); assertOpened(ContainerRegistry.spell_book, ScreenSpellBook::class.java)

        Skills.skills.forEach { host.player.rsmc.skills.getSkill(it).setCurrentLevel(15) }
        // The same pouch goes into slot 0 of both player copies, with slot 0 selected, so server
        // and client agree on the held item.
        for (p in listOf(host.player, client)) { p.inventory.func_174888_l(); p.inventory.currentItem = 0; p.inventory.mainInventory[0] = ItemStack(ItemLibrary.item_pouch_mining) }
        host.player.heldItemMainhand.item.func_77659_a(host.serverWorld, host.player, Hand.MAIN_HAND)
        assertOpened(ContainerRegistry.pouch, ScreenItemInventory::class.java)
        for (p in listOf(host.player, client)) p.inventory.func_174888_l()

        ClientHost.plugin("shop", """{"shops":[{"customName":"H20 Shop","stockedItems":[{"slot":0,"item":{"id":"rsmc:item_rune_air"},"stock":5}]}]}""")
        // One villager is made per world, with the name the shop definition uses.
        val (server, copy) = listOf(host.serverWorld, host.clientWorld).map { w -> VillagerEntity(EntityType.field_200756_av, w).also { it.setPosition(22007.0, 64.0, 0.5); it.customName = StringTextComponent("H20 Shop") } }
        // The client copy takes the server entity's id so the two refer to the same villager.
        copy.setEntityId(server.entityId)
        host.serverWorld.addEntity(server); host.clientWorld.addEntity(copy)
        MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.EntityInteract(host.player, Hand.MAIN_HAND, server))
        val shop = mc.field_71462_r as ScreenShop
        assertEquals(ItemStack(ItemLibrary.kit_air.rune).item, shop.container.getSlot(0).stack.item)
        assertOpened(ContainerRegistry.shop, ScreenShop::class.java)
    }

    @Test
    fun theBankScreenAbbreviatesStoredCountsInTheirColours() {
        mc.displayGuiScreen(null)
        val bank = client.rsmc.bank
        // Flipping by minus the current page index returns to the first page. For example, from
        // page 2 it flips by -2.
        bank.flipPages(-bank.currentPageIndex)
        // Stored counts go into the first four slots through the "Count" tag, so they can exceed a
        // normal stack size.
        listOf(999, 1500, 2_000_000, 2_000_000_000).forEachIndexed { i, n ->
            bank.func_70299_a(i, ItemStack(Items.field_151055_y).also { it.orCreateTag.putInt("Count", n) })
        }
        use(ItemLibrary.block_bank, BlockPos(22100, 64, 0))
        render()
        val counts = drawn.filter { it.text in setOf("999", "1k", "2m", "2b") }.map { it.text to it.color }
        // 1500 shows as "1k", so counts are cut down rather than rounded. Each size band has its
        // own colour.
        assertEquals(listOf("999" to Colors.COLOR_WHITE, "1k" to Colors.COLOR_GREEN, "2m" to Colors.COLOR_MAGENTA, "2b" to Colors.COLOR_ORANGE), counts)
        // The page count is drawn at x 16 - 3 * length. For example, a two-digit count is drawn at
        // x 10.
        assertTrue(drawn.any { it.text == "${bank.totalPages}" && it.x == 16f - 3 * it.text.length })
        key(GLFW.GLFW_KEY_ESCAPE)
        bank.func_174888_l()
    }

    @Test
    fun theSkillsScreenListsEverySkillAndTheTotalsAndItsGuideReturnsToIt() {
        mc.displayGuiScreen(null)
        Skills.skills.forEach { client.rsmc.skills.getSkill(it).setCurrentLevel(1) }
        client.rsmc.skills.getSkill(Skills.MINING).setCurrentLevel(3)
        key(GLFW.GLFW_KEY_R)
        val screen = mc.field_71462_r as ScreenSkills
        // The skills panel is 122 by 213 and centred, so these are its left and top edges.
        val (xEdge, yEdge) = (screen.width - 122) / 2 to (screen.height - 213) / 2
        // Gives the point inside column x and row y: columns are 36 apart and rows 18 apart. For
        // example, cell(0, 9) is (xEdge + 18, yEdge + 188).
        val cell = { x: Int, y: Int -> xEdge + 8 + 36 * x + 10 to yEdge + 18 + 18 * y + 8 }
        val (tx, ty) = cell(0, 9)
        val lines = render(tx, ty)
        // Each level is drawn twice per skill, so the skills at level 1 give 2 * (size - 1) copies
        // of "1" and mining gives two of "3".
        assertEquals(2 * (Skills.skills.size - 1), lines.count { it == "1" })
        assertEquals(2, lines.count { it == "3" })
        // The total level is 1 for each of the other skills plus 3 for mining, which makes size +
        // 2.
        assertTrue(lines.contains("§b${Skills.skills.size + 2} tooltip.total.levels"), lines.toString())
        val (ex, ey) = cell(2, 9)
        // The expected total exp counts 6 for each level-1 skill and 136 for mining at level 3.
        // For example, 20 skills give 6 * 19 + 136 = 250.
        assertTrue(render(ex, ey).contains("§b${6 * (Skills.skills.size - 1) + 136} tooltip.total.exp"), drawn.toString())
        val (mx, my) = cell(Skills.MINING.coordinates.first, Skills.MINING.coordinates.second)
        // A temporary two-argument translation lets the tooltip line be matched by its text. It is
        // removed right after.
        TranslationTextComponent.TRANSLATIONS["tooltip.skill.current_level"] = "%s level %s"
        assertTrue(render(mx, my).any { it.endsWith("skill.mining level 3") }, drawn.toString())
        TranslationTextComponent.TRANSLATIONS.remove("tooltip.skill.current_level")
        val tracked = { listOf(client, host.player).map { it.rsmc.skills.isTracked(Skills.MINING) } }
        val before = tracked()
        assertTrue(screen.mouseClicked(mx.toDouble(), my.toDouble(), 1)) // a right-click tracks, on the server too
        // Both the client and the server copy must have flipped.
        assertEquals(before.map { !it }, tracked())
        // A second right-click flips tracking back, leaving the state as it was before.
        screen.mouseClicked(mx.toDouble(), my.toDouble(), 1)

        val (sx, sy) = cell(Skills.SMITHING.coordinates.first, Skills.SMITHING.coordinates.second)
        screen.mouseClicked(sx.toDouble(), sy.toDouble(), 0)
        assertSame(Skills.SMITHING, (mc.field_71462_r as ScreenSkillGuide).skill.skillBase)
        key(GLFW.GLFW_KEY_ESCAPE)
        // Escape returns to the very same skills screen instance, and the second Escape closes it.
        assertSame(screen, mc.field_71462_r)
        key(GLFW.GLFW_KEY_ESCAPE)
    }

    @Test
    fun theSkillGuideListsItsEntriesAndPreviewsARecipeInItsShape() {
        client.rsmc.skills.getSkill(Skills.SMITHING).setCurrentLevel(1)
        // Built with a ScreenSkills as its parent, which is why Escape later lands on a skills
        // screen.
        val guide = ScreenSkillGuide(ScreenSkills(client), client.rsmc.skills.getSkill(Skills.SMITHING), TranslationTextComponent("gui.skill_guide"))
        mc.displayGuiScreen(guide)
        val spade = ItemStack(ItemLibrary.kit_bronze.spade).displayName.string
        // Finds the recipe entry whose notification's first argument renders as the bronze spade's
        // display name.
        val index = guide.entries.indexOfFirst { it is RecipeGuide && (it.notification as TranslationTextComponent).formatArgs[0].let { a -> (a as TranslationTextComponent).string } == spade }
        val level = (guide.entries[index] as RecipeGuide).level
        val left = (guide.width - 176) / 2; val top = (guide.height - 200) / 2
        assertEquals("guide.category.general", guide.entries[0])
        // Nine entries fit in view, and every string entry among the first nine must be drawn.
        assertTrue(render().containsAll(guide.entries.take(9).filterIsInstance<String>()))
        // Scrolls until the entry is at the top, but no further than the last full page. For
        // example, index 12 in 15 entries gives 6 scrolls and row 6.
        val scrolls = minOf(index, guide.entries.size - 9)
        repeat(scrolls) { guide.mouseScrolled(left + 20.0, top + 30.0, -1.0) }
        val rowTop = top + 20 + (index - scrolls) * 18
        val (mx, my) = left + 30 to rowTop + 9
        render(mx, my)
        // The level number is drawn 5 pixels below the row top, dark green when it is at most the
        // player's level of 1 and dark red otherwise.
        assertTrue(drawn.any { it.text == "$level" && it.y == rowTop + 5f && it.color == if (level <= 1) Colors.COLOR_DARK_GREEN else Colors.COLOR_DARK_RED })
        assertTrue(drawn.any { it.text == "guide.recipe.anvil.shaped" && it.x == mx + 12f })
        // The preview grid starts at (mx + 12, my - 2).
        val (tx, ty) = mx + 12 to my - 12 + 10
        // The last three items drawn form one column 18 pixels apart: the bronze bar on top, then
        // two Items.field_151055_y.
        assertEquals(listOf(Triple(ItemLibrary.kit_bronze.bar, tx + 1, ty + 1), Triple(Items.field_151055_y, tx + 1, ty + 19), Triple(Items.field_151055_y, tx + 1, ty + 37)),
            mc.func_175599_af().drawn.takeLast(3).map { d: ItemRenderer.Drawn -> Triple(d.stack.item, d.x, d.y) })
        key(GLFW.GLFW_KEY_ESCAPE)
        assertTrue(mc.field_71462_r is ScreenSkills)
        mc.displayGuiScreen(null)
    }

    @Test
    fun aHoveredHerbShowsItsHerbloreLinesInTheTooltip() {
        mc.displayGuiScreen(null)
        val herb = ItemStack(ItemLibrary.kit_marrentill.clean)
        // The same herb goes into index 9 of both players' inventories.
        for (p in listOf(host.player, client)) { p.inventory.func_174888_l(); p.inventory.mainInventory[9] = herb.copy() }
        key(GLFW.GLFW_KEY_G)
        val open = mc.field_71462_r as ScreenEquipment
        // Picks the container slot backed by the client's inventory at index 9.
        val slot = open.container.inventorySlots.first { it.field_75224_c === client.inventory && it.slotIndex == 9 }
        // Hovers one pixel inside the slot's corner.
        val hover = { render(open.guiLeft + slot.field_75223_e + 1, open.guiTop + slot.field_75221_f + 1) }
        client.rsmc.skills.getSkill(Skills.HERBLORE).setCurrentLevel(1)
        // At level 1 the requirement line shows in red (§c), and at level 20 it shows in green
        // (§a). The required level of 12, checked below, lies between the two.
        assertTrue(hover().containsAll(listOf("tooltip.mixin.static_potency", "§ctooltip.skill.requirement§r")), drawn.toString())
        client.rsmc.skills.getSkill(Skills.HERBLORE).setCurrentLevel(20)
        assertTrue(hover().contains("§atooltip.skill.requirement§r"), drawn.toString())
        val lines = herb.getTooltip(client, net.minecraft.client.util.ITooltipFlag.TooltipFlags.NORMAL)
        assertEquals(listOf("+3"), lines.filterIsInstance<TranslationTextComponent>().first { it.key == "tooltip.mixin.static_potency" }.formatArgs.toList())
        assertEquals(12, lines.filterIsInstance<TranslationTextComponent>().first { it.key == "tooltip.skill.requirement" }.formatArgs[1])
        key(GLFW.GLFW_KEY_ESCAPE)
        for (p in listOf(host.player, client)) p.inventory.func_174888_l()
    }
}
