/*
 * Checks the equipment container that the G key opens. Slot clicks test which items each equipment
 * slot accepts. Menu slots 47 and 48 change the fighting style, shift-clicks move stacks between
 * the equipment and the player inventory, and rendering shows worn stats and armour tinted in the
 * kit's colour. Each test builds a player through SkillsHost, opens the menu with open, and then
 * drives it with slotClick or the client's click path. It then asserts on the player's rsmc
 * equipment. Players, screens and mobs are shared across tests, so each test ends by emptying
 * inventories, closing the screen and removing what it spawned.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.screen.ScreenEquipment
import com.teltavel.rsmc.skill.SkillsHost.fresh
import com.teltavel.rsmc.skill.SkillsHost.host
import com.teltavel.rsmc.skill.SkillsHost.mc
import com.teltavel.rsmc.skill.SkillsHost.mob
import com.teltavel.rsmc.skill.SkillsHost.press
import com.teltavel.rsmc.skill.SkillsHost.seed
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.CombatCalculator
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.fightingstyle.FightingStyles
import net.minecraft.block.Blocks
import net.minecraft.client.renderer.entity.model.RendererModel
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.container.ClickType
import net.minecraft.item.ItemStack
import net.minecraft.util.EntityDamageSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW

class ContainerEquipmentTest {
    /**
     * This is a getter, so each read builds a new stack of the Attack skill cape. The !! throws if
     * the library has no Attack cape.
     */
    private val cape get() = ItemStack(ItemLibrary.getSkillCape(Skills.ATTACK)!!)

    /**
     * Opening depends on the G press having already set the player's open container. The cast
     * throws if anything other than a ContainerEquipment is open.
     */
    private fun open(p: PlayerEntity): ContainerEquipment {
        press(GLFW.GLFW_KEY_G)
        return p.openContainer as ContainerEquipment
    }

    @Test
    fun gOpensTheEquipmentWhoseSlotsTakeWhatFitsWhoseButtonsCycleTheStyleAndWhoseListShowsWornStats() {
        // Attack starts at 99, so the first cape click below is refused.
        val p = fresh(Skills.ATTACK to 99)
        val menu = open(p)
        assertTrue(mc.field_71462_r is ScreenEquipment)

        p.inventory.itemStack = cape
        menu.slotClick(0, 0, ClickType.PICKUP, p) // a skill cape needs 100
        assertTrue(p.rsmc.equipment.inventory.cape.isEmpty)
        // Raising the current level to 100 lets the same click place the cape, and the carried
        // stack is used up.
        p.rsmc.skills[Skills.ATTACK].setCurrentLevel(100)
        menu.slotClick(0, 0, ClickType.PICKUP, p)
        assertSame(ItemLibrary.getSkillCape(Skills.ATTACK), p.rsmc.equipment.inventory.cape.item)
        assertTrue(p.inventory.itemStack.isEmpty)
        p.inventory.itemStack = ItemStack(ItemLibrary.kit_bronze.sword)
        menu.slotClick(3, 0, ClickType.PICKUP, p) // a sword is no ring
        assertTrue(p.rsmc.equipment.inventory.hand.isEmpty)
        // The carried stack is cleared so that the clicks on the style buttons carry nothing.
        p.inventory.itemStack = ItemStack.EMPTY

        p.rsmc.equipment.fightingStyle = FightingStyles.controlled
        // From controlled, slot 48 steps to rapid. Two clicks of slot 47 from rapid then land on
        // defensive.
        menu.slotClick(48, 0, ClickType.PICKUP, p)
        assertSame(FightingStyles.rapid, p.rsmc.equipment.fightingStyle)
        menu.slotClick(47, 0, ClickType.PICKUP, p); menu.slotClick(47, 0, ClickType.PICKUP, p)
        assertSame(FightingStyles.defensive, p.rsmc.equipment.fightingStyle)

        // The stats list follows the client player's selected hotbar slot, so the sword goes into
        // the client's slot 0 while slot 0 is selected.
        host.clientPlayer.inventory.currentItem = 0
        host.clientPlayer.inventory.mainInventory[0] = ItemStack(ItemLibrary.kit_bronze.sword) // Attack and Strength +5
        // Clearing the record of drawn text first means only this render's strings are checked.
        mc.field_71466_p.drawn.clear()
        mc.field_71462_r!!.render(0, 0, 0f)
        val drawn = mc.field_71466_p.drawn.map { it.text }
        assertTrue(drawn.containsAll(listOf("+5", "skill.attack", "skill.strength")))
        // Cleanup empties the client inventory and closes the screen on both sides, so later tests
        // start with nothing open.
        host.clientPlayer.inventory.func_174888_l(); p.closeScreen(); mc.func_147108_a(null)
    }

    @Test
    fun shiftClicksReachTheWholeInventoryAndBackButNeverMoveTheHeldItem() {
        // Attack 100 lets the cape be worn again when it is shift-clicked back.
        val p = fresh(Skills.ATTACK to 100)
        val menu = open(p)
        p.rsmc.equipment.inventory.cape = cape
        p.inventory.mainInventory[0] = ItemStack(ItemLibrary.kit_bronze.sword) // held: hotbar slot 0
        (1..35).filter { it != 8 }.forEach { p.inventory.mainInventory[it] = ItemStack(Blocks.STONE, 64) }

        menu.slotClick(0, 0, ClickType.QUICK_MOVE, p) // the cape slot is index 0 of the equipment, not the held slot
        assertSame(ItemLibrary.getSkillCape(Skills.ATTACK), p.inventory.mainInventory[8].item) // the last hotbar slot, menu slot 46
        assertTrue(p.rsmc.equipment.inventory.cape.isEmpty)
        // Menu slot 46 is hotbar slot 8, so this shift-click sends the cape back to its equipment
        // slot.
        menu.slotClick(46, 0, ClickType.QUICK_MOVE, p)
        assertSame(ItemLibrary.getSkillCape(Skills.ATTACK), p.rsmc.equipment.inventory.cape.item)

        // Hotbar slot 8 is menu 46, so hotbar slot 0 is menu 46 - 8 = 38. A shift-click there must
        // leave the selected sword in place and put nothing in the off hand.
        menu.slotClick(38, 0, ClickType.QUICK_MOVE, p) // the held sword stays in hand
        assertSame(ItemLibrary.kit_bronze.sword, p.inventory.mainInventory[0].item)
        assertTrue(p.heldItemOffhand.isEmpty)
        p.rsmc.equipment.inventory.cape = ItemStack.EMPTY; p.closeScreen(); mc.func_147108_a(null)
    }

    @Test
    fun ironArmourAndShieldGoInTheirSlotsShowInTheStatsLowerAMobsMeleeHitChanceAndAreDrawnInTheKitsColour() {
        val kit = ItemLibrary.kit_iron
        val (p, c) = fresh() to host.clientPlayer
        // The mob's Attack 20 sets a baseline melee hit chance against the unarmoured player.
        val mob = mob(23.0, Skills.ATTACK to 20)
        val bare = CombatCalculator.calcHitChance(mob, p, CombatTypes.melee)
        val items = listOf(kit.sword, kit.helmet, kit.chestplate, kit.platelegs, kit.boots, kit.shield)
        // Inventory slots 9 to 14 map to menu slots 11 to 16, two above their inventory index,
        // because hotbar slot 0 is menu 38.
        items.forEachIndexed { i, item -> p.inventory.mainInventory[9 + i] = ItemStack(item); c.inventory.mainInventory[9 + i] = ItemStack(item) } // as the game syncs it
        open(p)
        // Each click goes through the client with the client container's window id. The loop below
        // checks that the server and the client end up with the same armour.
        val click = { slot: Int -> mc.field_71442_b.func_187098_a(c.openContainer.windowId, slot, 0, ClickType.PICKUP, c) }
        click(11); click(8) // a sword is no helmet: it stays carried
        assertSame(kit.sword, p.inventory.itemStack.item)
        // Clicking slot 11 again puts the refused sword back where it came from.
        click(11)
        // Inventory slot 10 + i is menu slot 12 + i, so the helmet goes to menu slot 8, the
        // chestplate to 7, the platelegs to 6, the boots to 5 and the shield to 9.
        listOf(8, 7, 6, 5, 9).forEachIndexed { i, slot -> click(12 + i); click(slot) }
        for (player in listOf(p, c)) {
            // The armour inventory runs from feet to head, so the list reads boots first.
            assertEquals(listOf(kit.boots, kit.platelegs, kit.chestplate, kit.helmet), player.inventory.armorInventory.map { it.item })
            assertSame(kit.shield, player.heldItemOffhand.item)
        }

        mc.field_71466_p.drawn.clear()
        mc.field_71462_r!!.render(0, 0, 0f)
        assertTrue(mc.field_71466_p.drawn.map { it.text }.containsAll(listOf("+50", "skill.defence", "skill.warding"))) // 10 a piece
        val worn = CombatCalculator.calcHitChance(mob, p, CombatTypes.melee)
        assertTrue(worn < bare)
        // The seed makes the mob's first nextDouble fall between the worn and the bare chance, so
        // the armour decides the outcome.
        mob.rng.setSeed(seed { it.nextDouble() in worn..bare })
        assertFalse(p.attackEntityFrom(EntityDamageSource("mob", mob), 1f)) // a roll that would hit the bare player misses

        // The list of recorded model draws is cleared so that only this render's four armour draws
        // are compared.
        RendererModel.draws.clear()
        mc.func_175598_ae().skinMap[c.skinType]!!.func_177093_a(c, 0f, 0f, 1f, 0f, 0f, 0f, 0.0625f)
        // The kit colour is unpacked as 0xRRGGBB into three channels in the range 0 to 1. For
        // example, 0xFF8000 gives 1.0, about 0.502 and 0.0.
        val rgb = listOf(kit.color shr 16 and 255, kit.color shr 8 and 255, kit.color and 255).map { it / 255f }
        // Four textured draws are expected in order, with the second using layer 2 and the rest
        // using layer 1. Every draw is tinted with the kit colour.
        assertEquals(listOf(1, 2, 1, 1).map { "rsmc:textures/models/armor/metal_layer_$it.png" to rgb }, RendererModel.draws.map { it.texture.toString() to listOf(it.r, it.g, it.b) })
        // Cleanup empties both inventories and closes both screens, so the iron armour does not
        // carry into other tests.
        listOf(p, c).forEach { it.inventory.func_174888_l(); it.closeScreen() }; mc.func_147108_a(null); host.serverWorld.removeEntity(mob)
    }
}
