/*
 * A tooltip line showing one text component; its width is measured from the formatted text on each
 * read, and its height is fixed at 10.
 */
package com.teltavel.rsmc.screen.tooltip

import net.minecraft.client.Minecraft
import net.minecraft.util.text.ITextComponent

class TooltipTextComponent(private val text: ITextComponent) : TooltipItem {
    private val font get() = Minecraft.func_71410_x().field_71466_p

    override val width: Int get() = font.func_78256_a(text.func_150254_d())
    override val height: Int = 10

    override fun render(x: Int, y: Int) {
        font.func_175063_a(text.func_150254_d(), x.toFloat(), y.toFloat(), -1)
    }
}
