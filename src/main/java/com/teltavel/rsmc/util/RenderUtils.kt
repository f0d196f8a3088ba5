/*
 * Wraps client drawing for item stacks, texture blits, scaled text and tooltips, using one
 * Minecraft instance and font renderer held by the object. The scaled text methods push the GL
 * matrix, scale it, then divide the screen coordinates by the same factor so the text still lands
 * at the given point. Last, they pop the matrix. The tooltip method sizes a box from its lines and
 * draws the background and border through ScreenAccess at a raised z level. It then writes each
 * line and sets the z level back to zero.
 */
package com.teltavel.rsmc.util

import com.teltavel.rsmc.screen.ScreenAccess
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.FontRenderer
import net.minecraft.client.gui.screen.Screen
import net.minecraft.client.renderer.RenderHelper
import net.minecraft.item.ItemStack
import org.lwjgl.opengl.GL11
import kotlin.math.roundToInt

object RenderUtils {

    /**
     * Fetched once, when the object is first used; every method then reuses it or the fontRenderer
     * taken from it.
     */
    private val minecraft = Minecraft.func_71410_x()
    private val fontRenderer = minecraft.field_71466_p

    fun drawItemStack(stack: ItemStack, x: Int, y: Int) {
        GlStateManager.translatef(0.0f, 0.0f, 32.0f)
        GlStateManager.color3f(1.0f, 1.0f, 1.0f)
        // Uses the font returned by the item's getFontRenderer when that is non-null, otherwise
        // the shared one.
        val font: FontRenderer = stack.func_77973_b().getFontRenderer(stack) ?: this.fontRenderer
        GL11.glEnable(GL11.GL_DEPTH_TEST)
        minecraft.func_175599_af().func_180450_b(stack, x, y)
        // The second renderer call, which receives the count as a string, runs only when
        // func_190916_E is above 1.
        if (stack.func_190916_E() > 1) {
            minecraft.func_175599_af().func_180453_a(font, stack, x, y, stack.func_190916_E().toString())
        }
        GL11.glDisable(GL11.GL_DEPTH_TEST)
        GL11.glDisable(GL11.GL_LIGHTING)
    }

    fun drawTexturedModalRectangle(screen: Screen, x: Int, y: Int, u: Int, v: Int, w: Int, h: Int) {
        screen.blit(x, y, u, v, w, h)
    }

    fun drawScaledText(scale: Float, text: String, x: Int, y: Int, color: Int) {
        GL11.glPushMatrix()
        GL11.glScalef(scale, scale, scale)

        // Dividing by scale undoes the glScalef: with scale 0.5 and x 10, text is placed at 20 in
        // scaled space, which maps back to 10 on screen.
        fontRenderer.func_175063_a(text, (x / scale).roundToInt().toFloat(), (y / scale).roundToInt().toFloat(), color)

        GL11.glPopMatrix()
    }

    fun drawCenteredScaledText(scale: Float, text: String, x: Int, y: Int, color: Int) {
        GL11.glPushMatrix()
        GL11.glScalef(scale, scale, scale)

        // Multiplied by scale so the width is in screen units, like x.
        val stringWidth = fontRenderer.func_78256_a(text).toDouble() * scale

        // Example: width 40, scale 0.5, x 100 gives stringWidth 20 and a scaled x of (100 - 10) /
        // 0.5 = 180, so the text spans 90 to 110 on screen.
        fontRenderer.func_175063_a(text, ((x - stringWidth / 2) / scale).roundToInt().toFloat(), (y / scale).roundToInt().toFloat(),
                color)

        GL11.glPopMatrix()
    }

    fun drawCenteredScaledFitText(text: String, availableWidth: Int, x: Int, y: Int, color: Int) {
        val textWidth = fontRenderer.func_78256_a(text)
        // Shrinks text to fit availableWidth but never above 0.5; a text width of 80 in 20 gives
        // 0.25.
        val scale = (availableWidth.toFloat() / textWidth).coerceAtMost(0.5f)
        drawCenteredScaledText(scale, text, x, y, color)
    }

