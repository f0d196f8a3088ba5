/*
 * Runs one planted crop on each server tick: while its conditions hold it gains growth, and each
 * phaseTime ticks of growth it may fall ill, after which a disease timer reaching phaseTime kills
 * it. Every health change goes through setHealth, which notifies the owner and the watchers that
 * the world can find. The plant data isn't saved but is found again from the block at this
 * position. The rest is written to NBT, and that same tag is the client update tag.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.library.tileentity.TileEntityLibrary
import com.teltavel.rsmc.skill.farming.boosters.PlantBoosters
import com.teltavel.rsmc.skill.farming.data.PlantData
import com.teltavel.rsmc.skill.farming.data.PlantDatas
import com.teltavel.rsmc.skill.farming.health.PlantHealth
import com.teltavel.rsmc.skill.farming.health.PlantHealths
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.nbt.CompoundNBT
import net.minecraft.nbt.ListNBT
import net.minecraft.tileentity.ITickableTileEntity
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World
import java.util.UUID

/**
 * NBT keys; renaming one loses that value for plants already saved.
 */
private const val KEY_OWNER = "owner"
private const val KEY_GROWTH = "growth"
private const val KEY_GROWTH_BONUS = "growthBonus"
private const val KEY_DISEASE_TIMER = "diseaseTimer"
private const val KEY_HEALTH = "health"
private const val KEY_WATCHERS = "watchers"
private const val KEY_UUID = "uuid"

/**
 * A planted seed: grows while its conditions hold, may fall ill each phase and die of it, and tells its owner
 * and watching players when its health changes.
 */
class TileEntityFarming : TileEntity(TileEntityLibrary.tile_entity_farming), ITickableTileEntity {

    private var ownerUUID: UUID? = null
    private var plantData: PlantData? = null
    private var growth = 0
    private var growthBonus = 1.0
    private var diseaseTimer = 0
    private var health: PlantHealth = PlantHealths.healthy
    private val watchers = HashSet<UUID>()

    /**
     * Uses the cached plantData, else finds a plant matching the block at this position and caches
     * it; null without a world or a match.
     */
    private val plant: PlantData?
        get() = plantData ?: field_145850_b?.let { PlantDatas.findMatchingPlant(it.func_180495_p(field_174879_c).func_177230_c()) }
            ?.also { plantData = it }

    /**
     * The plant's growth time scaled by growthBonus, e.g. 1200 × 0.5 = 600 ticks; 0 without a
     * plant.
     */
    private val requiredGrowth get() = (plant?.requiredGrowthTime ?: 0) * growthBonus

    val isDead get() = health === PlantHealths.dead
    val isDiseased get() = health === PlantHealths.diseased
    val isHealthy get() = health === PlantHealths.healthy
    val isFinishedGrowing get() = plant != null && growth >= requiredGrowth
    /**
     * Growth over required, capped at 1: 300 of 600 gives 0.5, and a required growth of 0 reads as
     * complete.
     */
    val percentComplete: Double get() = if (requiredGrowth <= 0.0) 1.0 else (growth / requiredGrowth).coerceAtMost(1.0)

    fun init(entity: LivingEntity, data: PlantData) {
        ownerUUID = entity.uniqueID
        plantData = data
        growth = 0
        health = PlantHealths.healthy
        func_70296_d()
    }

    fun isOwner(player: PlayerEntity) = player.uniqueID == ownerUUID

    /** Adds the player to the plant's watchers, or removes them if they already watch it */
    fun updateWatchingPlayer(player: PlayerEntity) {
        // remove is true only if the player was already watching, so repeated calls toggle.
        if (watchers.remove(player.uniqueID)) {
            player.func_145747_a(TranslationTextComponent("info.plant.stop_watching"))
        } else {
            watchers.add(player.uniqueID)
            player.func_145747_a(TranslationTextComponent("info.plant.start_watching"))
        }
        func_70296_d()
    }

