/*
 * Makes a healing food that is eaten over 20 ticks and only while the player is below full health.
 * The use handler starts the eating action. The finish handler then removes one matching item
 * through InventoryUtils and heals the entity by healAmount.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.item.UseAction
import net.minecraft.util.ActionResult
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import net.minecraft.world.World
import net.minecraftforge.items.wrapper.InvWrapper

class ItemFood(properties: Properties, private val healAmount: Float) : Item(properties) {

    override fun func_77659_a(world: World, player: PlayerEntity, handIn: Hand): ActionResult<ItemStack> {
        val stack = player.func_184586_b(handIn) // hold onto the ItemStack instance

        // At full health the item cannot be used at all, so no eating animation starts.
        if (player.func_110143_aJ() >= player.func_110138_aP()) {
            return ActionResult.newResult(ActionResultType.FAIL, stack)
        }

        player.func_184598_c(handIn)

        return ActionResult(ActionResultType.SUCCESS, stack)
    }

    override fun func_77654_b(stack: ItemStack, worldIn: World, entityLiving: LivingEntity): ItemStack {
        if (entityLiving is PlayerEntity) {
            val playerInventory = InvWrapper(entityLiving.field_71071_by)
            // One item equal to the used stack is removed from anywhere in the inventory through
            // the wrapper, instead of shrinking the returned stack.
            InventoryUtils.consumeAmount(playerInventory, stack, 1, true)
        }

        // Entities that are not players are healed without consuming anything.
        entityLiving.func_70691_i(healAmount)

        return stack
    }

    override fun func_77661_b(stack: ItemStack): UseAction {
        return UseAction.EAT
    }

    override fun func_77626_a(stack: ItemStack): Int {
        return 20
    }
}
