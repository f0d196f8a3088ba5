/*
 * Shows the bank container as a centred textured panel, labels the neighbouring page numbers and
 * titles, and draws a compact count over stacks that carry a tag. render dims the background, lets
 * the base screen draw, then calls drawNotedItems, and finally calls func_191948_b with the mouse
 * position. Page labels wrap around, so the first page's previous label is the last page. Counts
 * are read from a "Count" entry in each stack's tag.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.container.ContainerBank
import com.teltavel.rsmc.util.NumberUtils
import com.teltavel.rsmc.util.RenderUtils
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screen.inventory.ContainerScreen
import net.minecraft.client.renderer.RenderHelper
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.util.text.ITextComponent

class ScreenBank(private val bank: ContainerBank, playerInventory: PlayerInventory, name: ITextComponent) : ContainerScreen<ContainerBank>(bank, playerInventory, name) {
    init {
        // Panel size of 176 by 240, used by every centring calculation below.
        this.field_146999_f = 176
        this.field_147000_g = 240
    }

    override fun isPauseScreen(): Boolean = false

    override fun func_146976_a(partialTicks: Float, mouseX: Int, mouseY: Int) {
        GlStateManager.color4f(1.0f, 1.0f, 1.0f, 1.0f)

        Minecraft.func_71410_x().field_71446_o.func_110577_a(BANK_GUI_TEXTURE)

        // Centres the panel: a screen width of 427 gives (427 - 176) / 2 = 125.
        val guiLeft = (this.width - this.field_146999_f) / 2
        val guiTop = (this.height - this.field_147000_g) / 2

        this.blit(guiLeft, guiTop, 0, 0, this.field_146999_f, this.field_147000_g)
    }

    override fun func_146979_b(mouseX: Int, mouseY: Int) {
        val current = bank.getBankInventory().currentPageIndex + 1
        val pages = bank.getBankInventory().totalPages
        // Wraps at both ends: with 5 pages, page 1 shows previous 5 and next 2, and page 5 shows
        // next 1.
        val previous = if (current - 1 == 0) pages else current - 1
        val nextPage = if (current + 1 > pages) 1 else current + 1

        ScreenUtils.drawCenteredString(font, previous.toString(), 16, 148, 4210752)
        ScreenUtils.drawCenteredString(font, nextPage.toString(), 160, 148, 4210752)

        val titleText = this.title.func_150254_d()
        ScreenUtils.drawCenteredString(font, titleText, this.field_146999_f / 2, 4, 16776960)

        val inventoryName = this.field_213127_e.func_145748_c_().func_150254_d()
        // Sets the inventory label 92 pixels above the panel's bottom edge.
        ScreenUtils.drawCenteredString(font, inventoryName, this.field_146999_f / 2, this.field_147000_g - 96 + 4, 4210752)
    }

    override fun render(mouseX: Int, mouseY: Int, partialTicks: Float) {
        this.renderBackground()
        super.render(mouseX, mouseY, partialTicks)

        drawNotedItems()

        this.func_191948_b(mouseX, mouseY)
    }

    /**
     * Scales by the largest unit reached and truncates through NumberUtils.floorToNearest with
     * step 1.0, then toInt: 1000 and up gets k, a million m, a billion b.
     */
    private fun abbreviate(count: Int): String {
        return if (count >= 1000000000) "${NumberUtils.floorToNearest(count / 1E9, 1.0).toInt()}b"
        else if (count >= 1000000) "${NumberUtils.floorToNearest(count / 1E6, 1.0).toInt()}m"
        else if (count >= 1000) "${NumberUtils.floorToNearest(count / 1000.0, 1.0).toInt()}k"
        else "$count"
    }

    // Draws the abbreviated stored count over each noted item
    private fun drawNotedItems() {
        val left: Int = (this.width - this.field_146999_f) / 2
        val top: Int = (this.height - this.field_147000_g) / 2;

        // Raises the overlay in depth above the base screen's drawing; this translation is not
        // reversed here.
        GlStateManager.translatef(0.0F, 0.0F, 32.0F)

        GlStateManager.color3f(1f, 1f, 1f)
        RenderHelper.func_74520_c()

        // Raised depth for the item and its label, both reset to 0 after the loop.
        this.blitOffset = 200
        this.itemRenderer.field_77023_b = 200.0f

        for (slot in this.field_147002_h.field_75151_b) {
            val stack = slot.func_75211_c()

            // Stacks without a tag get no overlay.
            val tag = stack.func_77978_p() ?: continue
            val count = tag.func_74762_e("Count")
            val transformX = slot.field_75223_e + left
            val transformY = slot.field_75221_f + top
            // Prefer the item's own font renderer, falling back to the screen font
            val fr = stack.func_77973_b().getFontRenderer(stack) ?: font

            itemRenderer.func_180453_a(fr, stack, transformX, transformY, "")

            // Counts of 0 or 1 get the item drawn but no label.
            if (count > 1) {
                val abbreviated = abbreviate(count)

                GlStateManager.disableLighting()
                GlStateManager.disableDepthTest()
                GlStateManager.disableBlend()
                // Colour tiers use the same thresholds as abbreviate, so each suffix has its own
                // colour.
                val color = when {
                    count >= 1000000000 -> Colors.COLOR_ORANGE
                    count >= 1000000 -> Colors.COLOR_MAGENTA
                    count >= 1000 -> Colors.COLOR_GREEN
                    else -> Colors.COLOR_WHITE
                }

                // Half-scale label centred 9 pixels right of and 12 below the slot corner.
                RenderUtils.drawCenteredScaledText(0.5f, abbreviated, transformX + 9, transformY + 12, color)
                GlStateManager.enableBlend()
                GlStateManager.enableLighting()
                GlStateManager.enableDepthTest()
                GlStateManager.enableBlend()
            }
        }

        this.blitOffset = 0
        this.itemRenderer.field_77023_b = 0.0f
    }

    override fun shouldCloseOnEsc(): Boolean = true
}
