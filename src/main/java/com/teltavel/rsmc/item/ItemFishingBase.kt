/*
 * Handles using a fishing item while aiming at fluid: the player's view is ray-traced, and fishing
 * recipes are looked up for the hit block position and the held stack. Those recipes are narrowed
 * to the ones the player meets the skill requirements for. The catch roll runs only on the server.
 * The cooldown timestamp in the player's persistent data is written on both sides, so each side
 * refuses further uses until it expires.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.skill.CatchFishEvent
import com.teltavel.rsmc.recipe.fishing.FishingRecipe
import com.teltavel.rsmc.recipe.fishing.FishingRecipes
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ActionResult
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.util.math.RayTraceContext
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.items.wrapper.InvWrapper

class ItemFishingBase(properties: Properties) : Item(properties) {

    override fun func_77659_a(worldIn: World, playerIn: PlayerEntity, handIn: Hand): ActionResult<ItemStack> {
        val stack = playerIn.func_184586_b(handIn)

        // check if we have waited long enough before fishing again
        if (playerIn.persistentData.func_74763_f("lastFishCatch") > System.currentTimeMillis()) {
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }

        (func_219968_a(worldIn, playerIn, RayTraceContext.FluidMode.SOURCE_ONLY) as? BlockRayTraceResult)?.let { rayTraceResult ->
            val pos = rayTraceResult.func_216350_a()

            // try to find fishing recipes
            val results = FishingRecipes.findMatchingRecipes(worldIn, pos, stack)
            if (results.isEmpty()) {
                // The chat message goes out only on the server, so the player sees it once rather
                // than once per side.
                if (!worldIn.field_72995_K) playerIn.func_145747_a(TranslationTextComponent("info.fishing.cant_use_here"))
                return ActionResult(ActionResultType.PASS, stack)
            }

            // filter recipes that player has skill requirements met for
            val itemsPlayerCanCatch = results.filter { recipe -> recipe.canPlayerAccess(playerIn) }

            if (itemsPlayerCanCatch.isEmpty()) {
                if (!worldIn.field_72995_K) playerIn.func_145747_a(TranslationTextComponent("info.fishing.cant_catch_here"))
                return ActionResult(ActionResultType.PASS, stack)
            }

            // we can catch fish here, cooldown based on current fishing level
            val cooldown = playerIn.rsmc.skills.getSkill(Skills.FISHING).getCooldown(4000L)

            if (!worldIn.field_72995_K) {
                tryCatchFish(playerIn, itemsPlayerCanCatch)
            }

            // The cooldown is stored whether the roll later succeeds, fails or is cancelled by the
            // event.
            playerIn.persistentData.func_74772_a("lastFishCatch", System.currentTimeMillis() + cooldown)

            return ActionResult(ActionResultType.SUCCESS, stack)
        }

        return ActionResult(ActionResultType.PASS, stack)
    }

    private fun tryCatchFish(player: PlayerEntity, itemsPlayerCanCatch: List<FishingRecipe>) {
        // A catch succeeds with 25% probability: any roll of 0.25 or more ends with the failure
        // message.
        if (player.func_70681_au().nextDouble() >= 0.25) {
            player.func_145747_a(TranslationTextComponent("info.fishing.failure"))
            return
        }

        // grant random result from recipes player can catch
        val randomResult = itemsPlayerCanCatch[player.func_70681_au().nextInt(itemsPlayerCanCatch.size)]
        val items = randomResult.getResult()
        // The event carries only the first result item, so getResult must return at least one
        // item. Cancelling the event skips onRecipeCompleted and the item grant, but the caller
        // still applies the cooldown.
        if (MinecraftForge.EVENT_BUS.post(CatchFishEvent(player, player.field_70170_p.getBiome(player.func_180425_c()), items[0], 0.0))) return
        randomResult.onRecipeCompleted(player)

        val playerInventory = InvWrapper(player.field_71071_by)
        items.forEach { item ->
            if (!InventoryUtils.addItemToInventory(playerInventory, item, true)) {
                // Any item that could not be added to the inventory is dropped from the player
                // instead, so nothing is lost.
                player.func_199701_a_(item)
            }
        }
    }
}
