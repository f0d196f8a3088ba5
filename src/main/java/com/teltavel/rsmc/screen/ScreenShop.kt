/*
 * Client screen for a shop container. It draws the shop texture as the background, then the title
 * and the player's gold pieces at bottom left. When the cursor is over a filled slot of the shop's
 * own inventory, it also draws that item's value at bottom right. render draws the backdrop, lets
 * the base class draw the slots, then calls func_191948_b.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerShop
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.item.value
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.gui.screen.inventory.ContainerScreen
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent

private val SHOP_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/shop.png")

// The shop's stock with the hovered item's price, and the player's gold pieces
class ScreenShop(private val shop: ContainerShop, playerInventory: PlayerInventory, name: ITextComponent) : ContainerScreen<ContainerShop>(shop, playerInventory, name) {
    override fun render(mouseX: Int, mouseY: Int, partialTicks: Float) {
        this.renderBackground()
        super.render(mouseX, mouseY, partialTicks)
        this.func_191948_b(mouseX, mouseY)
    }

    override fun func_146976_a(partialTicks: Float, mouseX: Int, mouseY: Int) {
        // Resets the colour to opaque white before the texture is drawn, so earlier drawing does
        // not tint the background.
        GlStateManager.color4f(1.0f, 1.0f, 1.0f, 1.0f)
        minecraft?.field_71446_o?.func_110577_a(SHOP_TEXTURE)
        // Draws the texture region from 0,0 in the frame's size, at the frame's offset on screen.
        this.blit(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g)
    }

    override fun func_146979_b(mouseX: Int, mouseY: Int) {
        ScreenUtils.drawCenteredString(this.font, title.func_150254_d(), this.field_146999_f / 2, 4, 0x404040)
        // Reads the gold pieces on every frame; the !! throws if field_71439_g is null.
        val coins = TranslationTextComponent("gui.shop.coins", minecraft.field_71439_g!!.getRsmc().goldPieces).func_150254_d()
        // Both the coin line and the price line sit 94 pixels above the frame's bottom, so they
        // share one row.
        this.font.func_211126_b(coins, 8f, (this.field_147000_g - 96 + 2).toFloat(), 0x404040)
        val hovered = this.field_147006_u ?: return
        // Player inventory slots and empty shop slots show no price.
        if (hovered.field_75224_c !== shop.shop || !hovered.func_75216_d()) return
        val price = TranslationTextComponent("gui.shop.price", hovered.func_75211_c().value).func_150254_d()
        // Right-aligns the price: x is the frame width, minus an 8-pixel margin, minus the text
        // width from func_78256_a.
        this.font.func_211126_b(price, (this.field_146999_f - 8 - font.func_78256_a(price)).toFloat(), (this.field_147000_g - 96 + 2).toFloat(), 0x404040)
    }

    override fun shouldCloseOnEsc(): Boolean = true
}
