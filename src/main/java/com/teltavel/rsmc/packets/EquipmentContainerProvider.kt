/*
 * A single shared menu provider that builds the equipment container for whichever player opens it,
 * titled by the gui.equipment translation key.
 */
package com.teltavel.rsmc.packets

import com.teltavel.rsmc.container.ContainerEquipment
import com.teltavel.rsmc.data.getRsmc
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.container.Container
import net.minecraft.inventory.container.INamedContainerProvider
import net.minecraft.util.text.ITextComponent
import net.minecraft.util.text.TranslationTextComponent

internal object EquipmentContainerProvider: INamedContainerProvider {
    override fun createMenu(windowId: Int, playerInventory: PlayerInventory, playerEntity: PlayerEntity): Container {
        // Holds no state, so one object serves every player; each container is bound to the
        // opener's own equipment.
        return ContainerEquipment(windowId, playerInventory, playerEntity.getRsmc().equipment)
    }

    override fun func_145748_c_(): ITextComponent {
        return TranslationTextComponent("gui.equipment")
    }

}
