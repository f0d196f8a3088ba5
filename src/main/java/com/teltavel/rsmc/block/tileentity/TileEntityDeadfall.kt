/*
 * A hunter deadfall trap that a living entity arms through init, which records the owner, a random
 * trigger delay and a per-roll collapse chance based on the owner's Hunter skill. On the server
 * each tick first checks the surrounding blocks, and if the layout stays wrong for SETUP_TIMEOUT
 * ticks in a row, the trap drops as an item. While the trap is set, it may collapse every 20
 * ticks. When the trigger delay runs out, it picks a weighted hunter recipe for the owner and
 * rolls to catch, fail or wait again. Each of these endings calls destroyTrap, which moves the
 * cobblestone above into the trap's place.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.TileEntityLibrary
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.hunter.HunterRecipe
import com.teltavel.rsmc.skill.hunter.HunterTrapManager
import com.teltavel.rsmc.skill.hunter.HunterTrapType
import com.teltavel.rsmc.util.WeightedObjects
import net.minecraft.block.Blocks
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.item.ItemEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.nbt.CompoundNBT
import net.minecraft.tileentity.ITickableTileEntity
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.Direction
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World
import java.util.Random
import java.util.UUID
import kotlin.math.pow

/**
 * Ticks the layout may stay invalid before the trap is dropped as an item; one valid check refills
 * it.
 */
private const val SETUP_TIMEOUT = 100

private const val TRIGGER_TIME_MIN = 100
private const val TRIGGER_TIME_MAX = 600

/**
 * Number of collapse rolls over which the per-roll chances add up to the full collapse chance; at
 * one roll per 20 ticks, 30 rolls span 600 ticks, the longest trigger delay.
 */
private const val COLLAPSE_TARGET = 30.0

private const val KEY_OWNER_UUID = "ownerUUID"
private const val KEY_SETUP_TIMER = "setupTimer"
private const val KEY_TRIGGER = "triggerTimer"
private const val KEY_CHANCE = "failChance"
/**
 * Holds collapseTimer despite the key's name.
 */
private const val KEY_SECOND_TIMER = "secondTimer"

class TileEntityDeadfall : TileEntity(TileEntityLibrary.tile_entity_deadfall), ITickableTileEntity {

    private var ownerUUID: UUID? = null
    private var setupTimer = 0
    private var triggerTimer = 0
    private var failChance = 0.0

    /**
     * Cycles through 0..19 so that one collapse roll happens every 20 ticks.
     */
    private var collapseTimer = 0

    fun init(entity: LivingEntity) {
        setupTimer = SETUP_TIMEOUT
        triggerTimer = getTriggerTime(entity.rng)
        ownerUUID = entity.uniqueID
        failChance = chanceToFail(entity)
    }

    fun isOwner(entity: LivingEntity) = entity.uniqueID == ownerUUID

    /**
     * nextInt(501) + 100 gives a delay from 100 to 600 ticks inclusive.
     */
    private fun getTriggerTime(rand: Random): Int = rand.nextInt(TRIGGER_TIME_MAX - TRIGGER_TIME_MIN + 1) + TRIGGER_TIME_MIN

    override fun write(compound: CompoundNBT): CompoundNBT {
        compound.putInt(KEY_SETUP_TIMER, setupTimer)
        compound.putInt(KEY_TRIGGER, triggerTimer)
        // A null owner is written as the text "null", which read checks for.
        compound.putString(KEY_OWNER_UUID, ownerUUID.toString())
        compound.putDouble(KEY_CHANCE, failChance)
        compound.putInt(KEY_SECOND_TIMER, collapseTimer)
        return super.write(compound)
    }

    override fun read(compound: CompoundNBT) {
        super.read(compound)
        setupTimer = compound.getInt(KEY_SETUP_TIMER)
        triggerTimer = compound.getInt(KEY_TRIGGER)
        failChance = compound.getDouble(KEY_CHANCE)
        collapseTimer = compound.getInt(KEY_SECOND_TIMER)
        val tag = compound.getString(KEY_OWNER_UUID)
        // When the tag holds "null", ownerUUID keeps the value it already had.
        if (tag != "null") {
            ownerUUID = UUID.fromString(tag)
        }
    }

    override fun getUpdateTag(): CompoundNBT {
        return write(CompoundNBT())
    }

    override fun handleUpdateTag(tag: CompoundNBT) {
        this.read(tag)
    }

