package com.teltavel.rsmc.screen.tooltip

// One part of a tooltip box, stacked top to bottom
interface TooltipItem {
    val width: Int
    val height: Int

    fun render(x: Int, y: Int)
}
