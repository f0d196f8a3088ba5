package com.teltavel.rsmc.screen

import net.minecraft.client.gui.FontRenderer

object ScreenUtils {
    // Draws the text without shadow, centred on x
    fun drawCenteredString(font: FontRenderer, text: String, x: Int, y: Int, color: Int) {
        // Half the width uses integer division, so text 41 wide at x 100 starts at 80.
        font.func_211126_b(text, (x - font.func_78256_a(text) / 2).toFloat(), y.toFloat(), color)
    }
}
