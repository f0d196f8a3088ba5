package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.SkillBase
import cpw.mods.modlauncher.Launcher
import net.minecraft.block.Block
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.inventory.container.ClickType
import net.minecraft.inventory.container.Container
import net.minecraft.item.ItemStack
import net.minecraft.util.Direction
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.util.math.Vec3d

// Shared moves for h17's tests: the block stands in both worlds (as the client gets the chunk), the player acts on it
object Stations {
    val host: Launcher get() = Launcher.setup()

    /**
     * Kept so tidy can remove every placed block from both worlds.
     */
    private val placed = mutableSetOf<BlockPos>()

    fun place(pos: BlockPos, block: Block) {
        placed.add(pos)
        for (w in listOf(host.serverWorld, host.clientWorld)) { w.removeBlock(pos, false); w.setBlockState(pos, block.defaultState) }
        // Both players stand one block up and one block toward +z.
        for (p in listOf(host.player, host.clientPlayer)) p.setPosition(pos.x + 0.5, pos.y + 1.0, pos.z + 1.5)
    }

    fun activate(pos: BlockPos, player: PlayerEntity = host.player, hand: Hand = Hand.MAIN_HAND): Boolean {
        val state = player.world.getBlockState(pos)
        // Acts as a hit on the top face at the block's centre.
        return state.block.func_220051_a(state, player.world, pos, player, hand, BlockRayTraceResult(Vec3d(pos.x + .5, pos.y + 1.0, pos.z + .5), Direction.UP, pos, false))
    }

    // Empties the inventory and puts the stacks in the hotbar from slot 0
    fun give(vararg stacks: ItemStack, player: PlayerEntity = host.player) {
        player.inventory.clear()
        // Also empties the stack held on the cursor, so no earlier pick-up carries into move.
        player.inventory.setItemStack(ItemStack.EMPTY)
        stacks.forEachIndexed { i, s -> player.inventory.setInventorySlotContents(i, s) }
    }

    // Picks up what is in container slot `from` and puts it down in slot `to`
    fun move(c: Container, from: Int, to: Int, player: PlayerEntity = host.player) {
        c.slotClick(from, 0, ClickType.PICKUP, player)
        c.slotClick(to, 0, ClickType.PICKUP, player)
    }

    fun level(skill: SkillBase, lvl: Int, player: PlayerEntity = host.player) = player.rsmc.skills.getSkill(skill).setCurrentLevel(lvl)
    fun xp(skill: SkillBase, player: PlayerEntity = host.player) = player.rsmc.skills.getSkill(skill).totalExperience
    fun count(item: net.minecraft.util.IItemProvider, player: PlayerEntity = host.player) =
        (0 until player.inventory.sizeInventory).sumOf { val s = player.inventory.getStackInSlot(it); if (s.item == item.asItem()) s.count else 0 }

    // Takes back what a test left: items, open menus and screens
    fun tidy() {
        for (p in listOf(host.player, host.clientPlayer)) { give(player = p); p.closeScreen() }
        net.minecraft.client.Minecraft.getInstance().displayGuiScreen(null)
        for (w in listOf(host.serverWorld, host.clientWorld)) placed.forEach { w.removeBlock(it, false) }
        placed.clear()
    }

    // Ticks until the check holds; returns the ticks taken, or -1
    fun tickUntil(max: Int, done: () -> Boolean): Int { for (i in 1..max) { host.tick(); if (done()) return i }; return -1 }
}
