/*
 * Implementers draw into a Screen at xLeft, offset vertically by yOffset.
 */
package com.teltavel.rsmc.skill.guide.render

import net.minecraft.client.gui.screen.Screen

interface GuideRenderer {
    fun render(screen: Screen, xLeft: Int, yOffset: Int)
}
