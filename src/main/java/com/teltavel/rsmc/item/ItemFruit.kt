/*
 * Juices a fruit into liquidItem when the player meets the given skill requirements and carries a
 * water vial. The checks run in order: cooldown, then skill requirements, then water. Next, a
 * JuiceFruitEvent is posted and may change the fruit, result, water or cooldown, or cancel the
 * action. Experience and inventory changes happen only on the server. The lastFruitJuice timestamp
 * is set on both sides.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.skill.JuiceFruitEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ActionResult
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.items.wrapper.InvWrapper

class ItemFruit(properties: Properties, private val requirements: SkillRequirements, private val liquidItem: Item) : Item(properties) {

    override fun func_77659_a(worldIn: World, playerIn: PlayerEntity, handIn: Hand): ActionResult<ItemStack> {
        val stack = playerIn.func_184586_b(handIn)

        // check if we have waited long enough before juicing again
        if (playerIn.persistentData.func_74763_f("lastFruitJuice") > System.currentTimeMillis()) {
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }

        // if player doesn't meet skill requirements for action, fail
        requirements.getFailedRequirement(playerIn)?.let { failure ->
            if (!worldIn.field_72995_K) playerIn.func_145747_a(failure.failureText)
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }

        // check that we have a vial of water in inventory
        val waterVial = ItemStack(ItemLibrary.item_liquid_water)
        val playerInventory = InvWrapper(playerIn.field_71071_by)
        // A single water vial is the amount checked for here.
        if (!InventoryUtils.inventoryHasItem(playerInventory, waterVial, true)) {
            if (worldIn.field_72995_K) { playerIn.func_145747_a(TranslationTextComponent("info.fruit.need_water")) }
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }

        // The 2000 ms base is adjusted by the player's herblore skill.
        val cooldown = playerIn.rsmc.skills.getSkill(Skills.HERBLORE).getCooldown(2000L)

        // allow event listener to override result items if necessary
        val originalFruit = stack.func_77946_l().apply { func_190920_e(1) }
        val originalResult = ItemStack(liquidItem)
        val event = JuiceFruitEvent(playerIn, originalFruit, originalResult, waterVial, cooldown)
        // A cancelled event returns before any cooldown is stored, so the player can try again at
        // once.
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }

        if (!worldIn.field_72995_K) {
            // grant skill experience
            requirements.applyAll(playerIn, event.fruit.func_190916_E())

            // add result, and remove used resources
            InventoryUtils.addPlayerItem(playerIn, event.result, true)
            // Consumption uses the event's stacks and their counts, so a listener that swaps in a
            // different water or fruit stack changes what is removed.
            InventoryUtils.consumeAmount(playerInventory, event.water, event.water.func_190916_E(), true)
            InventoryUtils.consumeAmount(playerInventory, event.fruit, event.fruit.func_190916_E(), true)
        }

        // The event's cooldown is used, so a listener may lengthen or shorten it.
        playerIn.persistentData.func_74772_a("lastFruitJuice", System.currentTimeMillis() + event.cooldown)

        return ActionResult.newResult(ActionResultType.SUCCESS, stack)
    }
}
