/*
 * Tracks sprinting, jumping and climbing of non-creative living entities each tick, turns them
 * into agility XP, and keeps a stamina pool that sprinting drains and idling refills.
 * handleAgilityUpdate drives this: each update it adjusts stamina, then compares the entity's live
 * state with flags stored in a compound under its persistent data. On each change it calls the
 * start or stop method of Sprinting, Jumping or Climbing. Start methods record a position or reset
 * counters, and stop methods read them back to compute XP, which only the server grants. Fall
 * events separately roll a trip chance from agility level and rescale fall distance.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.skill.StaminaEvent
import com.teltavel.rsmc.item.mass
import com.teltavel.rsmc.skill.Skills

import net.minecraft.client.Minecraft
import net.minecraft.client.settings.KeyBinding
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT
import net.minecraft.potion.Effects
import net.minecraft.tileentity.JukeboxTileEntity
import net.minecraft.util.math.BlockPos
import net.minecraft.util.math.Vec3d
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.event.entity.living.LivingFallEvent
import net.minecraftforge.eventbus.api.EventPriority
import net.minecraftforge.eventbus.api.SubscribeEvent

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sqrt

object AgilityEventHandler {
    /**
     * Keys of the per-entity compound kept in persistentData; the jump and climb start positions
     * are each stored as three doubles.
     */
    private const val KEY_AGILITY = "agility"
    private const val KEY_SPRINTING = "sprinting"
    private const val KEY_TICKS_SPRINTED = "ticksSprinted"
    private const val KEY_TICKS_SINCE_SPRINT = "tickSinceSprint"
    private const val KEY_JUMPED = "jumped"
    private const val KEY_JUMP_START_X = "startX"
    private const val KEY_JUMP_START_Y = "startY"
    private const val KEY_JUMP_START_Z = "startZ"
    private const val KEY_CLIMBING = "climbing"
    private const val KEY_CLIMB_X = "climbX"
    private const val KEY_CLIMB_Y = "climbY"
    private const val KEY_CLIMB_Z = "climbZ"

    /**
     * Bounds for carried mass in getStaminaDrain; the lower bound keeps 67 + 67 * weight / 64
     * above zero (about 20.9 at -44).
     */
    private const val MAX_WEIGHT = 256.0
    private const val MIN_WEIGHT = -44.0

    private const val JUKEBOX_RADIUS = 3

    /**
     * LOWEST priority lets other listeners of the update event run first.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun handleAgilityUpdate(event: LivingEvent.LivingUpdateEvent) {
        val entity = event.entityLiving
        if (entity is PlayerEntity && entity.isCreative) return
        val agility = entity.getAgility()

        val rsmc = entity.rsmc
        // Read before this tick's sprint bookkeeping, so recovery uses last tick's count. The
        // count resets to 0 on sprint start and stop and only climbs to 60, so recovery resumes 60
        // ticks after a sprint ends.
        val timeSinceSprint = agility.getTicksSinceSprint()

        // Stamina recovery
        if (rsmc.staminaPoints < RSMCData.MAX_STAMINA && !entity.isSprinting && timeSinceSprint >= 60) {
            rsmc.staminaPoints += getStaminaRecovery(entity)
            if (rsmc.staminaPoints > RSMCData.MAX_STAMINA) {
                rsmc.staminaPoints = RSMCData.MAX_STAMINA
            }
        }

        if (entity.isSprinting) {
            rsmc.staminaPoints -= getStaminaDrain(entity)
            // Running out clamps stamina to zero and forces sprinting off; on the client, for the
            // matching player entity, the sprint key binding is also released.
            if (rsmc.staminaPoints <= 0) {
                rsmc.staminaPoints = 0.0
                entity.isSprinting = false
                if (entity.world.isRemote && entity == Minecraft.getInstance().field_71439_g) {
                    Minecraft.getInstance().gameSettings.keyBindSprint.apply {
                        KeyBinding.setKeyBindState(getKey(), false)
                    }
                }
            }
        }

        val wasSprinting = agility.isSprinting()
        // Only ground ticks count toward sprint XP; leaving the ground while sprinting ends the
        // tracked sprint and pays it out.
        if (entity.onGround && entity.isSprinting) {
            if (!wasSprinting) Sprinting.start(entity, agility)
            agility.setTicksSprinted(agility.getTicksSprinted() + 1)
        } else {
            if (wasSprinting) Sprinting.stop(entity, agility)
            if (agility.getTicksSinceSprint() < 60) {
                agility.setTicksSinceSprint(agility.getTicksSinceSprint() + 1)
            }
        }

        if (agility.isJumping()) {
            // Landing, entering water or grabbing a ladder ends the jump and awards XP.
            // Separately, moving more than 10 blocks in one tick (squared distance over 100)
            // clears the flag, so a later landing gives no jump XP.
            if (entity.onGround || entity.isInWater || entity.isOnLadder) Jumping.stop(entity, agility)
            if (entity.getDistanceSq(entity.prevPosX, entity.prevPosY, entity.prevPosZ) > 100) {
                agility.setJumping(false)
            }
        }

        val wasClimbing = agility.isClimbing()
        // Climbing.start records where ladder contact began; stepping off passes that start to
        // Climbing.stop.
        if (entity.isOnLadder) {
            if (!wasClimbing) Climbing.start(entity, agility)
        } else {
            if (wasClimbing) Climbing.stop(entity, agility)
        }
    }

    @SubscribeEvent
    fun onJump(event: LivingEvent.LivingJumpEvent) {
        val entity = event.entityLiving
        if (entity is PlayerEntity && entity.isCreative) return
        val agility = entity.getAgility()
        // The takeoff point is recorded here, not in the update handler. A jump also ends any
        // sprint and ladder climb and pays their XP, so the next update may start them afresh.
        Jumping.start(entity, agility)

        if (entity.isSprinting) Sprinting.stop(entity, agility)
        if (entity.isOnLadder) Climbing.stop(entity, agility)
    }

    @SubscribeEvent
    fun onEntityFall(event: LivingFallEvent) {
        val entity = event.entityLiving
        // Only the server adjusts fall distance.
        if (entity.world.isRemote) return

        val agilitySkill = entity.rsmc.skills.getSkill(Skills.AGILITY)
        // Trip chance is 1 / level / 5, with levels of zero or less treated as 1: level 1 trips on
        // 20% of falls and level 10 on 2%.
        val tripped = 1f / (agilitySkill.effectiveLevel.takeIf { it > 0 } ?: 1) / 5 > entity.rng.nextFloat()

        if (tripped) {
            // A trip doubles the fall. The message is sent only if ceil(distance - 3 - (jump boost
            // amplifier + 1)) is positive; for example, a 4 block fall becomes 8 and gives 5
            // without jump boost.
            event.distance *= 2
            val jumpBoost = entity.getActivePotionEffect(Effects.JUMP_BOOST)?.let { it.amplifier + 1 } ?: 0
            val damage = ceil(event.distance - 3 - jumpBoost).toInt()
            if (damage > 0) {
                entity.sendMessage(TranslationTextComponent("info.agility.trip"))
            }

        } else {
            // Otherwise sneaking cuts the fall by a quarter, and a tenth of the effective level is
            // subtracted: at level 30 a sneaking 10 block fall becomes 7.5 - 3 = 4.5.
            if (entity.isSneaking) event.distance *= 0.75f
            event.distance -= agilitySkill.effectiveLevel / 10
        }

        // A negative distance cancels the fall event entirely.
        if (event.distance < 0) event.isCanceled = true
    }

    /**
     * Creates an empty compound under the agility key on first use, so later reads find an
     * existing entry.
     */
    private fun LivingEntity.getAgility(): CompoundNBT {
        if (!persistentData.contains(KEY_AGILITY)) {
            persistentData.put(KEY_AGILITY, CompoundNBT())
        }
        return persistentData.getCompound(KEY_AGILITY)
    }

    /**
     * Destructuring operators let Jumping and Climbing unpack a displacement as (dx, dy, dz).
     */
    private operator fun Vec3d.component1() = x

    private operator fun Vec3d.component2() = y

    private operator fun Vec3d.component3() = z

    private fun CompoundNBT.isSprinting() = getBoolean(KEY_SPRINTING)

    private fun CompoundNBT.setSprinting(value: Boolean) = putBoolean(KEY_SPRINTING, value)

    private fun CompoundNBT.getTicksSprinted() = getInt(KEY_TICKS_SPRINTED)

    private fun CompoundNBT.setTicksSprinted(value: Int) = putInt(KEY_TICKS_SPRINTED, value)

    private fun CompoundNBT.getTicksSinceSprint() = getInt(KEY_TICKS_SINCE_SPRINT)

    private fun CompoundNBT.setTicksSinceSprint(value: Int) = putInt(KEY_TICKS_SINCE_SPRINT, value)

    private fun CompoundNBT.isJumping() = getBoolean(KEY_JUMPED)

    private fun CompoundNBT.setJumping(value: Boolean) = putBoolean(KEY_JUMPED, value)

    private fun CompoundNBT.getJumpStart(): Vec3d {
        val x = getDouble(KEY_JUMP_START_X)
        val y = getDouble(KEY_JUMP_START_Y)
        val z = getDouble(KEY_JUMP_START_Z)
        return Vec3d(x, y, z)
    }

    private fun CompoundNBT.setJumpStart(value: Vec3d) {
        putDouble(KEY_JUMP_START_X, value.x)
        putDouble(KEY_JUMP_START_Y, value.y)
        putDouble(KEY_JUMP_START_Z, value.z)
    }

    private fun CompoundNBT.isClimbing() = getBoolean(KEY_CLIMBING)

    private fun CompoundNBT.setClimbing(value: Boolean) = putBoolean(KEY_CLIMBING, value)

    private fun CompoundNBT.getClimbStart(): Vec3d {
        val x = getDouble(KEY_CLIMB_X)
        val y = getDouble(KEY_CLIMB_Y)
        val z = getDouble(KEY_CLIMB_Z)
        return Vec3d(x, y, z)
    }

    private fun CompoundNBT.setClimbStart(value: Vec3d) {
        putDouble(KEY_CLIMB_X, value.x)
        putDouble(KEY_CLIMB_Y, value.y)
        putDouble(KEY_CLIMB_Z, value.z)
    }

    /**
     * Scans a 7 by 7 by 7 cube (343 positions) centred on pos and returns true at the first
     * jukebox whose record slot is not empty.
     */
    private fun nearJukebox(world: World, pos: BlockPos): Boolean {
        for (x in -JUKEBOX_RADIUS..JUKEBOX_RADIUS) {
            for (y in -JUKEBOX_RADIUS..JUKEBOX_RADIUS) {
                for (z in -JUKEBOX_RADIUS..JUKEBOX_RADIUS) {
                    val entity = world.getTileEntity(pos.add(x, y, z))
                    if (entity is JukeboxTileEntity) {
                        if (!entity.record.isEmpty) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    private fun getStaminaRecovery(entity: LivingEntity): Double {
        // Resting means no horizontal movement since the last tick while on the ground; resting
        // triples recovery, or multiplies it by six next to a playing jukebox.
        val resting = entity.posX == entity.prevPosX && entity.posZ == entity.prevPosZ && entity.onGround
        var rate = if (resting) {
            if (nearJukebox(entity.world, entity.position)) {
                6.0
            } else {
                3.0
            }
        } else {
            1.0
        }

        val rsmc = entity.rsmc

        val agilitySkill = rsmc.skills.getSkill(Skills.AGILITY)
        val level = agilitySkill.effectiveLevel

        // Recovery refills 100 stamina over the time this formula gives. At level 1, floor(49 / 6)
        // = 8 gives 1250 ticks and 750 seconds, so the rate is multiplied by effectiveness / 150.
        // At level 99, floor(147 / 6) = 24 gives 417 and 250.2 seconds, about 0.02 times
        // effectiveness.
        val ticksFor100 = ceil(10000.0 / floor(((level + 48) / 6.0))).toInt()
        val secondsFor100 = (ticksFor100 * 0.6)

        rate *= (100 * agilitySkill.effectiveness / (secondsFor100 * 20.0))

        // The rate is posted as a StaminaEvent, with false here and true in getStaminaDrain, and
        // the possibly changed event.rate is returned, so listeners can rescale recovery.
        val event = StaminaEvent(entity, rate, false)
        MinecraftForge.EVENT_BUS.post(event)

        return event.rate
    }

    /**
     * Sums mass times stack size over non-empty stacks.
     */
    private fun getTotalMass(items: Iterable<ItemStack>): Double =
        items.filter { !it.isEmpty }.sumOf { it.mass * it.count }

    private fun getStaminaDrain(entity: LivingEntity): Double {
        // Weight counts the stacks in the rsmc equipment inventory. It adds, for players, the
        // main, armour and offhand inventories, and for other entities their equipment and armour.
        val inventoryWeight = getTotalMass(entity.rsmc.equipment.inventory)
        val equipWeight = when (entity) {
            is PlayerEntity -> {
                getTotalMass(entity.inventory.mainInventory) +
                getTotalMass(entity.inventory.armorInventory) +
                getTotalMass(entity.inventory.offHandInventory)
            }
            else -> {
                getTotalMass(entity.equipmentAndArmor)
            }
        }

        val coercedWeight = (inventoryWeight + equipWeight).coerceIn(MIN_WEIGHT, MAX_WEIGHT)
        // Heavier loads drain faster. Weight 0 gives floor 67, then ceil(149.25) = 150 and 90
        // seconds, about 0.056 stamina per tick. Weight 64 gives 134, then 75 and 45 seconds,
        // about 0.111. The 256 cap gives 335, then 30 and 18 seconds, about 0.278.
        val secondsFor100 = ceil(10000.0 / floor(67.0 + 67.0 * (coercedWeight / 64.0))).toInt() * 0.6

        val event = StaminaEvent(entity, 100.0 / (secondsFor100 * 20.0), true)
        MinecraftForge.EVENT_BUS.post(event)
        return event.rate
    }

    private object Sprinting {
        /**
         * Both counters reset when a sprint starts, so ticksSprinted counts only the current
         * sprint.
         */
        fun start(entity: LivingEntity, agility: CompoundNBT) {
            agility.setSprinting(true)
            agility.setTicksSprinted(0)
            agility.setTicksSinceSprint(0)
        }

        fun stop(entity: LivingEntity, agility: CompoundNBT) {
            val ticksSprinted = agility.getTicksSprinted()
            // XP is 0.2 per ground tick plus 5% for each full 100 ticks: 250 ticks give 50 * 1.1 =
            // 55.
            var xp = ticksSprinted * 0.2 * (1 + 0.05 * floor(ticksSprinted / 100.0) )
            if (!entity.world.isRemote) {
                entity.rsmc.skills.getSkill(Skills.AGILITY).addXP(xp, entity)
            }

            // State resets on both sides even though only the server adds the XP.
            agility.setSprinting(false)
            agility.setTicksSprinted(0)
            agility.setTicksSinceSprint(0)
        }
    }

    private object Jumping {
        fun start(entity: LivingEntity, agility: CompoundNBT) {
            agility.setJumpStart(entity.positionVec)
            agility.setJumping(true)
        }

        fun stop(entity: LivingEntity, agility: CompoundNBT) {
            // A dead entity keeps the jump flag and earns nothing.
            if (entity.health <= 0 || !entity.isAlive)
                return

            agility.setJumping(false)

            val start = agility.getJumpStart()
            val (dx, dy, dz) = entity.positionVec.subtract(start)
            val distance = sqrt(dx * dx + dz * dz)
            // Height is clamped to ±15 blocks. Rising multiplies XP by 1.25 and dropping divides
            // by it: 4 blocks across and 2 down give 2 * 4 * 1.6 * 0.8 = 10.24.
            val jumpedHeight = sign(dy) * min(abs(dy), 15.0)
            var xp = 2 * distance * (1 +  0.3 * abs(jumpedHeight)) * 1.25.pow(sign(jumpedHeight))
            // Jumps worth under 5 XP give nothing; this check comes before the water penalty.
            if (xp < 5.0) {
                return
            }

            xp *= if (!entity.isInWater) {
                1.0
            } else {
                // Landing in water scales XP by 0.99 per block of unclamped vertical change.
                0.99.pow(abs(dy))
            }

            if (!entity.world.isRemote) {
                entity.rsmc.skills.getSkill(Skills.AGILITY).addXP(xp, entity)
            }
        }
    }

    private object Climbing {
        fun start(entity: LivingEntity, agility: CompoundNBT) {
            agility.setClimbStart(entity.positionVec)
            agility.setClimbing(true)
        }

        fun stop(entity: LivingEntity, agility: CompoundNBT) {
            // Cleared first, so the early return below still ends the climb.
            agility.setClimbing(false)

            val prevX = entity.prevPosX
            val prevY = entity.prevPosY
            val prevZ = entity.prevPosZ
            // Moving more than 2 blocks since the last tick (squared distance over 4) forfeits
            // climb XP.
            if (entity.getDistanceSq(prevX, prevY, prevZ) > 4) {
                return
            }

            val (dx, dy, dz) = entity.positionVec.subtract(agility.getClimbStart())
            val horizontalDistance = sqrt(dx * dx + dz * dz)
            val distance = sqrt(dx * dx + dy * dy + dz * dz)
            // sign(floor(distance)) zeroes XP for climbs under one block. Otherwise upward climbs
            // gain a 1.5 factor and downward ones are divided by it: 10 blocks straight up give 5
            // * 0.5 * 1.5 * 1.5 = 5.625, and straight down give 2.5.
            val magnitude = floor(distance)
            val xp = 5 * sign(magnitude) * (0.5 + 0.3 * horizontalDistance) * (0.5 + 0.1 * abs(dy)) * 1.5.pow(sign(dy))

            if (!entity.world.isRemote) {
                entity.rsmc.skills.getSkill(Skills.AGILITY).addXP(xp, entity)
            }
        }
    }
}
