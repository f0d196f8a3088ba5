/*
 * Client screen for the compost bin container. It draws the background texture and a horizontal
 * progress arrow whose width follows the container's progressFloat, leaves slot drawing to
 * ContainerScreen, then writes the centred title and the player inventory name.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerCompostBin
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.gui.screen.inventory.ContainerScreen
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.ITextComponent

private val GUI_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/compost_bin.png")

class ScreenCompostBin(
    private val compostBin: ContainerCompostBin,
    playerInventory: PlayerInventory,
    name: ITextComponent
) :
    ContainerScreen<ContainerCompostBin>(compostBin, playerInventory, name) {
    override fun render(mouseX: Int, mouseY: Int, partialTicks: Float) {
        this.renderBackground()
        super.render(mouseX, mouseY, partialTicks)
        this.func_191948_b(mouseX, mouseY)
    }

    protected override fun func_146976_a(partialTicks: Float, mouseX: Int, mouseY: Int) {
        GlStateManager.color4f(1.0f, 1.0f, 1.0f, 1.0f)
        minecraft?.field_71446_o?.func_110577_a(
            GUI_TEXTURE
        )
        val guiLeft = this.field_147003_i
        val guiTop = this.field_147009_r
        this.blit(guiLeft, guiTop, 0, 0, this.field_146999_f, this.field_147000_g)
        // The arrow is copied from texture u 176, 17 pixels tall, at offset (76, 34), and widens
        // left to right up to 24 pixels. At progress 0.5 it is 12 pixels wide.
        this.blit(guiLeft + 76, guiTop + 34, 176, 0, getProgressLevel(), 17)
    }

    protected override fun func_146979_b(mouseX: Int, mouseY: Int) {
        ScreenUtils.drawCenteredString(
            this.font,
            title.func_150254_d(),
            this.field_146999_f / 2,
            4,
            0x404040
        )
        // The inventory label sits at x 8 and y field_147000_g - 94, so it follows the GUI height.
        this.font.func_211126_b(this.field_213127_e.func_145748_c_().func_150254_d(), 8f, (this.field_147000_g - 96 + 2).toFloat(), 0x404040)
    }

    override fun shouldCloseOnEsc(): Boolean {
        return true
    }

    // Truncation means progressFloat 0.99 still gives only 23 pixels; the full 24 appears only at
    // 1.0.
    private fun getProgressLevel() = ((compostBin.progressFloat) * 24).toInt()
}
