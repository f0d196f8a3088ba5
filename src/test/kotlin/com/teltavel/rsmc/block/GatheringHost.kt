/*
 * Runs block interactions for the tests in this package against one lazily started Launcher, which
 * shares a single server world and player. fresh gets the player ready before an action, and mine,
 * use and ticks drive the action. xp, count and told read back the results. Every test uses the
 * same player, so any state the tests rely on has to be reset through fresh and clear between
 * cases.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.SkillBase
import cpw.mods.modlauncher.Launcher
import net.minecraft.block.Block
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.Direction
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.util.math.Vec3d
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.world.BlockEvent

/** What the game does for helper h15's tests: digging, breaking, right-clicking, with a fresh player state. */
internal object GatheringHost {
    /**
     * Started on first use and kept for the rest of the test JVM, so every test class shares one
     * world and player.
     */
    val host: Launcher by lazy { Launcher.setup() }
    /**
     * Read from host on each access rather than stored.
     */
    val world get() = host.serverWorld
    val player get() = host.player

    /** Clears the inventory and cooldowns, sets [levels], holds [held] and returns the player. */
    fun fresh(held: ItemStack = ItemStack.EMPTY, vararg levels: Pair<SkillBase, Int>): PlayerEntity {
        val p = player
        p.inventory.func_174888_l(); p.isSneaking = false
        // Removes these timestamp keys so that cooldowns and notice throttles from an earlier
        // action cannot block the next one.
        listOf("lastNotify.autoInject", "lastNotify.tool", "lastFire", "lastCookTime", "lastFishCatch", "lastNestSearch").forEach { p.persistentData.remove(it) }
        levels.forEach { (s, l) -> p.rsmc.skills.getSkill(s).setCurrentLevel(l) }
        // The held stack goes in slot 0 and slot 0 is selected, so heldItemMainhand is [held].
        p.inventory.currentItem = 0; p.inventory.mainInventory[0] = held
        // With the messages cleared, told sees only what comes after this call.
        p.messages.clear()
        return p
    }

    /**
     * Run after each test: it calls func_174888_l on the inventory and stops sneaking.
     */
    fun clear() { player.inventory.func_174888_l(); player.isSneaking = false }

    fun xp(s: SkillBase, p: PlayerEntity = player) = p.rsmc.skills.getSkill(s).totalExperience

    fun count(item: net.minecraft.util.IItemProvider, p: PlayerEntity = player) =
        p.inventory.mainInventory.filter { it.item == item.asItem() }.sumOf { it.count }

    /**
     * Matches only TranslationTextComponent messages, by their translation key.
     */
    fun told(key: String, p: PlayerEntity = player) = p.messages.any { (it as? net.minecraft.util.text.TranslationTextComponent)?.key == key }

    fun set(pos: BlockPos, block: Block, w: World = world) = w.setBlockState(pos, block.defaultState)

    fun fill(from: BlockPos, to: BlockPos, block: Block, w: World = world) =
        (from.x..to.x).forEach { x -> (from.y..to.y).forEach { y -> (from.z..to.z).forEach { z -> w.setBlockState(BlockPos(x, y, z), block.defaultState) } } }

    /** The dig (relative hardness, > 0 breaks) then the server's break: BreakEvent, removal, harvest. */
    fun mine(pos: BlockPos, p: PlayerEntity = player, w: World = world): Boolean {
        // The state is read before removal, so the harvest still gets the original block.
        val state = w.getBlockState(pos)
        // The dig check goes first: a relative hardness of zero or less means this player cannot
        // break the block.
        if (state.getPlayerRelativeBlockHardness(p, w, pos) <= 0f) return false
        // A cancelled BreakEvent, such as one that refuses a player who does not own the block,
        // leaves the world unchanged.
        if (MinecraftForge.EVENT_BUS.post(BlockEvent.BreakEvent(w, pos, state, p))) return false
        // The tile entity is taken before removeBlock, so the harvest call still gets it.
        val te = w.getTileEntity(pos)
        w.removeBlock(pos, false)
        // The harvest gets a copy of the held item, not the held stack itself.
        state.block.func_180657_a(w, p, pos, state, te, p.heldItemMainhand.copy())
        return true
    }

    fun use(pos: BlockPos, p: PlayerEntity = player, w: World = world, face: Direction = Direction.UP) =
        w.getBlockState(pos).let { it.block.func_220051_a(it, w, pos, p, Hand.MAIN_HAND, BlockRayTraceResult(Vec3d(pos), face, pos, false)) }

    /**
     * Advances the launcher's simulation n ticks in order.
     */
    fun ticks(n: Int) = repeat(n) { host.tick() }
}