    fun drawScaledFitText(text: String, maxScale: Float, availableWidth: Int, x: Int, y: Int, color: Int) {
        val textWidth = fontRenderer.func_78256_a(text)
        // If textWidth is 0, the float division gives Infinity, which coerceAtMost caps to
        // maxScale.
        val scale = (availableWidth.toFloat() / textWidth).coerceAtMost(maxScale)

        // Computed before the matrix is scaled, with the same division as drawScaledText, so x and
        // y stay the on-screen top-left corner.
        val scaledX = (x / scale).roundToInt()
        val scaledY = (y / scale).roundToInt()

        GL11.glPushMatrix()
        GL11.glScalef(scale, scale, scale)

        fontRenderer.func_211126_b(text, scaledX.toFloat(), scaledY.toFloat(), color)

        GL11.glPopMatrix()
    }

    /**
     * Draw a tooltip on the screen at the specified coordinates.
     */
    fun drawTooltip(access: ScreenAccess, stringsToDraw: List<String>, mouseX: Int, mouseY: Int, hexColor: String) {
        GL11.glDisable(32826)
        GL11.glDisable(GL11.GL_LIGHTING)
        GL11.glDisable(GL11.GL_DEPTH_TEST)

        RenderHelper.func_74518_a()

        var maxWidth = 0
        for (line in stringsToDraw) {
            val stringWidth = minecraft.field_71466_p.func_78256_a(line)
            if (stringWidth > maxWidth) {
                maxWidth = stringWidth
            }
        }

        // The box starts 12 pixels right of and 12 pixels above the mouse.
        var x = mouseX + 12
        var y = mouseY - 12
        var boxHeight = 8

        // Each extra line adds 10, plus 2 once for the gap after the first line; three lines give
        // 8 + 2 + 20 = 30.
        if (stringsToDraw.size > 1) {
            boxHeight += 2 + (stringsToDraw.size - 1) * 10
        }

        // Draw tooltip background
        access.setZLevel(300.0f)

        val boxColor = -267386864
        // The top and bottom strips sit just outside the center fill, and the left and right
        // strips just beside it, so the background extends one pixel past the fill on every edge.
        access.drawGradRect(x - 3, y - 4, x + maxWidth + 3, y - 3, boxColor, boxColor) //top
        access.drawGradRect(x - 3, y + boxHeight + 3, x + maxWidth + 3, y + boxHeight + 4, boxColor, boxColor) //bottom
        access.drawGradRect(x - 3, y - 3, x + maxWidth + 3, y + boxHeight + 3, boxColor, boxColor) //center
        access.drawGradRect(x - 4, y - 3, x - 3, y + boxHeight + 3, boxColor, boxColor) //left
        access.drawGradRect(x + maxWidth + 3, y - 3, x + maxWidth + 4, y + boxHeight + 3, boxColor, boxColor) //right


        val borderColor = 1347420415
        // Infix and and shr share precedence and group left to right, so the mask is applied
        // before the one-bit shift. The result is then or'd with the bits of borderColor kept by
        // the second mask.
        val borderEndColor = (borderColor and 16711422 shr 1) or (borderColor and -16777216)

        // The side borders fade from borderColor to borderEndColor; the top border uses only the
        // start color and the bottom border only the end color.
        access.drawGradRect(x - 3, y - 3 + 1, x - 3 + 1, y + boxHeight + 3 - 1, borderColor, borderEndColor)
        access.drawGradRect(x + maxWidth + 2, y - 3 + 1, x + maxWidth + 3, y + boxHeight + 3 - 1, borderColor, borderEndColor)
        access.drawGradRect(x - 3, y - 3, x + maxWidth + 3, y - 3 + 1, borderColor, borderColor)
        access.drawGradRect(x - 3, y + boxHeight + 2, x + maxWidth + 3, y + boxHeight + 3, borderEndColor, borderEndColor)

        for ((index, str) in stringsToDraw.withIndex()) {
            var string = str
            // Lines that already start with § keep their own code; otherwise the first line gets §
            // plus hexColor and later lines get §7.
            if (!string.startsWith("§")) {
                if (index == 0) {
                    string = "§$hexColor$string"
                } else {
                    string = "§7$string"
                }
            }
            minecraft.field_71466_p.func_175063_a(string, x.toFloat(), y.toFloat(), -1)

            // The first line is followed by 12 pixels and the others by 10, matching the boxHeight
            // sum.
            if (index == 0) {
                y += 2
            }

            y += 10
        }

        // Reset so later drawing through access is not left at 300.
        access.setZLevel(0.0f)
    }
}
