/*
 * Builds the client screen for each container type: each object is a function from the container,
 * the player's inventory and the title to a screen. The smelter, crucible and anvil share
 * ScreenStation and differ only in the background texture under the rsmc namespace. The other four
 * build their own screen classes. Each call makes a new screen.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.screen.ScreenCharmingTable
import com.teltavel.rsmc.screen.ScreenEquipment
import com.teltavel.rsmc.screen.ScreenShop
import com.teltavel.rsmc.screen.ScreenSpellBook
import com.teltavel.rsmc.screen.ScreenStation
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.ITextComponent

/**
 * The progress lambda reads c.progressFloat on each call, so the screen sees the container's
 * current progress rather than the value at construction.
 */
internal object ContainerRegistrySmelterScreenClosure : (ContainerSmelter, PlayerInventory, ITextComponent) -> ScreenStation<ContainerSmelter> {
    override fun invoke(c: ContainerSmelter, inv: PlayerInventory, title: ITextComponent) =
        ScreenStation(c, inv, title, ResourceLocation("rsmc", "textures/gui/container/smelter.png")) { c.progressFloat }
}

/**
 * Same as the smelter, with the crucible texture.
 */
internal object ContainerRegistryCrucibleScreenClosure : (ContainerCrucible, PlayerInventory, ITextComponent) -> ScreenStation<ContainerCrucible> {
    override fun invoke(c: ContainerCrucible, inv: PlayerInventory, title: ITextComponent) =
        ScreenStation(c, inv, title, ResourceLocation("rsmc", "textures/gui/container/crucible.png")) { c.progressFloat }
}

/**
 * Same again, with the anvil texture.
 */
internal object ContainerRegistryAnvilScreenClosure : (ContainerAnvil, PlayerInventory, ITextComponent) -> ScreenStation<ContainerAnvil> {
    override fun invoke(c: ContainerAnvil, inv: PlayerInventory, title: ITextComponent) =
        ScreenStation(c, inv, title, ResourceLocation("rsmc", "textures/gui/container/anvil.png")) { c.progressFloat }
}

/**
 * Takes no texture or progress lambda; the screen class gets only the three arguments.
 */
internal object ContainerRegistryCharmingTableScreenClosure : (ContainerCharmingTable, PlayerInventory, ITextComponent) -> ScreenCharmingTable {
    override fun invoke(c: ContainerCharmingTable, inv: PlayerInventory, title: ITextComponent) = ScreenCharmingTable(c, inv, title)
}

internal object ContainerRegistryShopScreenClosure : (ContainerShop, PlayerInventory, ITextComponent) -> ScreenShop {
    override fun invoke(c: ContainerShop, inv: PlayerInventory, title: ITextComponent) = ScreenShop(c, inv, title)
}

internal object ContainerRegistryEquipmentScreenClosure : (ContainerEquipment, PlayerInventory, ITextComponent) -> ScreenEquipment {
    override fun invoke(c: ContainerEquipment, inv: PlayerInventory, title: ITextComponent) = ScreenEquipment(c, inv, title)
}

internal object ContainerRegistrySpellBookScreenClosure : (ContainerSpellBook, PlayerInventory, ITextComponent) -> ScreenSpellBook {
    override fun invoke(c: ContainerSpellBook, inv: PlayerInventory, title: ITextComponent) = ScreenSpellBook(c, inv, title)
}
