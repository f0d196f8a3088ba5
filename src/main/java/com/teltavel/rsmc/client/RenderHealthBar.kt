/*
 * Draws a 40-pixel health bar at a given position, turned to face the camera, using immediate GL
 * state calls wrapped in a matrix push and pop.
 */
package com.teltavel.rsmc.client

import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.AbstractGui
import net.minecraft.entity.LivingEntity

private const val BAR_WIDTH = 40

object RenderHealthBar {
    // A camera-facing bar over the entity: green for the health left, red for the rest
    fun renderHealthBar(entity: LivingEntity, x: Double, y: Double, z: Double) {
        val manager = Minecraft.func_71410_x().func_175598_ae()
        val scale = 0.026666673f
        // Health 15 of 20 gives 40 * 15 / 20 = 30 green pixels and 10 red; coerceIn keeps the
        // split between 0 and 40 if health goes negative or above max.
        val green = (BAR_WIDTH * entity.func_110143_aJ() / entity.func_110138_aP()).toInt().coerceIn(0, BAR_WIDTH)

        GlStateManager.pushMatrix()
        GlStateManager.translatef(x.toFloat(), y.toFloat(), z.toFloat())
        GlStateManager.rotatef(-manager.field_78735_i, 0.0f, 1.0f, 0.0f)
        GlStateManager.rotatef(manager.field_78732_j, 1.0f, 0.0f, 0.0f)
        // The negative x and y scale flips the GUI-style fill coordinates so the bar reads the
        // right way round in the world.
        GlStateManager.scalef(-scale, -scale, scale)
        GlStateManager.disableLighting()
        // With depth testing off the bar draws over blocks in front of it; both switches are
        // turned back on before popMatrix.
        GlStateManager.disableDepthTest()
        AbstractGui.fill(-BAR_WIDTH / 2, 0, -BAR_WIDTH / 2 + green, 5, 0xFF00FF00.toInt())
        AbstractGui.fill(-BAR_WIDTH / 2 + green, 0, BAR_WIDTH / 2, 5, 0xFFFF0000.toInt())
        GlStateManager.enableDepthTest()
        GlStateManager.enableLighting()
        GlStateManager.popMatrix()
    }
}
