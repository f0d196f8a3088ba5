/*
 * Potions are drunk or poured through one shared use path. It checks a per-player cooldown in
 * persistent data, reads the effect from the stack's tag, and posts a cancellable event that may
 * change the effect and the cooldown. Then it runs the drink or pour action on the server. A
 * successful use turns one potion into the emptied item, either in place when it is the last one
 * or added to the inventory otherwise.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.skill.UsePotionEvent
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionEffects
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripting.wrapped
import com.teltavel.rsmc.scripts.wrapped.PotionUseResult
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.InventoryUtils
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.item.ItemUseContext
import net.minecraft.util.ActionResult
import net.minecraft.util.ActionResultType
import net.minecraft.util.Hand
import net.minecraft.util.text.StringTextComponent
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge

/* A potion of [doses] doses; each use leaves [emptied] (the next lower dose, or an empty vial) */
class ItemPotion(properties: Properties, val doses: Int, private val emptied: Item, private val copyTag: Boolean = true) : Item(properties) {

    // Drinking
    override fun func_77659_a(world: World, player: PlayerEntity, hand: Hand): ActionResult<ItemStack> {
        val stack = player.func_184586_b(hand)
        // A null result means no use happened, so the held stack is returned with PASS.
        val result = use(world, player, stack) { it.onConsume(player.wrapped, WorldWrapper(world)) }
            ?: return ActionResult.newResult(ActionResultType.PASS, stack)
        return ActionResult.newResult(ActionResultType.SUCCESS, result)
    }

    // Pouring onto a block
    override fun func_195939_a(context: ItemUseContext): ActionResultType {
        val player = context.func_195999_j() ?: return ActionResultType.PASS
        val world = context.func_195991_k()
        val result = use(world, player, context.func_195996_i()) { it.onUse(player.wrapped, WorldWrapper(world), context.func_195995_a()) }
            ?: return ActionResultType.PASS
        player.setHeldItem(context.func_221531_n(), result)
        return ActionResultType.SUCCESS
    }

    private fun use(world: World, player: PlayerEntity, stack: ItemStack, action: (PotionEffectInstance) -> PotionUseResult): ItemStack? {
        // The stored value is the time the cooldown ends, not the time of the last use. While that
        // time is still ahead, the potion does nothing.
        if (player.persistentData.func_74763_f(KEY_LAST_USE) > System.currentTimeMillis()) return null
        val instance = getEffect(stack) ?: return null
        // The 2000 ms base is passed to the Herblore skill, which returns the cooldown to use.
        val cooldown = player.rsmc.skills.getSkill(Skills.HERBLORE).getCooldown(2000L)
        val event = UsePotionEvent(player, stack, instance, cooldown)
        if (MinecraftForge.EVENT_BUS.post(event)) return null
        // Set on both sides before the client-side return, so the client also blocks repeated use.
        player.persistentData.func_74772_a(KEY_LAST_USE, System.currentTimeMillis() + event.cooldown)
        // The client returns the stack unchanged; only the server runs the effect and changes
        // items.
        if (world.field_72995_K) return stack

        val result = action(event.instance)
        result.message?.let { player.func_145747_a(StringTextComponent(it)) }
        // A failed action keeps the potion, but the cooldown stays set.
        if (!result.success) return stack

        val remainder = ItemStack(emptied)
        // The emptied item gets a copy of the potion's tag, so the effect and potency carry over
        // to the next lower dose.
        if (copyTag) remainder.func_77982_d(stack.func_77978_p()?.func_74737_b())
        // With one potion left, the remainder replaces it in hand. With 3, one is removed, the
        // emptied item goes to the inventory, and the other 2 stay held.
        if (stack.func_190916_E() == 1) return remainder
        stack.func_190918_g(1)
        InventoryUtils.addPlayerItem(player, remainder, true)
        return stack
    }

    companion object {
        private const val KEY_LAST_USE = "lastPotionUse"

        /* The effect a potion stack carries: NBT "effect" (id), "staticPotency" and "dynamicPotency" */
        fun getEffect(stack: ItemStack): PotionEffectInstance? {
            // A stack with no tag, or whose effect id matches no known effect, carries no effect
            // and cannot be used.
            val tag = stack.func_77978_p() ?: return null
            val effect = PotionEffects.getItem(tag.func_74779_i("effect")) ?: return null
            return PotionEffectInstance(effect, tag.func_74762_e("staticPotency"), tag.func_74769_h("dynamicPotency"))
        }
    }
}
