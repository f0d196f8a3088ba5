/*
 * Tests `ItemPouch`: right-clicking opens its item inventory, its slots only accept items that its
 * check allows, and its contents add to the pouch's value and mass and survive an NBT round trip.
 * The shared `Stations` host gives items, sets skill levels and is tidied after each test. Slot
 * clicks go through the server player's open `ContainerItemInventory`. The contents are read
 * through the pouch stack's item handler capability.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.block.tileentity.Stations.give
import com.teltavel.rsmc.block.tileentity.Stations.host
import com.teltavel.rsmc.block.tileentity.Stations.level
import com.teltavel.rsmc.container.ContainerItemInventory
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.screen.ScreenItemInventory
import com.teltavel.rsmc.skill.Skills
import net.minecraft.block.Blocks
import net.minecraft.client.Minecraft
import net.minecraft.inventory.container.ClickType
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import net.minecraftforge.items.CapabilityItemHandler
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class PouchTest {
    @AfterEach fun tidy() = com.teltavel.rsmc.block.tileentity.Stations.tidy()
    private val pouch = ItemLibrary.item_pouch_smithing as ItemPouch
    private fun rightClick() = pouch.onItemRightClick(host.serverWorld, host.player, Hand.MAIN_HAND)
    /**
     * Lists only the non-empty stacks across every slot of the pouch's item handler, in slot
     * order.
     */
    private fun contents(s: ItemStack) = s.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orNull()!!.let { h -> (0 until h.slots).map { h.getStackInSlot(it) }.filter { !it.isEmpty } }

    @Test
    fun aPouchOpensItsOwnInventoryTakesWhatItsCheckAcceptsAndKeepsIt() {
        level(Skills.SMITHING, 15)
        // Gives the pouch, 5 bars with value set to 18, an anvil and 3 copper ore. Slot 0 is
        // selected so the pouch is the held item.
        give(ItemStack(pouch), ItemStack(ItemLibrary.kit_bronze.bar, 5).apply { value = 18 }, ItemStack(ItemLibrary.block_smithing_anvil), ItemStack(ItemLibrary.kit_ore_copper.item, 3))
        host.player.inventory.currentItem = 0
        // The client player also gets a pouch, so the client side has a matching stack when the
        // screen opens.
        give(ItemStack(pouch), player = host.clientPlayer)
        assertEquals(ActionResultType.SUCCESS, rightClick().type)
        assertTrue(host.clientPlayer.openContainer is ContainerItemInventory)
        assertTrue(Minecraft.getInstance().field_71462_r is ScreenItemInventory)
        val c = host.player.openContainer as ContainerItemInventory
        // Container slots 55–57 hold the items given after the pouch. The bars are picked up and
        // dropped into pouch slot 0, and the anvil is moved in with a quick move.
        c.slotClick(55, 0, ClickType.PICKUP, host.player); c.slotClick(0, 0, ClickType.PICKUP, host.player)
        c.slotClick(56, 0, ClickType.QUICK_MOVE, host.player)
        c.slotClick(57, 0, ClickType.QUICK_MOVE, host.player)
        // Copper ore is refused both by quick move and by a direct click on pouch slot 2, so it
        // stays on the cursor. The quick move on slot 54 moves nothing into the pouch.
        c.slotClick(57, 0, ClickType.PICKUP, host.player); c.slotClick(2, 0, ClickType.PICKUP, host.player)
        c.slotClick(54, 0, ClickType.QUICK_MOVE, host.player)
        // The ore left on the cursor is put into inventory slot 3, where all 3 must still be.
        host.player.inventory.setInventorySlotContents(3, host.player.inventory.itemStack)
        host.player.inventory.itemStack = ItemStack.EMPTY
        val held = host.player.heldItemMainhand
        assertEquals(pouch, held.item)
        assertEquals(listOf(ItemLibrary.kit_bronze.bar to 5, ItemLibrary.block_smithing_anvil.asItem() to 1), contents(held).map { it.item to it.count })
        assertEquals(3, host.player.inventory.getStackInSlot(3).count)
        // The pouch's value is the bars' value of 18 plus one anvil's value.
        assertEquals(18 + ItemStack(ItemLibrary.block_smithing_anvil).value, held.value)
        assertEquals(0.5, held.getMass(), 1e-9)
        val saved = ItemStack.read(held.write(CompoundNBT()))
        // Writing the stack to NBT and reading it back must give the same item and count list.
        assertEquals(contents(held).map { it.item to it.count }, contents(saved).map { it.item to it.count })
    }

    @Test
    fun aFailedRequirementLeavesTheHeldPouchInHand() {
        give(ItemStack(pouch))
        host.player.inventory.currentItem = 0
        val held = host.player.heldItemMainhand
        contents(held)
        held.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orNull()!!.insertItem(0, ItemStack(ItemLibrary.kit_iron.bar), false)
        level(Skills.SMITHING, 14)
        val result = rightClick()
        assertEquals(ActionResultType.PASS, result.type)
        // Below the level the contents need (14 with an iron bar inside), the click returns PASS
        // and hands back the very same stack, with the bar still inside.
        assertSame(held, result.result)
        assertEquals(ItemLibrary.kit_iron.bar, contents(result.result).single().item)
        give(ItemStack(pouch), ItemStack(pouch))
        level(Skills.SMITHING, 15)
        // With two pouches given and level 15, the click now returns FAIL.
        assertEquals(ActionResultType.FAIL, rightClick().type)
    }

    @Test
    fun eachPouchCheckReadsItsTags() {
        // Asks the pouch's slot check about slot 0 only.
        fun accepts(p: net.minecraft.item.Item, s: net.minecraft.util.IItemProvider) = (p as ItemPouch).isItemValid(0, ItemStack(s))
        assertTrue(accepts(ItemLibrary.item_pouch_mining, ItemLibrary.kit_ore_iron.item))
        assertFalse(accepts(ItemLibrary.item_pouch_mining, Blocks.COBBLESTONE))
        assertTrue(accepts(ItemLibrary.item_pouch_woodcutting, ItemLibrary.kit_wood_oak.log))
        assertTrue(accepts(ItemLibrary.item_pouch_fletching, ItemLibrary.kit_wood_yew.unstrung_longbow))
        assertTrue(accepts(ItemLibrary.item_pouch_crafting, ItemLibrary.kit_ruby.uncut_gem))
        assertTrue(accepts(ItemLibrary.item_pouch_fishing, ItemLibrary.kit_shrimp.raw))
        assertTrue(accepts(ItemLibrary.item_pouch_magic, ItemLibrary.kit_law.rune))
        assertTrue(accepts(ItemLibrary.item_pouch_construction, ItemLibrary.kit_iron.nails))
        // The farming pouch refuses the guam harvest item, and the smithing pouch refuses copper
        // ore, which matches the ore refused in the first test.
        assertFalse(accepts(ItemLibrary.item_pouch_farming, ItemLibrary.kit_guam.harvest))
        assertFalse(accepts(ItemLibrary.item_pouch_smithing, ItemLibrary.kit_ore_copper.item))
    }
}
