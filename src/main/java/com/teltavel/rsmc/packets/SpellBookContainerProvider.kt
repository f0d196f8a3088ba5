/*
 * Stateless provider that OpenSpellBookMessage passes to NetworkHooks.openGui; it builds the spell
 * book container and supplies its title.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.container.ContainerSpellBook

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.container.Container
import net.minecraft.inventory.container.INamedContainerProvider
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent

internal object SpellBookContainerProvider : INamedContainerProvider {
    override fun createMenu(
        windowId: Int,
        playerInventory: PlayerInventory,
        playerEntity: PlayerEntity
    ): Container {
        // The player entity is not used; only the window id and the inventory reach
        // ContainerSpellBook.
        return ContainerSpellBook(windowId, playerInventory)
    }

    override fun func_145748_c_(): ITextComponent {
        // This is a translation key, so the displayed title comes from the language files.
        return TranslationTextComponent("gui.spellbook")
    }
}
