/*
 * Wraps an item stack whose amount is the "Count" integer in its tag rather than its item count,
 * so maxSlotCount sets no real cap.
 */
package com.teltavel.rsmc.container.itemstack

import net.minecraft.item.ItemStack

class VirtualStack(override val stack: ItemStack) : WrappedStack {
    override var count: Int
        get() = if (stack.func_190926_b()) {
            0
        } else {
            stack.func_77978_p()?.func_74762_e("Count") ?: 0
        }
        set(value) {
            // A count of zero or less also empties the item itself, so the getter then reads 0.
            if (value <= 0) {
                stack.func_190920_e(0)
            }
            stack.func_196082_o().func_74768_a("Count", value)
        }

    override val maxSlotCount: Int
        get() = Int.MAX_VALUE

    override fun toRealStack(): WrappedStack {
        val stack = this.stack.func_77946_l()
        stack.func_77978_p()?.func_82580_o("Count")
        // Removing the key can leave the tag empty; clearing it keeps a blank tag off the real
        // copy.
        if (stack.func_77978_p()?.isEmpty() == true) {
            stack.func_77982_d(null)
        }
        return RealStack(stack)
    }

    override fun toVirtualStack(): WrappedStack {
        val stack = this.stack.func_77946_l()
        return VirtualStack(stack)
    }
}
