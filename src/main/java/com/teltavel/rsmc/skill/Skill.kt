/*
 * Tracks one skill's experience and derives its level from a cubic curve, with a signed boost that
 * effectiveLevel adds on. addXP is the main path: it sends the gain to a ServerPlayerEntity by
 * packet, stores a HUD message when field_72995_K is true, reports the level to skillBase, and
 * when a player's level changes with field_72995_K false it fires rockets, sends chat for newly
 * reached guides and triggers milestones. Both fields round-trip through NBT under the SkillKt
 * keys.
 */
package com.teltavel.rsmc.skill

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.packets.ExperienceMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.skill.milestones.SkillMilestones
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.item.FireworkRocketEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.nbt.CompoundNBT
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.gen.Heightmap
import net.minecraftforge.fml.network.PacketDistributor
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sign

class Skill(val skillBase: SkillBase) {

    /**
     * Changed only by setCurrentLevel, addXP and readFromNBT; every level value is derived from
     * it.
     */
    var totalExperience = 0.0; private set
    var levelBoost = 0; private set

    //inverse of getExpForLevel
    val currentLevel get() = floor(Math.cbrt(totalExperience/5)).toInt()
    /**
     * Example: 60 exp gives level floor(cbrt(12)) = 2, whose start is 40, so 20 since the last
     * level and 75 until 135.
     */
    val expSinceLastLevel get() = totalExperience - getExpForLevel(currentLevel)
    val expTilNextLevel get() = getExpForLevel(currentLevel+1) - totalExperience
    /**
     * The boost can lower the level but never below 0, e.g. level 2 with boost -5 gives 0.
     */
    val effectiveLevel
        get() = (currentLevel+levelBoost).coerceAtLeast(0)

    /**
     * Fraction of the way through the current level, e.g. 60 exp gives 20/95 ≈ 0.21; any exception
     * yields 0.0.
     */
    val levelPercentage: Double
        get() = try {
            val startExp = getExpForLevel(currentLevel)
            (totalExperience - startExp) / (getExpForLevel(currentLevel + 1) - startExp)//calculate once
        } catch (e: Exception) {
            0.0
        }

    val effectiveness: Double = 1.0

    /**
     * Level 3 sets 136 exp, which currentLevel reads back as 3.
     */
    fun setCurrentLevel(value: Int) {
        totalExperience = getExpForLevel(value) + 1 //+1 exp to avoid level down
    }

    fun getExpForLevel(level: Int): Double {
        return level * level * level * 5.0
    }

    fun onLevelChange(previous: Int, entity: LivingEntity) {
        skillBase.onLevelChange(previous, currentLevel, entity)
    }

    /**
     * Returns 1 - 1.02^-(effectiveLevel - level): 0 at equal levels, about 0.18 ten levels above,
     * negative below.
     */
    fun getEffectiveness(level: Int) : Double {
        val relLevel = effectiveLevel-level
        return -(1.0 / 1.02.pow(relLevel)) + 1.0
    }

    /**
     * With effectiveness fixed at 1.0 this returns original unchanged, e.g. ceil(100 * 2 * 0.5) =
     * 100.
     */
    fun getCooldown(original: Long): Long {
        return ceil(original * 2.0 * (0.5.pow(effectiveness))).toLong()
    }

    /**
     * push boost towards 0
     */
    fun normalizeBoost() {
        if(levelBoost != 0) {
            levelBoost -= levelBoost.sign
        }
    }

    fun boostLevel(amount: Int) {
        if(amount == 0) return
        levelBoost += amount //alter boost
        // A positive boost does not stack past itself: boost 3 plus 2 becomes max(2, 3) = 3, boost
        // 0 plus 2 stays 2; negative amounts always add.
        if(1 <= amount && levelBoost > amount) { //check if current boost is already higher
            levelBoost = maxOf(amount, levelBoost - amount)
        }
    }

    fun addXP(xp: Double, entity: LivingEntity) {
        if(xp == 0.0 || (entity is PlayerEntity && entity.func_184812_l_())) {
            return //creative players do not gain exp
        }
        if(!entity.field_70170_p.field_72995_K && entity is ServerPlayerEntity) {
            RSMCPacketHandler.send(PacketDistributor.PLAYER.with {entity}, ExperienceMessage(skillBase, xp))
        }
        if(entity.field_70170_p.field_72995_K) {
            showExpGainHUD(xp, entity)
        }
        val previousLevel = currentLevel

        totalExperience += xp

        val newLevel = currentLevel
        // Called on every gain, even when the level is unchanged.
        skillBase.onLevelChange(previousLevel, newLevel, entity)

        // Level-up effects run once per call even when several levels are crossed.
        if(entity is PlayerEntity && previousLevel != newLevel && !entity.field_70170_p.field_72995_K) {
            onLevelUp(entity, previousLevel, newLevel)
            SkillMilestones.triggerMilestones(entity, this)
        }
    }

    private fun showExpGainHUD(xp: Double, entity: LivingEntity) {
        // Replaces any earlier message, so only the latest gain is kept.
        entity.getRsmc().skills.lastExpMessage = SkillMessage(this, xp)
    }

    private fun onLevelUp(entity: LivingEntity, previousLevel: Int, currentLevel: Int) {
        spawnRockets(entity)

        entity.func_145747_a(
            TranslationTextComponent("info.skill.level_up", currentLevel, skillBase.displayName)
        )

        val guides = skillBase.skillGuide.allGuides
        val previouslyUnlocked = guides.filter { it.level <= previousLevel }
        val nowUnlocked = guides.filter { it.level <= currentLevel }
        // Keeps guides with level in (previousLevel, currentLevel], e.g. going from 4 to 6 picks
        // guides at levels 5 and 6.
        val newUnlocked = nowUnlocked - previouslyUnlocked
        if(newUnlocked.isNotEmpty()){
            newUnlocked.mapNotNull { it.notification }.forEach { entity.func_145747_a(it) }
        }
    }

    private fun spawnRockets(entity: LivingEntity) {
        val world = entity.field_70170_p
        val posX = entity.field_70165_t
        val posZ = entity.field_70161_v
        // Spawn height is the surface at the entity's truncated X and Z plus 5.
        val posY = world.func_201676_a(Heightmap.Type.WORLD_SURFACE,posX.toInt(),posZ.toInt()).toDouble() + 5.0

        val (baseColor, trimColor) = skillBase.colors
        val baseRocket = Skills.makeFirework(0,1,4,2, baseColor)
        val trimRocket = Skills.makeFirework(0,1,4,1, trimColor)

        world.func_217376_c(FireworkRocketEntity(world,posX,posY,posZ,baseRocket))
        world.func_217376_c(FireworkRocketEntity(world,posX,posY,posZ,trimRocket))
        world.func_217376_c(FireworkRocketEntity(world,posX,posY,posZ,baseRocket))
    }

    fun writeToNBT(nbt: CompoundNBT) {
        nbt.func_74780_a(KEY_TOTAL_EXPERIENCE, totalExperience)
        nbt.func_74768_a(KEY_LEVEL_BOOST, levelBoost)
    }

    fun readFromNBT(nbt: CompoundNBT) {
        // Reads the same keys writeToNBT writes, restoring both fields.
        totalExperience = nbt.func_74769_h(KEY_TOTAL_EXPERIENCE)
        levelBoost = nbt.func_74762_e(KEY_LEVEL_BOOST)
    }
}