    override fun func_73660_a() {
        val world = field_145850_b ?: return
        if (world.field_72995_K) return
        val plant = plant ?: return
        if (isDead || isFinishedGrowing) return
        val pos = field_174879_c

        // Outside its conditions nothing grows and the disease timer stops; a diseased plant stays
        // diseased rather than being marked conditions.
        if (!plant.canGrowHere(world, pos)) {
            if (!isDiseased) setHealth(world, PlantHealths.conditions)
            return
        }
        if (health === PlantHealths.conditions) setHealth(world, PlantHealths.healthy)

        val booster = PlantBoosters.findMatchingBooster(world, pos)
        // Kept in a field so requiredGrowth uses it too; 1.0 without a booster.
        growthBonus = booster?.getGrowthBonus(world, pos) ?: 1.0

        if (isDiseased) {
            // Growth pauses while diseased; with phaseTime 100 the plant dies 100 ticks after
            // falling ill.
            if (++diseaseTimer >= plant.phaseTime) setHealth(world, PlantHealths.dead)
        } else {
            growth++
            val diseaseChance = plant.diseaseChance * (booster?.getDiseaseBonus(world, pos) ?: 1.0)
            // Rolls only when growth reaches a multiple of phaseTime and the plant isn't finished;
            // the phaseTime > 0 check avoids dividing by zero. E.g. chance 0.1 and booster factor
            // 0.5 give 0.05 at growth 100, 200 and so on.
            if (plant.phaseTime > 0 && growth % plant.phaseTime == 0 && !isFinishedGrowing && world.field_73012_v.nextDouble() < diseaseChance) {
                diseaseTimer = 0
                setHealth(world, PlantHealths.diseased)
            }
        }
        func_70296_d()
    }

    private fun setHealth(world: World, newHealth: PlantHealth) {
        // An unchanged health returns early, so notifications go out once per change.
        if (health === newHealth) return
        health = newHealth
        val pos = field_174879_c
        ownerUUID?.let { world.func_217371_b(it) }?.let { health.notifyOwner(it, pos) }
        for (uuid in watchers) world.func_217371_b(uuid)?.let { health.notifySubscriber(it, pos) }
        func_70296_d()
    }

    override fun func_189515_b(compound: CompoundNBT): CompoundNBT {
        super.func_189515_b(compound)
        ownerUUID?.let { compound.func_74778_a(KEY_OWNER, it.toString()) }
        compound.func_74768_a(KEY_GROWTH, growth)
        compound.func_74780_a(KEY_GROWTH_BONUS, growthBonus)
        compound.func_74768_a(KEY_DISEASE_TIMER, diseaseTimer)
        compound.func_74778_a(KEY_HEALTH, health.name)
        val list = ListNBT()
        for (uuid in watchers) list.add(CompoundNBT().also { it.func_74778_a(KEY_UUID, uuid.toString()) })
        compound.func_218657_a(KEY_WATCHERS, list)
        return compound
    }

    override fun func_145839_a(compound: CompoundNBT) {
        super.func_145839_a(compound)
        ownerUUID = if (compound.func_74764_b(KEY_OWNER)) UUID.fromString(compound.func_74779_i(KEY_OWNER)) else null
        growth = compound.func_74762_e(KEY_GROWTH)
        growthBonus = if (compound.func_74764_b(KEY_GROWTH_BONUS)) compound.func_74769_h(KEY_GROWTH_BONUS) else 1.0
        diseaseTimer = compound.func_74762_e(KEY_DISEASE_TIMER)
        health = PlantHealths.get(compound.func_74779_i(KEY_HEALTH))
        // Cleared first because update tags are read into an existing entity, and old watchers
        // would otherwise remain.
        watchers.clear()
        // 10 is the NBT type id of compound tags
        for (element in compound.func_150295_c(KEY_WATCHERS, 10)) watchers.add(UUID.fromString((element as CompoundNBT).func_74779_i(KEY_UUID)))
    }

    override fun func_189517_E_(): CompoundNBT = func_189515_b(CompoundNBT())

    override fun handleUpdateTag(tag: CompoundNBT) = func_145839_a(tag)
}
