/*
 * Handles using a bird nest item: a per-player deadline in persistentData under "lastNestSearch"
 * blocks reuse until it passes, and a SearchNestEvent carries a farming-based cooldown to
 * listeners, any of which can cancel the search. If the search goes ahead and field_72995_K is
 * false, the player gets one random seed and an empty nest, and one nest is removed from the
 * inventory. The deadline is then reset on both branches.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.event.skill.SearchNestEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.SeedProvider
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.InventoryUtils.addPlayerItem
import com.teltavel.rsmc.util.InventoryUtils.consumeAmount
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.util.ActionResult
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.items.wrapper.InvWrapper

class ItemBirdNest(properties: Properties) : Item(properties) {
    override fun func_77659_a(worldIn: World, playerIn: PlayerEntity, handIn: Hand): ActionResult<ItemStack> {
        val stack = playerIn.func_184586_b(handIn)
        // The stored value is an absolute time in milliseconds, so a search is refused until the
        // clock passes it.
        if(playerIn.persistentData.func_74763_f("lastNestSearch") > System.currentTimeMillis()) {
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }
        val cooldown = playerIn.getRsmc().skills.getSkill(Skills.FARMING).getCooldown(2000)
        val event = SearchNestEvent(playerIn, stack, cooldown)
        // Forge's post returns true when a listener cancels the event, which leaves the deadline
        // untouched.
        if(MinecraftForge.EVENT_BUS.post(event)) {
            return ActionResult.newResult(ActionResultType.PASS, stack)
        }
        if(!worldIn.field_72995_K) {
            // Pick a random seed from one of the seed-bearing kit categories
            val kitSets = arrayOf(
                ItemLibrary.cropKits,
                ItemLibrary.herbKits,
                ItemLibrary.berryKits,
                ItemLibrary.fruitKits,
                ItemLibrary.woodKits
            )
            // A set is chosen uniformly before a kit within it, so a seed's odds depend on its
            // set's size: with two kits in one set, each gets 1/10, but with ten kits, each gets
            // 1/50.
            val kitSet = kitSets[worldIn.field_73012_v.nextInt(kitSets.size)]
            // Every kit in these sets must be a SeedProvider, or the cast throws
            // ClassCastException.
            val kit = kitSet.getRandom(worldIn.field_73012_v) as SeedProvider
            val seed = ItemStack(kit.seed)
            val nest = ItemStack(ItemLibrary.item_empty_nest)
            playerIn.addPlayerItem(seed, force = true)
            playerIn.addPlayerItem(nest, force = true)
            InvWrapper(playerIn.field_71071_by).consumeAmount(stack, 1, true)
        }
        // The cooldown is read back from the event after posting, not from the local value, so
        // listeners see their value used.
        playerIn.persistentData.func_74772_a("lastNestSearch", System.currentTimeMillis() + event.cooldown)
        return ActionResult.newResult(ActionResultType.SUCCESS, stack)
    }
}
