/*
 * Supplies the bank screen: each open builds a fresh ContainerBank over the opening player's bank
 * data from getRsmc(), and the window title is translated text keyed by the bank block's
 * func_149739_a value.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.container.ContainerBank
import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.library.item.ItemLibrary

import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.container.Container
import net.minecraft.inventory.container.INamedContainerProvider
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent

internal object BankContainerProvider : INamedContainerProvider {

    override fun createMenu(windowId: Int, playerInventory: PlayerInventory, playerEntity: PlayerEntity): Container {
        return ContainerBank(windowId, playerInventory, playerEntity.getRsmc().bank)
    }

    override fun func_145748_c_(): ITextComponent = TranslationTextComponent(ItemLibrary.block_bank.func_149739_a())

}
