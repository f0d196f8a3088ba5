/*
 * Draws a fixed-height window over a list of equal-height rows, leaving the row count, row drawing
 * and click and hover reactions to subclasses. drawScreen recomputes hoveredIndex from the mouse
 * on every frame, and mouseClicked only forwards a click for that index, so clicks depend on the
 * last drawn frame. mouseScrolled moves currentScroll, the index of the first visible row, and
 * drawScreen draws from that row down. The list's position is stored as offsets that are added to
 * the left and top passed in by the screen.
 */
package com.teltavel.rsmc.screen

import com.mojang.blaze3d.platform.GlStateManager
import com.mojang.blaze3d.platform.GlStateManager.DestFactor
import com.mojang.blaze3d.platform.GlStateManager.SourceFactor
import kotlin.math.sign
import net.minecraft.client.gui.screen.Screen
import net.minecraft.client.renderer.Tessellator
import net.minecraft.client.renderer.vertex.DefaultVertexFormats
import org.lwjgl.opengl.GL11

abstract class RSMCGuiScrollingList(
    private val xPos: Int,
    private val yPos: Int,
    private val listWidth: Int,
    private val listHeight: Int,
    private val slotHeight: Int,
) {

    /**
     * Index of the top visible row; mouseScrolled keeps it between 0 and size minus itemsInView.
     */
    private var currentScroll = 0

    /**
     * Row under the mouse during the last drawScreen, or null; it is cleared at the start of each
     * draw.
     */
    private var hoveredIndex: Int? = null

    /**
     * Returns the number of elements in the current list
     */
    abstract fun getSize(): Int

    /**
     * Called when an element in the list is clicked.
     */
    abstract fun elementClicked(index: Int, button: Int)

    /**
     * Called every render frame the mouse hovers over an element
     */
    abstract fun elementMouseOver(index: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int)

    /**
     * Renders a given element in the list at a defined position
     */
    abstract fun renderElement(index: Int, x: Int, y: Int)

    /**
     * Returns false when the mouse is outside the list, with edges counted as inside, or when
     * every row already fits, so the caller can pass the scroll on.
     */
    fun mouseScrolled(left: Int, top: Int, mouseX: Double, mouseY: Double, amount: Double): Boolean {
        val l = this.xPos + left
        val r = l + this.listWidth
        val t = this.yPos + top
        val b = t + this.listHeight
        if (mouseX < l || mouseX > r)
            return false
        if (mouseY < t || mouseY > b)
            return false

        // Integer division shows only whole rows: a height of 100 with rows of 18 gives 5.
        val itemsInView = listHeight / slotHeight
        val size = getSize()

        if (size <= itemsInView) return false

        val max = size - itemsInView
        val mult = if (Screen.hasControlDown()) 10 else 1;
        // Only the sign of amount counts, and a positive amount scrolls toward the top: at row 3
        // with control held, 3 - 10 = -7, which is clamped to 0.
        currentScroll = (currentScroll - (mult * sign(amount)).toInt()).coerceIn(0, max)
        return true
    }

    /**
     * With no hovered row from the last draw, the click is left unhandled and false is returned.
     */
    fun mouseClicked(button: Int): Boolean {
        hoveredIndex?.let {
            elementClicked(it, button)
            return true
        }

        return false
    }

    fun drawScreen(left: Int, top: Int, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int) {
        // The lighting, depth and colour mask changes are reversed at the end of the method.
        GlStateManager.disableLighting();
        GlStateManager.disableDepthTest();
        GlStateManager.colorMask(true, true, true, false);

        hoveredIndex = null
        val slotLeft = left + xPos
        val slotRight = slotLeft + listWidth
        val itemsInView = listHeight / slotHeight
        val size = getSize()

        // Resets the scroll when the list shrinks to fit; if it is still longer than the view, the
        // index check below skips rows past the end.
        if (size <= itemsInView) {
            currentScroll = 0
        }

        for (i in 0 until itemsInView) {
            val index = i + currentScroll
            if (index < size) {
                val relativeY = i * slotHeight
                val slotTop = top + yPos + relativeY

                renderElement(index, slotLeft, slotTop)

                val slotBottom = slotTop + slotHeight
                // Both bounds are inclusive, so on the border shared by two rows the lower row is
                // assigned last and wins.
                if (slotLeft <= mouseX && slotRight >= mouseX) {
                    if (slotTop <= mouseY && slotBottom >= mouseY) {
                        hoveredIndex = index
                        // Fill background underneath selected element
                        fill(slotLeft, slotTop, slotRight, slotBottom, 255, 255, 255, 48)
                    }
                }
            }
        }

        // Called once per frame, after all rows are drawn, so it can draw over them.
        hoveredIndex?.let {
            elementMouseOver(it, mouseX, mouseY, screenWidth, screenHeight)
        }

        GlStateManager.colorMask(true, true, true, true)
        GlStateManager.enableDepthTest();
        GlStateManager.enableLighting()
    }

    /**
     * Draws a flat quad from left/top to right/bottom, with the 0 to 255 channels divided by 255
     * for color4f; texturing is off and blending is on only for this draw.
     */
    fun fill(left: Int, top: Int, right: Int, bottom: Int, r: Int, g: Int, b: Int,
             a: Int = 255) {
        val tessellator = Tessellator.func_178181_a();
        val buffer = tessellator.func_178180_c();
        GlStateManager.enableBlend();
        GlStateManager.disableTexture();
        GlStateManager.blendFuncSeparate(SourceFactor.SRC_ALPHA,
                DestFactor.ONE_MINUS_SRC_ALPHA, SourceFactor.ONE, DestFactor.ZERO);
        GlStateManager.color4f(r / 255F,  g / 255F, b / 255F, a / 255F);

        // Four vertices in the order right-top, left-top, left-bottom, right-bottom form one quad.
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181705_e)
        buffer.func_181662_b(right.toDouble(), top.toDouble(), 0.0).func_181675_d();
        buffer.func_181662_b(left.toDouble(), top.toDouble(), 0.0).func_181675_d();
        buffer.func_181662_b(left.toDouble(), bottom.toDouble(), 0.0).func_181675_d();
        buffer.func_181662_b(right.toDouble(), bottom.toDouble(), 0.0).func_181675_d();

        tessellator.func_78381_a();

        GlStateManager.enableTexture();
        GlStateManager.disableBlend();
    }

}
