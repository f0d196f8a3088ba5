package com.teltavel.rsmc.data

import com.teltavel.rsmc.container.inventory.InventoryBank
import com.teltavel.rsmc.container.inventory.read
import com.teltavel.rsmc.container.inventory.write
import com.teltavel.rsmc.skill.SkillSet
import kotlin.math.min
import net.minecraft.entity.LivingEntity
import net.minecraft.nbt.CompoundNBT

// keys for saving data
private const val KEY_SKILLS = "skills"
private const val KEY_BANK = "bank"
private const val KEY_EQUIPMENT = "equipment"
private const val KEY_BOUND_SPELL = "boundSpell"
private const val KEY_GOLD_PIECES = "goldPieces"
private const val KEY_PVP_FLAG = "pvpFlag"
private const val KEY_STAMINA = "stamina"
private const val KEY_REFILL_STATS = "refillStats"

/**
 * entity related information
 */
class RSMCData(
    /**
     * The skill set of this player
     */
    val skills: SkillSet = SkillSet(),
) {

    /**
     * The bank of this player, saved to the local data directory
     * together with the rest of this data
     */
    val bank: InventoryBank = InventoryBank(this)

    /**
     * The equipment including equipped armours and weapons
     */
    val equipment = Equipment(this)

    /**
     * The spell that's been bounded to this player
     */
    var boundSpell: String = ""

    /**
     * The number of golden money that this player has
     */
    var goldPieces: Int = 50

    /**
     * Indicates whether this player has specified pvp flag
     */
    var pvpFlag: Boolean = false

    /**
     * The stamina of this entity, capped at MAX_STAMINA
     */
    var staminaPoints: Double = MAX_STAMINA
        set(value) {
            // Only the upper bound is enforced: setting 130.0 stores 100.0, while values below
            // zero are kept as given.
            field = min(MAX_STAMINA, value)
        }

    /**
     * Saved with the rest of the data, so a death marked before saving still triggers a refill
     * after reload.
     */
    private var refillStats: Boolean = false

    // indicates that the next refillStats call should refill the entity's stats
    fun markDead() {
        this.refillStats = true
    }

    /**
     * Does nothing unless markDead ran since the last refill; clearing the flag makes repeated
     * calls no-ops.
     */
    fun refillStats(entity: LivingEntity) {
        if (!this.refillStats) return
        val newHealth = entity.func_110138_aP()
        entity.func_70606_j(newHealth)
        this.staminaPoints = MAX_STAMINA
        refillStats = false
    }

    /**
     * Each nested object gets its own compound tag, and readFromNBT must use the same keys.
     */
    fun writeToNBT(nbt: CompoundNBT) {
        writeToNBT(nbt, this.skills, KEY_SKILLS) { s, tag -> s.writeToNBT(tag) }
        writeToNBT(nbt, this.bank, KEY_BANK) { b, tag -> b.write(tag) }
        writeToNBT(nbt, this.equipment, KEY_EQUIPMENT) { e, tag -> e.writeToNBT(tag) }
        nbt.func_74778_a(KEY_BOUND_SPELL, this.boundSpell)
        nbt.func_74768_a(KEY_GOLD_PIECES, this.goldPieces)
        nbt.func_74757_a(KEY_PVP_FLAG, this.pvpFlag)
        nbt.func_74780_a(KEY_STAMINA, this.staminaPoints)
        nbt.func_74757_a(KEY_REFILL_STATS, this.refillStats)
    }

    fun readFromNBT(nbt: CompoundNBT) {
        nbt.func_74775_l(KEY_SKILLS).also(skills::readFromNBT)
        nbt.func_74775_l(KEY_BANK).also(bank::read)
        nbt.func_74775_l(KEY_EQUIPMENT).also(equipment::readFromNBT)
        boundSpell = nbt.func_74779_i(KEY_BOUND_SPELL)
        // A save without this key gets the starting 50 pieces, the same as the field default.
        goldPieces = if (!nbt.func_74764_b(KEY_GOLD_PIECES)) 50 else nbt.func_74762_e(
            KEY_GOLD_PIECES
        )
        pvpFlag = nbt.func_74767_n(KEY_PVP_FLAG)
        // Same fallback for stamina; a stored value still passes through the setter cap.
        staminaPoints = if (!nbt.func_74764_b(KEY_STAMINA)) MAX_STAMINA else nbt.func_74769_h(KEY_STAMINA)
        refillStats = nbt.func_74767_n(KEY_REFILL_STATS)
    }

    /**
     * Builds a fresh tag, lets write fill it, then stores it under key.
     */
    private inline fun <T> writeToNBT(nbt: CompoundNBT, t: T, key: String, write: (T, CompoundNBT) -> Unit) {
        val tag = CompoundNBT().apply { write(t, this) }
        nbt.func_218657_a(key, tag)
    }

    companion object {
        const val MAX_STAMINA = 100.0
    }
}
