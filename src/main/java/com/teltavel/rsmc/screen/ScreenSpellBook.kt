/*
 * Client screen for a spell book container. It draws the book texture and paints each spell's icon
 * over the slot whose index equals the spell's position in book.spells. The hovered spell's name
 * and description lines show as a tooltip after the base class has drawn. Slots with no spell at
 * their index get neither an icon nor a tooltip.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerSpellBook
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.gui.AbstractGui
import net.minecraft.client.gui.screen.inventory.ContainerScreen
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.ITextComponent

private val SPELL_BOOK_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/spell_book.png")

// Each spell's icon on its button, its description as the hover tooltip
class ScreenSpellBook(private val book: ContainerSpellBook, playerInventory: PlayerInventory, name: ITextComponent) : ContainerScreen<ContainerSpellBook>(book, playerInventory, name) {
    override fun render(mouseX: Int, mouseY: Int, partialTicks: Float) {
        this.renderBackground()
        super.render(mouseX, mouseY, partialTicks)
        val hovered = this.field_147006_u ?: return
        // The slot index field_75222_d doubles as the index into book.spells, and getOrNull skips
        // slots past the end of the list.
        val spell = book.spells.getOrNull(hovered.field_75222_d) ?: return
        // The tooltip shows the name first, then the description lines.
        this.renderTooltip(listOf(spell.name) + spell.description, mouseX, mouseY)
    }

    override fun func_146976_a(partialTicks: Float, mouseX: Int, mouseY: Int) {
        GlStateManager.color4f(1.0f, 1.0f, 1.0f, 1.0f)
        minecraft?.field_71446_o?.func_110577_a(SPELL_BOOK_TEXTURE)
        this.blit(this.field_147003_i, this.field_147009_r, 0, 0, this.field_146999_f, this.field_147000_g)
        // Binds each spell's own texture, then draws its full 16 by 16 image at the slot's
        // position inside the frame.
        for (slot in book.field_75151_b) {
            val spell = book.spells.getOrNull(slot.field_75222_d) ?: continue
            minecraft?.field_71446_o?.func_110577_a(spell.spellIcon)
            AbstractGui.blit(this.field_147003_i + slot.field_75223_e, this.field_147009_r + slot.field_75221_f, 0f, 0f, 16, 16, 16, 16)
        }
    }

    override fun func_146979_b(mouseX: Int, mouseY: Int) {
        ScreenUtils.drawCenteredString(this.font, title.func_150254_d(), this.field_146999_f / 2, 4, 0x404040)
    }

    override fun shouldCloseOnEsc(): Boolean = true
}
