package com.teltavel.rsmc.container

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.screen.ScreenEquipment
import com.teltavel.rsmc.skill.SkillsHost.fresh
import com.teltavel.rsmc.skill.SkillsHost.host
import com.teltavel.rsmc.skill.SkillsHost.mc
import com.teltavel.rsmc.skill.SkillsHost.press
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.fightingstyle.FightingStyles
import net.minecraft.block.Blocks
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.container.ClickType
import net.minecraft.item.ItemStack
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW

class ContainerEquipmentTest {
    private val cape get() = ItemStack(ItemLibrary.getSkillCape(Skills.ATTACK)!!)

    private fun open(p: PlayerEntity): ContainerEquipment {
        press(GLFW.GLFW_KEY_G)
        return p.openContainer as ContainerEquipment
    }

    @Test
    fun gOpensTheEquipmentWhoseSlotsTakeWhatFitsWhoseButtonsCycleTheStyleAndWhoseListShowsWornStats() {
        val p = fresh(Skills.ATTACK to 99)
        val menu = open(p)
        assertTrue(mc.field_71462_r is ScreenEquipment)

        p.inventory.itemStack = cape
        menu.slotClick(0, 0, ClickType.PICKUP, p) // a skill cape needs 100
        assertTrue(p.rsmc.equipment.inventory.cape.isEmpty)
        p.rsmc.skills[Skills.ATTACK].setCurrentLevel(100)
        menu.slotClick(0, 0, ClickType.PICKUP, p)
        assertSame(ItemLibrary.getSkillCape(Skills.ATTACK), p.rsmc.equipment.inventory.cape.item)
        assertTrue(p.inventory.itemStack.isEmpty)
        p.inventory.itemStack = ItemStack(ItemLibrary.kit_bronze.sword)
        menu.slotClick(3, 0, ClickType.PICKUP, p) // a sword is no ring
        assertTrue(p.rsmc.equipment.inventory.hand.isEmpty)
        p.inventory.itemStack = ItemStack.EMPTY

        p.rsmc.equipment.fightingStyle = FightingStyles.controlled
        menu.slotClick(48, 0, ClickType.PICKUP, p)
        assertSame(FightingStyles.rapid, p.rsmc.equipment.fightingStyle)
        menu.slotClick(47, 0, ClickType.PICKUP, p); menu.slotClick(47, 0, ClickType.PICKUP, p)
        assertSame(FightingStyles.defensive, p.rsmc.equipment.fightingStyle)

        host.clientPlayer.inventory.currentItem = 0
        host.clientPlayer.inventory.mainInventory[0] = ItemStack(ItemLibrary.kit_bronze.sword) // Attack and Strength +5
        mc.field_71466_p.drawn.clear()
        mc.field_71462_r!!.render(0, 0, 0f)
        val drawn = mc.field_71466_p.drawn.map { it.text }
        assertTrue(drawn.containsAll(listOf("+5", "skill.attack", "skill.strength")))
        host.clientPlayer.inventory.func_174888_l(); p.closeScreen(); mc.func_147108_a(null)
    }

    @Test
    fun shiftClicksReachTheWholeInventoryAndBackButNeverMoveTheHeldItem() {
        val p = fresh(Skills.ATTACK to 100)
        val menu = open(p)
        p.rsmc.equipment.inventory.cape = cape
        p.inventory.mainInventory[0] = ItemStack(ItemLibrary.kit_bronze.sword) // held: hotbar slot 0
        (1..35).filter { it != 8 }.forEach { p.inventory.mainInventory[it] = ItemStack(Blocks.STONE, 64) }

        menu.slotClick(0, 0, ClickType.QUICK_MOVE, p) // the cape slot is index 0 of the equipment, not the held slot
        assertSame(ItemLibrary.getSkillCape(Skills.ATTACK), p.inventory.mainInventory[8].item) // the last hotbar slot, menu slot 46
        assertTrue(p.rsmc.equipment.inventory.cape.isEmpty)
        menu.slotClick(46, 0, ClickType.QUICK_MOVE, p)
        assertSame(ItemLibrary.getSkillCape(Skills.ATTACK), p.rsmc.equipment.inventory.cape.item)

        menu.slotClick(38, 0, ClickType.QUICK_MOVE, p) // the held sword stays in hand
        assertSame(ItemLibrary.kit_bronze.sword, p.inventory.mainInventory[0].item)
        assertTrue(p.heldItemOffhand.isEmpty)
        p.rsmc.equipment.inventory.cape = ItemStack.EMPTY; p.closeScreen(); mc.func_147108_a(null)
    }
}