    private fun checkSetup(world: World): Boolean {

        //Check for cobblestone supporting block
        val directions = arrayOf(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST)
        // Counts cobblestone among the four horizontal neighbours; exactly one is allowed.
        val supportBlockCount = directions.sumBy {
            if (world.getBlockState(pos.add(it.directionVec)).block == Blocks.COBBLESTONE) {
                1
            } else {
                0
            }
        }
        if (supportBlockCount != 1) return false

        //Check area

        var airAtZero = 0
        var airAtOne = 0
        val radius = 2
        // Scans a 5x5 area centred on the trap, at its own level and one level up.
        for (x in -radius..radius) {
            for (z in -radius..radius) {
                if (world.isAirBlock(pos.add(x, 0, z))) airAtZero++
                if (world.isAirBlock(pos.add(x, 1, z))) airAtOne++
            }
        }
        // The trap and its supporting block take two spots at the trap's level, the cobble above one spot
        if (airAtZero != (2 * radius + 1) * (2 * radius + 1) - 2) return false
        if (airAtOne != (2 * radius + 1) * (2 * radius + 1) - 1) return false

        //Check for cobble above
        return world.getBlockState(pos.up()).block == Blocks.COBBLESTONE
    }

    private fun isSet(world: World): Boolean {
        return if (checkSetup(world)) {
            setupTimer = SETUP_TIMEOUT
            true
        } else {
            // Failed checks count down; the trap is removed only after 100 invalid ticks in a row.
            setupTimer -= 1
            if (setupTimer == 0) {
                // The item spawns at the block's corner coordinates, not its centre.
                world.addEntity(
                    ItemEntity(
                        world, pos.x.toDouble(), pos.y.toDouble(), pos.z.toDouble(),
                        ItemLibrary.block_trap_deadfall.getStack()
                    )
                )
                this.destroyTrap(world)
                ownerUUID?.let { uuid ->
                    world.getPlayerByUuid(uuid)?.sendMessage(TranslationTextComponent("info.deadfall.set_faster"))
                }
            }
            false
        }
    }

    private fun PlayerEntity.sendTranslated(key: String) {
        // Passes the trap's x and z as translation arguments.
        this.sendMessage(TranslationTextComponent(key, pos.x, pos.z))
    }

    override fun tick() {
        val world = world ?: return
        if (world.isRemote) return
        if (!isSet(world)) return

        // A trap with no owner does nothing further, while an offline owner still lets the
        // collapse and trigger timers run.
        val player = world.getPlayerByUuid(ownerUUID ?: return)
        collapseTimer = (collapseTimer + 1) % 20
        if (collapseTimer == 0 && world.rand.nextDouble() < failChance) {
            player?.sendTranslated("info.deadfall.collapse")
            destroyTrap(world)
            return
        }

        triggerTimer -= 1
        if (triggerTimer > 0) return

        // If the trigger fires while the owner is offline, the trap is destroyed with no catch.
        if (player == null) {
            destroyTrap(world)
            return
        }

        val lootTable = HunterTrapManager.findMatchingRecipes(HunterTrapType.DEADFALL, player, world, pos)

        if (lootTable.isEmpty()) {
            player.sendTranslated("info.deadfall.nothing_to_catch")
            destroyTrap(world)
            return
        }

        val item = WeightedObjects.getRandomItem(world.rand, lootTable)
        if (item == null) {
            player.sendTranslated("info.deadfall.nothing_to_catch")
            destroyTrap(world)
            return
        }

        val recipe = item.theObject as? HunterRecipe
        if (recipe == null) {
            player.sendTranslated("info.deadfall.nothing_to_catch")
            destroyTrap(world)
            return
        }

        // Try to catch entity
        val chanceToCatch = recipe.calculateCatchChance(player)

        if (world.rand.nextDouble() < chanceToCatch) {
            recipe.onComplete(player)
            player.sendTranslated("info.deadfall.success")
            destroyTrap(world)

        } else if (world.rand.nextDouble() < 1 - chanceToCatch) {
            player.sendTranslated("info.deadfall.failure")
            destroyTrap(world)

        } else {
            triggerTimer = getTriggerTime(world.rand)
        }
    }

    private fun destroyTrap(world: World) {
        // The block above is copied down before it is cleared. Flag 2 sends both changes to
        // clients.
        world.setBlockState(pos, world.getBlockState(pos.up()), 2)
        world.setBlockState(pos.up(), Blocks.AIR.defaultState, 2)
    }

    private fun chanceToFail(entity: LivingEntity): Double {
        val baseChance = HunterTrapType.DEADFALL.baseFailChance
        val hunterLevel = entity.getRsmc().skills.getSkill(Skills.HUNTER).effectiveness
        // Hunter effectiveness of 2 or more gives the full reduction.
        val shifted = minOf(1.0, hunterLevel / 2)
        // Linear interpolation from baseFailChance at shifted 0 to lowFailChance at shifted 1.
        val chanceShift =
            (baseChance - HunterTrapType.DEADFALL.lowFailChance) * (1 - shifted) + HunterTrapType.DEADFALL.lowFailChance
        // Per-roll chance p chosen so that 1 − (1 − p)^30 equals chanceShift; e.g. chanceShift 0.5
        // gives p ≈ 0.0228.
        return 1 - (1 - chanceShift).pow(1.0 / COLLAPSE_TARGET)
    }
}
