package com.teltavel.rsmc.container.inventory

import com.teltavel.rsmc.container.itemstack.RealStack
import com.teltavel.rsmc.container.itemstack.VirtualStack
import com.teltavel.rsmc.container.itemstack.WrappedStack
import net.minecraft.item.ItemStack

// A stack that carries its count in a "Count" tag is virtual (the bank's form), else real
fun ItemStack.getWrapped(): WrappedStack = if (func_77978_p()?.func_74764_b("Count") == true) VirtualStack(this) else RealStack(this)

fun ItemStack.getWithoutCountTag(): ItemStack = getWrapped().toRealStack().stack

val ItemStack.stack: ItemStack get() = this
