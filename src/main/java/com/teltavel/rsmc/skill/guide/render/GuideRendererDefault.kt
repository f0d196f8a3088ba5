package com.teltavel.rsmc.skill.guide.render

import net.minecraft.client.gui.screen.Screen

/**
 * Draws nothing, leaving the screen unchanged wherever this renderer is used.
 */
object GuideRendererDefault : GuideRenderer {
    override fun render(screen: Screen, xLeft: Int, yOffset: Int) {
        // default renderer doesn't render anything
    }
}
