/*
 * Using ashes on a block first checks the skill requirements and then posts a cancellable scatter
 * event. On the server it removes up to the event's amount from the stack and applies the
 * requirements for that many.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.skill.ScatterAshesEvent
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import net.minecraft.item.Item
import net.minecraft.item.ItemUseContext
import net.minecraft.util.ActionResultType
import net.minecraftforge.common.MinecraftForge
import kotlin.math.min

/* Ashes are scattered on the block they are used on, for Prayer experience */
class ItemAshes(properties: Properties, val requirements: SkillRequirements) : Item(properties) {

    override fun func_195939_a(context: ItemUseContext): ActionResultType {
        val player = context.func_195999_j() ?: return ActionResultType.PASS
        val world = context.func_195991_k()
        val stack = context.func_195996_i()

        val failure = requirements.getFailedRequirement(player)
        if (failure != null) {
            // The failure text is sent from the server only, so the player sees it once.
            if (!world.field_72995_K) player.func_145747_a(failure.failureText)
            return ActionResultType.PASS
        }

        // Scatters 1 ash plus 1 per 10 effective Prayer levels, so level 25 gives 3.
        val amount = 1 + player.rsmc.skills.getSkill(Skills.PRAYER).effectiveLevel / 10
        val event = ScatterAshesEvent(player, world, context.func_195995_a(), amount)
        // A canceled event returns PASS and uses nothing.
        if (MinecraftForge.EVENT_BUS.post(event)) return ActionResultType.PASS

        if (!world.field_72995_K) {
            // Never more than the stack holds, so a stack of 2 with amount 3 scatters 2.
            val scattered = min(stack.func_190916_E(), event.amount)
            requirements.applyAll(player, scattered)
            stack.func_190918_g(scattered)
        }
        return ActionResultType.SUCCESS
    }
}
