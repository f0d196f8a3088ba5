/*
 * Fills empty vials from a fluid source the player is looking at, turning the whole held stack
 * into water vials. A ray trace limited to fluid sources finds the block. The use fails if the
 * player may not modify or edit that position. The block must accept bucket pickup and yield the
 * expected fluid. Only then are stats, sound and the criteria trigger applied, and the filled
 * stack returned.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.item.ItemLibrary
import net.minecraft.advancements.CriteriaTriggers
import net.minecraft.block.IBucketPickupHandler
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.fluid.Fluids
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.stats.Stats
import net.minecraft.util.ActionResult
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import net.minecraft.util.SoundEvents
import net.minecraft.util.math.BlockRayTraceResult
import net.minecraft.util.math.RayTraceContext
import net.minecraft.world.World

class ItemEmptyVial(properties: Properties) : Item(properties) {
    override fun func_77659_a(
        worldIn: World,
        playerIn: PlayerEntity,
        handIn: Hand
    ): ActionResult<ItemStack> {
        val stack = playerIn.func_184586_b(handIn)
        val hit = func_219968_a(worldIn, playerIn, RayTraceContext.FluidMode.SOURCE_ONLY)

        // Missing everything passes the use on, while hitting a protected or uneditable block
        // fails it.
        if (hit is BlockRayTraceResult) {
            val pos = hit.func_216350_a()
            if (!worldIn.func_175660_a(playerIn, pos) || !playerIn.func_175151_a(pos, hit.func_216354_b(), stack)) {
                return ActionResult.newResult(ActionResultType.FAIL, stack)
            }
        } else {
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }
        val state = worldIn.func_180495_p(hit.func_216350_a())
        if (state.func_177230_c() is IBucketPickupHandler) {
            val bucketPickup = state.func_177230_c() as IBucketPickupHandler
            // The pickup call runs before the fluid is checked, and any other fluid makes the use
            // fail.
            val fluid = bucketPickup.func_204508_a(worldIn, hit.func_216350_a(), state)
            return if (fluid != Fluids.field_204546_a) {
                ActionResult(ActionResultType.FAIL, stack)
            } else {
                playerIn.func_71029_a(Stats.field_75929_E.func_199076_b(this))
                playerIn.func_184185_a(SoundEvents.field_187615_H, 1.0f, 1.0f)
                // The filled stack keeps the held stack's count, so five empty vials become five
                // water vials at once.
                val filledVials = ItemStack(ItemLibrary.item_liquid_water, stack.func_190916_E())
                // The criteria trigger runs only on the server, where the player can be cast to
                // ServerPlayerEntity.
                if (!worldIn.field_72995_K) {
                    CriteriaTriggers.field_204813_j.func_204817_a(
                        playerIn as ServerPlayerEntity,
                        ItemStack(ItemLibrary.item_liquid_water)
                    )
                }
                ActionResult.newResult(ActionResultType.SUCCESS, filledVials)
            }
        }
        // Reached when the targeted block cannot take part in bucket pickup.
        return ActionResult.newResult(ActionResultType.FAIL, stack)
    }
}
