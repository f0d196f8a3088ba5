package com.teltavel.rsmc.magic.charm

import com.teltavel.rsmc.library.kit.GemItemKit
import net.minecraft.item.ItemStack

/* A charm on a piece of jewelry set with [gem] */
class Charm(val gem: GemItemKit, val charmBase: CharmBase) {
    /* 0..1: full when the gem is at least the preferred gem's tier, halved off the preferred jewelry */
    fun getPower(stack: ItemStack): Double {
        val gemPower = (gem.tierValue / charmBase.preferredGem.tierValue).coerceAtMost(1.0)
        return if (stack.func_77973_b() === charmBase.preferredItem) gemPower else gemPower / 2
    }
}
