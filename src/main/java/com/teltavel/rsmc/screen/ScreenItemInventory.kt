/*
 * Client screen for an inventory held by an item, sized 176 by 184, that does not pause the game.
 * Over the bank texture it draws one 18-pixel slot frame per slot of the container's
 * itemStackInventory, in rows of nine, so the visible grid always matches the slot count.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerItemInventory
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screen.inventory.ContainerScreen
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.util.text.ITextComponent
import kotlin.math.min

class ScreenItemInventory(
    private val containerItemInventory: ContainerItemInventory,
    playerInventory: PlayerInventory,
    name: ITextComponent
) :
    ContainerScreen<ContainerItemInventory>(containerItemInventory, playerInventory, name) {
    init {
        this.field_146999_f = 176
        this.field_147000_g = 184
    }

    override fun isPauseScreen(): Boolean {
        return false
    }

    protected override fun func_146976_a(partialTicks: Float, mouseX: Int, mouseY: Int) {
        GlStateManager.color4f(1.0f, 1.0f, 1.0f, 1.0f)
        Minecraft.func_71410_x().field_71446_o.func_110577_a(
            BANK_GUI_TEXTURE
        )
        // Centred from width and height rather than read from stored edge fields.
        val guiLeft = (this.width - this.field_146999_f) / 2
        val guiTop = (this.height - this.field_147000_g) / 2
        this.blit(guiLeft, guiTop, 0, 0, this.field_146999_f, this.field_147000_g)
        val slotCount = containerItemInventory.itemStackInventory.slots
        // The row count is ceil(slotCount / 9), and only the last row is short. With 20 slots,
        // rows 0 and 1 draw 9 frames and row 2 draws 2; with 0 slots no frames are drawn.
        for (row in 0 until Math.ceil(slotCount / 9.0).toInt()) {
            for (column in 0 until min(slotCount - (9 * row), 9)) {
                // Frames start 7 pixels in from the left and 11 down, step 18 pixels, and are
                // copied from texture u 176, v 0.
                this.blit(column * 18 + guiLeft + 7, row * 18 + guiTop + 11, 176, 0, 18, 18)
            }
        }
    }

    protected override fun func_146979_b(mouseX: Int, mouseY: Int) {
        ScreenUtils.drawCenteredString(
            this.font,
            title.func_150254_d(),
            this.field_146999_f / 2,
            4,
            0x404040
        )
        // The inventory label follows the GUI height, 94 pixels above its bottom edge.
        this.font.func_211126_b(this.field_213127_e.func_145748_c_().func_150254_d(), 8f, (this.field_147000_g - 96 + 2).toFloat(), 0x404040)
    }

    override fun render(mouseX: Int, mouseY: Int, partialTicks: Float) {
        this.renderBackground()
        super.render(mouseX, mouseY, partialTicks)
        this.func_191948_b(mouseX, mouseY)
    }

    override fun shouldCloseOnEsc(): Boolean {
        return true
    }
}
