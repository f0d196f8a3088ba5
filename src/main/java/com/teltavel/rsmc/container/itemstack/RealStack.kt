/*
 * Wraps an item stack whose own item count is the amount. Both conversions work on a copy, so the
 * wrapped stack is left unchanged.
 */
package com.teltavel.rsmc.container.itemstack

import net.minecraft.item.ItemStack

class RealStack(override val stack: ItemStack) : WrappedStack {
    override var count: Int
        get() = stack.func_190916_E()
        set(value) {
            stack.func_190920_e(value)
        }

    override val maxSlotCount: Int
        get() = stack.func_77976_d()

    override fun toRealStack(): WrappedStack {
        val stack = this.stack.func_77946_l()
        return RealStack(stack)
    }

    override fun toVirtualStack(): WrappedStack {
        val stack = this.stack.func_77946_l()
        stack.func_190920_e(1)
        // The copy keeps an item count of one and carries the real amount in its tag, so a stack
        // of 40 becomes one item tagged Count 40.
        stack.func_196082_o().func_74768_a("Count", this.stack.func_190916_E())
        return VirtualStack(stack)
    }
}
