/*
 * Generic client screen for a station container, built from a texture and a progress function that
 * the screen reads on every frame. The background is the texture's frame region plus a progress
 * arrow cut from elsewhere in the same texture. The foreground shows the title and the player
 * inventory's name.
 */
package com.teltavel.rsmc.screen

import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.gui.screen.inventory.ContainerScreen
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.container.Container
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.ITextComponent

// A station's menu: its texture, title and a progress arrow 24 pixels long
class ScreenStation<C : Container>(
    container: C,
    playerInventory: PlayerInventory,
    name: ITextComponent,
    private val texture: ResourceLocation,
    private val progress: () -> Float
) : ContainerScreen<C>(container, playerInventory, name) {
    override fun render(mouseX: Int, mouseY: Int, partialTicks: Float) {
        this.renderBackground()
        super.render(mouseX, mouseY, partialTicks)
        this.func_191948_b(mouseX, mouseY)
    }

    override fun func_146976_a(partialTicks: Float, mouseX: Int, mouseY: Int) {
        GlStateManager.color4f(1.0f, 1.0f, 1.0f, 1.0f)
        minecraft?.field_71446_o?.func_110577_a(texture)
        this.blit(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g)
        // The arrow is cut from texture position 176,0 and drawn at offset 90,34; a progress of
        // 0.5 draws 12 pixels of it and 1 draws all 24.
        this.blit(this.field_147003_i + 90, this.field_147009_r + 34, 176, 0, (progress() * 24).toInt(), 17)
    }

    override fun func_146979_b(mouseX: Int, mouseY: Int) {
        ScreenUtils.drawCenteredString(this.font, title.func_150254_d(), this.field_146999_f / 2, 4, 0x404040)
        // Labels the player inventory with the display name of field_213127_e, on the row 94
        // pixels above the frame's bottom.
        this.font.func_211126_b(this.field_213127_e.func_145748_c_().func_150254_d(), 8f, (this.field_147000_g - 96 + 2).toFloat(), 0x404040)
    }

    override fun shouldCloseOnEsc(): Boolean = true
}
