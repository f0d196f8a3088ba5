/*
 * Applies combat rules to Forge living-entity events. Each damage source is sorted into melee,
 * ranged or magic; attacks are then checked against PvP flags, equipment requirements and a melee
 * cooldown, and rolled for a hit that listeners of HitChanceEvent may change. Damage runs through
 * the combat type's calculation and a CombatDamageEvent, awards experience, and is reported to
 * tracking clients with EntityHealHurtMessage. Two-handed weapons clear the other hand on attack
 * or right click. Cooldown and PvP state lives in each entity's persistent data under "lastAttack"
 * and "lastPVP".
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.entity.EntityProjectileSpell
import com.teltavel.rsmc.event.CombatDamageEvent
import com.teltavel.rsmc.event.HitChanceEvent
import com.teltavel.rsmc.packets.EntityHealHurtMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripting.wrapped
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.CombatCalculator
import com.teltavel.rsmc.skill.combat.getEquipmentDetails
import com.teltavel.rsmc.skill.combat.getWeaponDetails
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.util.DamageSource
import net.minecraft.util.Hand
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.living.LivingAttackEvent
import net.minecraftforge.event.entity.living.LivingHealEvent
import net.minecraftforge.event.entity.living.LivingHurtEvent
import net.minecraftforge.event.entity.player.PlayerInteractEvent.RightClickItem
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.network.PacketDistributor
import kotlin.math.abs
import kotlin.math.min

/**
 * Consulted only when the source is neither magic nor projectile; a type string missing here gives
 * null, and every handler then ignores the source.
 */
private val DAMAGE_TYPES = mapOf(
    Pair("mob", CombatTypes.melee),
    Pair("player", CombatTypes.melee),
    Pair("rsmc_melee", CombatTypes.melee),
    Pair("arrow", CombatTypes.ranged),
    Pair("trident", CombatTypes.ranged),
    Pair("thrown", CombatTypes.ranged),
    Pair("rsmc_ranged", CombatTypes.ranged),
    Pair("indirectMagic", CombatTypes.magic),
    Pair("thorns", CombatTypes.magic),
    Pair("rsmc_magic", CombatTypes.magic)
)

object CombatEventHandler {

    // Fails on an unmet equip requirement or an active cooldown. A pass stamps the current time,
    // so calling it twice for one attack would block the attack.
    private fun meleePreCheck(attacker: LivingEntity): Boolean {
        val weapon = attacker.heldItemMainhand
        val req = weapon.getEquipmentDetails()?.getEquipRequirements(weapon)?.getFailedRequirement(attacker)
        if (req != null) {
            if (attacker.world.isRemote) {
                attacker.sendMessage(req.failureText)
            }
            return false
        }

        // Limits melee attacks to one per attack time, tracked via the last attack timestamp.
        val style = attacker.getRsmc().equipment.fightingStyle
        // A weapon without details falls back to 2400 before the fighting style adjusts it. With
        // 2400, a lastAttack of 10000 and a current time of 11000, the check gives 12400 > 11000
        // and rejects the attack.
        val attackTime = style.getAttackTime(weapon.getWeaponDetails()?.getMeleeAttackTime(weapon) ?: 2400L)
        // A missing key reads as 0 from the NBT tag, so an entity's first attack always passes.
        if ((attacker.persistentData.getLong("lastAttack")) + attackTime > System.currentTimeMillis()) {
            return false
        } else {
            attacker.persistentData.putLong("lastAttack", System.currentTimeMillis())
        }

        return true
    }
    
    @SubscribeEvent
    fun onAttack(event: LivingAttackEvent) {
        val type = event.source.getRsmcDamageType() ?: return
        val entity = event.source.trueSource as? LivingEntity ?: return
        val victim = event.entityLiving
        // Player-versus-player hits go through only if both players have pvpFlag set. Both are
        // then stamped with a time ten seconds ahead.
        if (entity is PlayerEntity && victim is PlayerEntity) {
            if (!entity.getRsmc().pvpFlag || !victim.getRsmc().pvpFlag) { event.isCanceled = true; return }
            listOf(entity, victim).forEach { it.persistentData.putLong("lastPVP", System.currentTimeMillis() + 10000) }
        }

        if (type == CombatTypes.melee) {
            if (!meleePreCheck(entity)) {
                event.isCanceled = true
                return
            }
        }

        // Runs on both sides, before the client return below.
        checkTwoHandUsage(entity, Hand.MAIN_HAND)

        if (entity.world.isRemote) return

        val hitChance = CombatCalculator.calcHitChance(entity, event.entityLiving, type)
        val hitTest = CombatCalculator.calculateShouldHit(entity)
        val evt = HitChanceEvent(event.entityLiving, entity, type, hitChance, hitTest)
        MinecraftForge.EVENT_BUS.post(evt)

        // A roll above the chance is a miss: the attack is cancelled and a zero-amount message
        // lets clients show it.
        if (evt.hitTest > evt.hitChance) {
            event.isCanceled = true
            RSMCPacketHandler.send(PacketDistributor.TRACKING_ENTITY.with { event.entityLiving }, EntityHealHurtMessage(event.entityLiving.entityId, 0F))
        }
    }

