/*
 * Runs a named spell cast for a living entity. castSpell looks the spell up and passes it through
 * the cooldown, requirement, held-caster and rune checks. Only once all of these pass and the
 * spell agrees to be cast does it consume runes, spawn a projectile or play sound and particles,
 * charge a held SpellCaster, and stamp cooldown times. Cooldown state lives in the caster's
 * persistentData as millisecond timestamps: one shared tag for every spell and one tag per spell
 * name. Failure text goes through addChatMessage, which only sends when the world's field_72995_K
 * flag is set.
 */
package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.entity.EntityProjectileSpell
import com.teltavel.rsmc.item.SpellCaster
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripting.getWrapped
import com.teltavel.rsmc.skill.combat.fightingstyle.FightingStyle
import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT
import net.minecraft.util.Hand
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World
import net.minecraftforge.items.wrapper.InvWrapper
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

object MagicUtils {
    
    private const val LAST_ATTACK_TAG = "lastAttack"
    /**
     * A prefix: the spell name is appended so each spell keeps its own timestamp.
     */
    private const val LAST_SPELL_TAG = "lastSpell_"
    
    fun castSpell(caster: LivingEntity, spellName: String, hand: Hand): Boolean {
        val spell = MagicSpells.getItem(spellName) ?: return notifyInvalidSpell(caster)
        
        if (!checkCooldowns(caster, spell)) return false
        if (!checkPvpStatus(caster, spell)) return false
        if (!checkSpellLevelReq(caster, spell)) return false
        
        // A copy, so removals made by reduceRunes touch only this list and not spell.runes; the
        // reduced list is what gets checked and consumed.
        val requiredItems = spell.runes.toMutableList()
        val inHand = caster.func_184586_b(hand)
        
        if (!useSpellCaster(caster, inHand, requiredItems)) return false
        if (!checkCasterRunes(caster, requiredItems)) return false
        
        val entityWrapper = caster.getWrapped()
        val world: World = caster.field_70170_p
        val worldWrapper = WorldWrapper(world)
        // No runes are consumed yet, so a refusal here costs the caster no runes.
        if (!spell.shouldSpellBeCast(entityWrapper, worldWrapper)) return false
        
        // Consumption comes after every check, so runes are only removed for a cast that goes
        // ahead.
        consumeRunes(requiredItems, caster)
        doSpellEffect(spell, world, caster)
        // A held SpellCaster stack is charged 1 through func_222118_a, whose callback receives the
        // hand.
        if (inHand.func_77973_b() is SpellCaster) inHand.func_222118_a(1, caster) { it.func_213334_d(hand) }
        spell.onSpellCast(entityWrapper, worldWrapper)
        
        // Runs only when field_72995_K is false, the opposite of the case in which addChatMessage
        // sends text.
        if (!caster.field_70170_p.field_72995_K) spell.requirements.applyAll(caster)
        
        // Stamped last, so a cast that fails any earlier step leaves both cooldowns untouched.
        updateCooldowns(caster, spell)
        
        return true
    }
    
    private fun consumeRunes(spellRunes: MutableList<ItemStack>, caster: LivingEntity) {
        // Non-players, and players for whom func_184812_l_ is true, pay no runes; checkCasterRunes
        // skips the same cases.
        if (caster !is PlayerEntity || caster.func_184812_l_()) return
        
        spellRunes.forEach {
            InventoryUtils.consumeAmount(InvWrapper(caster.field_71071_by), it, it.func_190916_E(), true)
        }
    }
    
    /**
     * Passes once lastAttack plus the style's attack time is not after now. For example, a last
     * attack at 10000 ms, an attack time of 2400 and now at 12000 give 12400 > 12000, so the check
     * is blocked until 12400.
     */
    private fun checkCooldown(fightingStyle: FightingStyle, data: CompoundNBT, cooldown: Long, attackTag: String): Boolean {
        val attackSpeed = fightingStyle.getAttackTime(cooldown)
        val lastAttack = data.func_74763_f(attackTag)
        
        if (lastAttack + attackSpeed > System.currentTimeMillis()) {
            return false
        }
        
        return true
    }
    
    private fun checkCooldowns(caster: LivingEntity, spell: MagicSpell): Boolean {
        val fightingStyle = caster.getRsmc().equipment.fightingStyle
        val persistentData = caster.persistentData
        
        // Both the shared delay and the per-spell delay must have elapsed; a failure here stops
        // without a message.
        if (!checkCooldown(fightingStyle, persistentData, spell.globalDelay, LAST_ATTACK_TAG)) return false
        if (!checkCooldown(fightingStyle, persistentData, spell.spellDelay, LAST_SPELL_TAG + spell.name)) return false
        
        return true
    }
    
