/*
 * Fires ammunition from a right-click, with a chain of checks each returning PASS: the bow's
 * requirements, an attack cooldown, equipped ammo present, of type Ammunition, valid for this bow,
 * and the ammo's own requirements. Failure messages are sent only when field_72995_K is true. On
 * success, the method records the attack time and spawns the projectile only when field_72995_K is
 * false. It then plays the sound, takes ammo unless field_75098_d is set, and bumps a stat.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.util.InventoryUtils.consumeInventoryItem
import net.minecraft.entity.projectile.AbstractArrowEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.stats.Stats
import net.minecraft.util.ActionResult
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import net.minecraft.util.SoundCategory
import net.minecraft.util.SoundEvents
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World
import net.minecraft.entity.player.PlayerEntity
import net.minecraftforge.items.wrapper.InvWrapper

class ItemBow(properties: Properties,
          private val requirements: SkillRequirements,
          private val attackTime: Long) : Item(properties), RightClickAttackProvider {

    /**
     * The constructor value is the base that the fighting style scales on each shot.
     */
    override fun getAttackTime(stack: ItemStack) = attackTime

    override fun func_77659_a(world: World, player: PlayerEntity, hand: Hand): ActionResult<ItemStack> {
        val stack = player.func_184586_b(hand)
        val failure = requirements.getFailedRequirement(player)
        if(failure != null) {
            if(world.field_72995_K) {
                player.func_145747_a(failure.failureText)
            }
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }
        // "lastAttack" holds the time of the previous shot in milliseconds: with lastAttack 10000
        // and a scaled attackTime of 600, shots are refused until 10600.
        val lastAttack = player.persistentData.func_74763_f("lastAttack")
        val fightingStyle = player.getRsmc().equipment.fightingStyle
        val attackTime = fightingStyle.getAttackTime(getAttackTime(stack))
        if(lastAttack + attackTime > System.currentTimeMillis()) {
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }

        val ammo = player.getRsmc().equipment.inventory.ammo
        if(ammo.func_190926_b()) {
            if(world.field_72995_K) {
                player.func_145747_a(TranslationTextComponent("info.bow.no_ammo"))
            }
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }

        // The cast with as? yields null for any equipped item that is not Ammunition, rather than
        // throwing.
        val ammoItem = ammo.func_77973_b() as? Ammunition
        if(ammoItem == null) {
            if(world.field_72995_K) {
                player.func_145747_a(TranslationTextComponent("info.bow.not_ammo"))
            }
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }
        if(!ammoItem.isValid(stack)) {
            if(world.field_72995_K) {
                player.func_145747_a(TranslationTextComponent("info.bow.invalid_ammo"))
            }
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }
        val ammoFailure = ammoItem.requirements.getFailedRequirement(player)
        if(ammoFailure != null) {
            if(world.field_72995_K) {
                player.func_145747_a(ammoFailure.failureText)
            }
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }

        // The time is written before the side branch, so both sides see the same cooldown on the
        // next use.
        player.persistentData.func_74772_a("lastAttack", System.currentTimeMillis())
        if(!world.field_72995_K) {
            // The entity is built from arrowCopy, so nothing here changes the equipped ammo stack;
            // the count is reduced only further down.
            val arrowCopy = ammo.func_77946_l()
            arrowCopy.func_190920_e(1)
            val ammoEntity = ammoItem.createEntity(world, arrowCopy, player)
            ammoEntity.shoot(player, player.field_70125_A, player.field_70177_z, 3f, 1.0f)

            if(player.field_71075_bZ.field_75098_d) {
                ammoEntity.setPickupStatus(AbstractArrowEntity.PickupStatus.CREATIVE_ONLY)
            }
            stack.func_222118_a(1, player) { entity ->
                entity.func_213334_d(player.func_184600_cs())
            }
            world.func_217376_c(ammoEntity)

        }
        // Pitch is 1 / (r * 0.4 + 1.2) + 0.5 for r in [0,1), so it lies between about 1.125 and
        // 1.333.
        world.func_184148_a(null, player.field_70165_t, player.field_70163_u,
            player.field_70161_v, SoundEvents.field_187737_v,
            SoundCategory.PLAYERS,1.0f,
            1.0f / (Item.field_77697_d.nextFloat() * 0.4f + 1.2f) + 0.5f)

        // Ammo is taken only when field_75098_d is false, which matches the CREATIVE_ONLY pickup
        // status set for the spawned entity.
        if(!player.field_71075_bZ.field_75098_d) {
            // Prefer taking the ammo from the inventory; otherwise shrink the equipped stack
            val fromInventory = InvWrapper(player.field_71071_by).consumeInventoryItem(ammo, true)
            if(!fromInventory) {
                ammo.func_190918_g(1)
            }
        }

        player.func_71029_a(Stats.field_75929_E.func_199076_b(this))

        return ActionResult.newResult(ActionResultType.SUCCESS, stack)
    }
}
