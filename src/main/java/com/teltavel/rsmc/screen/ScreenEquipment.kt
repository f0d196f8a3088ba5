/*
 * Client screen for the equipment container, sized 176 by 244, that does not pause the game. It
 * centres itself on the screen and hands that same top-left corner to a stats list placed at (80,
 * 14). The list receives mouse-wheel events and is drawn after the base screen each frame. The
 * foreground adds the title and, in red at y 136, the display name of the equipment's fighting
 * style.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerEquipment
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screen.inventory.ContainerScreen
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.ITextComponent

private val GUI_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/equipment.png")

class ScreenEquipment(
    private val equipment: ContainerEquipment,
    playerInventory: PlayerInventory,
    name: ITextComponent
) :
    ContainerScreen<ContainerEquipment>(equipment, playerInventory, name) {
    // The list pulls its rows from a ScreenEquipmentStatsListClosure built on the player's
    // inventory, calling it whenever it needs them.
    private val statsList = ScreenEquipmentStatsList(80, 14, ScreenEquipmentStatsListClosure(playerInventory))

    // These sizes must be set before any centring math runs, since mouseScrolled, render and the
    // background all derive the edges from them.
    init {
        this.field_146999_f = 176
        this.field_147000_g = 244
    }

    override fun mouseScrolled(mouseX: Double, mouseY: Double, amount: Double): Boolean {
        val xEdge = (this.width - this.field_146999_f) / 2
        val yEdge = (this.height - this.field_147000_g) / 2
        // The wheel event goes straight to the list, whose return value decides whether the event
        // counts as handled.
        return statsList.mouseScrolled(xEdge, yEdge, mouseX, mouseY, amount)
    }

    override fun isPauseScreen(): Boolean {
        return false
    }

    protected override fun func_146976_a(partialTicks: Float, mouseX: Int, mouseY: Int) {
        GlStateManager.color4f(1.0f, 1.0f, 1.0f, 1.0f)
        Minecraft.func_71410_x().field_71446_o.func_110577_a(
            GUI_TEXTURE
        )
        // Recomputed from width and height instead of read from fields, matching the edges used in
        // render and mouseScrolled. On a 480-wide screen, guiLeft is (480 - 176) / 2 = 152.
        val guiLeft = (this.width - this.field_146999_f) / 2
        val guiTop = (this.height - this.field_147000_g) / 2
        this.blit(guiLeft, guiTop, 0, 0, this.field_146999_f, this.field_147000_g)
    }

    protected override fun func_146979_b(mouseX: Int, mouseY: Int) {
        ScreenUtils.drawCenteredString(
            this.font,
            title.func_150254_d(),
            this.field_146999_f / 2,
            4,
            0x404040
        )
        ScreenUtils.drawCenteredString(
            this.font,
            this.equipment.equipment.fightingStyle.displayName.func_150254_d(),
            this.field_146999_f / 2,
            136,
            0xFF0000
        )
        this.font.func_211126_b(this.field_213127_e.func_145748_c_().func_150254_d(), 8f, (this.field_147000_g - 96 + 2).toFloat(), 0x404040)
    }

    override fun render(mouseX: Int, mouseY: Int, partialTicks: Float) {
        this.renderBackground()
        super.render(mouseX, mouseY, partialTicks)
        val xEdge = (this.width - this.field_146999_f) / 2
        val yEdge = (this.height - this.field_147000_g) / 2
        // Drawn after super.render so the list sits above the background and slots, and before
        // func_191948_b.
        statsList.drawScreen(xEdge, yEdge, mouseX, mouseY, this.width, this.height)
        this.func_191948_b(mouseX, mouseY)
    }

    override fun shouldCloseOnEsc(): Boolean {
        return true
    }
}