    private fun notifyInvalidSpell(caster: LivingEntity): Boolean {
        addChatMessage(caster, TranslationTextComponent("info.spell.invalid_spell"))
        return false
    }
    
    private fun checkPvpStatus(caster: LivingEntity, spell: MagicSpell): Boolean {
        return true
    }
    
    private fun checkSpellLevelReq(caster: LivingEntity, spell: MagicSpell): Boolean {
        val failedRequirement = spell.requirements.getFailedRequirement(caster)
        if (failedRequirement != null) {
            addChatMessage(caster, failedRequirement.failureText)
            return false
        }
        
        return true
    }
    
    private fun useSpellCaster(caster: LivingEntity, inHand: ItemStack, runes: MutableList<ItemStack>): Boolean {
        // Any other held item skips this step and leaves the rune list unchanged.
        val spellCaster = inHand.func_77973_b() as? SpellCaster ?: return true
        
        val failedRequirement = spellCaster.getRequirements(inHand).getFailedRequirement(caster)
        if (failedRequirement != null) {
            addChatMessage(caster, failedRequirement.failureText)
            return false
        }
        
        // reduceRunes may shrink the list in place, and the later rune check and consumption use
        // that result.
        spellCaster.reduceRunes(inHand, caster, runes)
        return true
    }
    
    private fun checkCasterRunes(caster: LivingEntity, spellRunes: MutableList<ItemStack>): Boolean {
        if (caster !is PlayerEntity || caster.func_184812_l_()) return true
        
        val invWrapper = InvWrapper(caster.field_71071_by)
        // True only if every remaining stack's count is held; an empty list passes.
        val result = spellRunes.none { !InventoryUtils.hasCount(invWrapper, it) }
        
        if (!result) {
            addChatMessage(caster, TranslationTextComponent("info.spell.need_runes"))
        }
        
        return result
    }
    
    private fun doSpellEffect(spell: MagicSpell, world: World, caster: LivingEntity) {
        // A spell with projectileData gets only the projectile; otherwise it gets sound and
        // particles.
        if (castProjectileSpell(spell, world, caster)) return
        
        castStandardSpell(spell, world, caster)
    }
    
    private fun castProjectileSpell(
        spell: MagicSpell,
        world: World,
        caster: LivingEntity,
    ): Boolean {
        val projectileData = spell.projectileData ?: return false
        val velocity = projectileData.velocity
        
        // Angles in degrees are negated and turned into radians. The vertical angle splits
        // velocity into up and horizontal parts, and the horizontal angle splits that part into x
        // and z. For example, velocity 1.5 with both angles 0 gives (0, 0, 1.5), while a
        // field_70125_A of -90 gives vely 1.5 and no horizontal motion.
        val verticalRads = -caster.field_70125_A * (PI / 180f).toFloat()
        val vely = sin(verticalRads) * velocity
        val horizontalVelocity = cos(verticalRads) * velocity
        val horizontalRads = -caster.field_70759_as * (PI / 180f).toFloat()
        val velx = sin(horizontalRads) * horizontalVelocity
        val velz = cos(horizontalRads) * horizontalVelocity
        
        val spellProjectile =
            EntityProjectileSpell(EntityLibrary.entity_projectile_spell, world, spell, caster.getWrapped(), velx, vely, velz)
        world.func_217376_c(spellProjectile)
        return true
    }
    
    private fun castStandardSpell(
        spell: MagicSpell,
        world: World,
        caster: LivingEntity,
    ) {
        val x: Double = caster.field_70165_t
        val y: Double = caster.field_70163_u
        val z: Double = caster.field_70161_v
        
        spell.tryPlaySound(world, x, y, z, caster.func_70681_au())
        // Particles start half of func_213302_cg above the caster's y, while the sound plays at y
        // itself.
        spell.doParticleEffect(world, x, y + caster.func_213302_cg() / 2f, z)
    }
    
    private fun updateCooldowns(caster: LivingEntity, spell: MagicSpell) {
        caster.persistentData.func_74772_a(LAST_ATTACK_TAG, System.currentTimeMillis())
        caster.persistentData.func_74772_a(LAST_SPELL_TAG + spell.name, System.currentTimeMillis())
    }
    
    private fun addChatMessage(entity: LivingEntity, message: ITextComponent) {
        if (entity.field_70170_p.field_72995_K) entity.func_145747_a(message)
    }
}