    @Suppress("ReplaceGetOrSet")
    private fun DamageSource.getRsmcDamageType(): CombatType? {
        // The flags take priority over the type string, so a magic-flagged source is magic
        // whatever its damageType says.
        return if (isMagicDamage) {
            CombatTypes.magic
        } else if (isProjectile) {
            CombatTypes.ranged
        } else {
            DAMAGE_TYPES.get(damageType)
        }
    }

    @SubscribeEvent
    fun rightClick(event: RightClickItem) {
        checkTwoHandUsage(event.player, event.hand)
    }

    private val Hand.opposite: Hand
        get() = if (this == Hand.MAIN_HAND) Hand.OFF_HAND else Hand.MAIN_HAND

    // Only a two-handed item in the given hand triggers this. A player gets the other hand's item
    // back through InventoryUtils; for other entities the item is simply cleared.
    private fun checkTwoHandUsage(entity: LivingEntity, hand: Hand) {
        val stack = entity.getHeldItem(hand)
        val det = stack.getWeaponDetails() ?: return
        if (!det.isTwoHanded(stack)) return

        // From here on, hand names the opposite hand.
        val hand = hand.opposite
        val offStack = entity.getHeldItem(hand)
        if (offStack.isEmpty) return
        entity.setHeldItem(hand, ItemStack.EMPTY)
        if (entity is PlayerEntity)
            InventoryUtils.addPlayerItem(entity, offStack, true)
    }

    @SubscribeEvent
    fun onDamage(event: LivingHurtEvent) {
        if (event.entityLiving.world.isRemote) return

        // Status effect damage is left as is. Other damage that the combat path does not take (no
        // rsmc type or no living attacker) is scaled by ten, so 2 fall damage becomes 20.
        if (event.source.damageType != "status_effect" && !onDamageCombat(event)) {
            event.amount *= 10
        }

        if (event.amount != 0F) {
            RSMCPacketHandler.send(PacketDistributor.TRACKING_ENTITY.with { event.entityLiving }, EntityHealHurtMessage(event.entityLiving.entityId, -event.amount))
        }
    }

    // Returns true only after setting event.amount itself. Listeners see the calculated amount and
    // may replace it before it is written back.
    private fun onDamageCombat(event: LivingHurtEvent): Boolean {
        val type = event.source.getRsmcDamageType() ?: return false
        val attacker = event.source.trueSource as? LivingEntity ?: return false
        val hurt = event.entityLiving

        event.amount = type.calculateDamage(attacker, hurt, event.amount)

        val dmgevent = CombatDamageEvent(hurt, attacker, type, event.amount)
        MinecraftForge.EVENT_BUS.post(dmgevent)
        event.amount = dmgevent.amount

        // Experience counts only damage the target can actually lose. For example, 50 damage
        // against 30 health awards 30 times the type's experience.
        val dmgdone = min(dmgevent.amount, hurt.health)

        val exp = dmgdone * type.experience

        passExp(exp, type, attacker)

        val proj = event.source.immediateSource as? EntityProjectileSpell
        if (proj != null) {
            val spell = proj.magicSpell
            spell?.onCombatEntityPost(attacker.wrapped, proj.wrapped, hurt.wrapped, WorldWrapper(attacker.world), dmgdone)
        }
        return true
    }

    // Constitution gets a third of the experience, and the fighting style receives the full
    // amount.
    private fun passExp(exp: Double, type: CombatType, entity: LivingEntity) {
        entity.getRsmc().skills.getSkill(Skills.CONSTITUTION).addXP(exp / 3, entity)
        entity.getRsmc().equipment.fightingStyle.handleExp(exp, type, entity)
    }

    @SubscribeEvent
    fun onHeal(event: LivingHealEvent) {
        if (event.entityLiving.world.isRemote) return

        // Heals on an entity already within 0.1 of max health send no message.
        if (abs(event.entityLiving.health - event.entityLiving.maxHealth) <= 0.1) return

        RSMCPacketHandler.send(PacketDistributor.TRACKING_ENTITY.with { event.entityLiving }, EntityHealHurtMessage(event.entityLiving.entityId, event.amount))
    }
}
