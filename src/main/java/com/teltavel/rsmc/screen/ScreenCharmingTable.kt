/*
 * Client screen for the charming table container. Each frame it draws the background texture and a
 * vertical progress bar, then lets the base screen draw its slots. It then overlays charm icons on
 * each charm button slot and on the current-charm slot, and shows a charm's tooltip when the
 * hovered slot is one of those. Every icon and tooltip comes from whatever ContainerCharmingTable
 * reports through getCharmInSlot and getCurrentCharm at draw time, so nothing is cached here.
 */
package com.teltavel.rsmc.screen

import com.teltavel.rsmc.container.ContainerCharmingTable
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screen.inventory.ContainerScreen
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.ITextComponent

private val GUI_TEXTURE = ResourceLocation("rsmc", "textures/gui/container/charming_table.png")

class ScreenCharmingTable(
    private val charmingTable: ContainerCharmingTable,
    playerInventory: PlayerInventory,
    name: ITextComponent
) :
    ContainerScreen<ContainerCharmingTable>(charmingTable, playerInventory, name) {
    // Charm icons are drawn after super.render so they sit above the slots, and the tooltip pass
    // runs last so tooltips overlay everything drawn before.
    override fun render(mouseX: Int, mouseY: Int, partialTicks: Float) {
        this.renderBackground()
        super.render(mouseX, mouseY, partialTicks)
        this.drawButtonSlots()
        this.func_191948_b(mouseX, mouseY)
        this.renderButtonTooltip(mouseX, mouseY)
    }

    // Slots are matched to field_147006_u by reference. A matched button whose getCharmInSlot
    // returns null shows no tooltip, and the same goes for a null current charm.
    private fun renderButtonTooltip(mouseX: Int, mouseY: Int) {
        charmingTable.charmButtons.forEachIndexed { index, it ->
            if (this.field_147006_u == it) {
                val charm = charmingTable.getCharmInSlot(index)
                charm?.let {
                    this.renderTooltip(it.tooltip, mouseX, mouseY)
                }
            }
        }
        charmingTable.getCurrentCharm()?.let {
            if(this.field_147006_u == charmingTable.currentCharm) {
                this.renderTooltip(it.tooltip, mouseX, mouseY)
            }
        }
    }

    // Each icon is placed at its slot's coordinates plus field_147003_i and field_147009_r, the
    // same values func_146976_a treats as the GUI's left and top.
    private fun drawButtonSlots() {
        charmingTable.charmButtons.forEachIndexed { index, slot ->
            val charm = charmingTable.getCharmInSlot(index)
            charm?.let {
                this.itemRenderer.func_184391_a(
                    Minecraft.func_71410_x().field_71439_g,
                    charm.itemIcon,this.field_147003_i + slot.field_75223_e,
                    this.field_147009_r + slot.field_75221_f

                )
            }
        }
        charmingTable.getCurrentCharm()?.let {
            this.itemRenderer.func_184391_a(
                Minecraft.func_71410_x().field_71439_g,
                it.itemIcon,this.field_147003_i + charmingTable.currentCharm.field_75223_e,
                this.field_147009_r + charmingTable.currentCharm.field_75221_f
            )
        }
    }


    protected override fun func_146976_a(partialTicks: Float, mouseX: Int, mouseY: Int) {
        GlStateManager.color4f(1.0f, 1.0f, 1.0f, 1.0f)
        minecraft?.field_71446_o?.func_110577_a(GUI_TEXTURE)
        val guiLeft = this.field_147003_i
        val guiTop = this.field_147009_r
        this.blit(guiLeft, guiTop, 0, 0, this.field_146999_f, this.field_147000_g)
        // The bar fills upward inside a 54-pixel column. For example, progress 27 starts the copy
        // at guiTop + 16 + 27 and takes texture rows 27 to 53 at u 176, so the filled part grows
        // from the bottom.
        val progress = getProgressLevel()
        //draw progress bar
        this.blit(guiLeft + 30, (guiTop + 16) + (54 - progress), 176, 54 - progress, 8, progress)
    }

    protected override fun func_146979_b(mouseX: Int, mouseY: Int) {
        ScreenUtils.drawCenteredString(
            this.font,
            title.func_150254_d(),
            this.field_146999_f / 2,
            4,
            0x404040
        )
        this.font.func_211126_b(this.field_213127_e.func_145748_c_().func_150254_d(), 8f, (this.field_147000_g - 96 + 2).toFloat(), 0x404040)
    }

    override fun shouldCloseOnEsc(): Boolean {
        return true
    }

    // Converts the container's fraction to pixels by truncating, so 0.5 gives 27 and anything
    // below 1/54 gives 0.
    private fun getProgressLevel() = ((charmingTable.getProgressFloat()) * 54).toInt()
}
