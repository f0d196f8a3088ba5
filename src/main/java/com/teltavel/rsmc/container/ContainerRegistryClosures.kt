/*
 * Wraps each container constructor in a named function object so the container registry can build
 * client-side containers from Forge's open-screen data. ContainerRegistryRegisterClosure adapts a
 * (windowId, inventory, buffer) function to Forge's IContainerFactory. The tile-entity closures
 * take a tile entity their caller has already resolved, while the buffer closures get what they
 * need themselves: shop reads one int, equipment uses the player's own data and the spell book
 * ignores the buffer.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.TileEntityAnvil
import com.teltavel.rsmc.block.tileentity.TileEntityArtisanTable
import com.teltavel.rsmc.block.tileentity.TileEntityCharmingTable
import com.teltavel.rsmc.block.tileentity.TileEntityCompostBin
import com.teltavel.rsmc.block.tileentity.TileEntityPotionCrucible
import com.teltavel.rsmc.block.tileentity.TileEntitySmelter
import com.teltavel.rsmc.data.getRsmc
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.container.Container
import net.minecraft.network.PacketBuffer
import net.minecraftforge.fml.network.IContainerFactory

internal class ContainerRegistryRegisterClosure<T : Container>(private val factory: (Int, PlayerInventory, PacketBuffer) -> T) : IContainerFactory<T> {
    /**
     * Only forwards the three arguments, so any reading of the buffer happens in the wrapped
     * function.
     */
    override fun create(windowId: Int, inv: PlayerInventory, data: PacketBuffer): T = factory(windowId, inv, data)
}

internal object ContainerRegistrySmelterClosure : (Int, PlayerInventory, TileEntitySmelter) -> ContainerSmelter {
    override fun invoke(windowId: Int, inv: PlayerInventory, te: TileEntitySmelter) = ContainerSmelter(windowId, inv, te)
}

internal object ContainerRegistryAnvilClosure : (Int, PlayerInventory, TileEntityAnvil) -> ContainerAnvil {
    override fun invoke(windowId: Int, inv: PlayerInventory, te: TileEntityAnvil) = ContainerAnvil(windowId, inv, te)
}

internal object ContainerRegistryCrucibleClosure : (Int, PlayerInventory, TileEntityPotionCrucible) -> ContainerCrucible {
    override fun invoke(windowId: Int, inv: PlayerInventory, te: TileEntityPotionCrucible) = ContainerCrucible(windowId, inv, te)
}

internal object ContainerRegistryCharmingTableClosure : (Int, PlayerInventory, TileEntityCharmingTable) -> ContainerCharmingTable {
    override fun invoke(windowId: Int, inv: PlayerInventory, te: TileEntityCharmingTable) = ContainerCharmingTable(windowId, inv, te)
}

internal object ContainerRegistryCraftingClosure : (Int, PlayerInventory, TileEntityArtisanTable) -> ContainerArtisanTable {
    override fun invoke(windowId: Int, inv: PlayerInventory, te: TileEntityArtisanTable) = ContainerArtisanTable(windowId, inv, te)
}

internal object ContainerRegistryCompostBinClosure : (Int, PlayerInventory, TileEntityCompostBin) -> ContainerCompostBin {
    override fun invoke(windowId: Int, inv: PlayerInventory, te: TileEntityCompostBin) = ContainerCompostBin(windowId, inv, te)
}

internal object ContainerRegistryShopClosure : (Int, PlayerInventory, PacketBuffer) -> ContainerShop {
    /**
     * Reads the entity id as the first int of the buffer, so the opener must write that int first
     * for ContainerShop to find the right entity.
     */
    override fun invoke(windowId: Int, inv: PlayerInventory, data: PacketBuffer) = ContainerShop(windowId, inv, data.readInt())
}

internal object ContainerRegistryEquipmentClosure : (Int, PlayerInventory, PacketBuffer) -> ContainerEquipment {
    /**
     * The buffer is not read; the equipment comes from the player who owns inv.
     */
    override fun invoke(windowId: Int, inv: PlayerInventory, data: PacketBuffer) = ContainerEquipment(windowId, inv, inv.field_70458_d.getRsmc().equipment)
}

internal object ContainerRegistrySpellBookClosure : (Int, PlayerInventory, PacketBuffer) -> ContainerSpellBook {
    override fun invoke(windowId: Int, inv: PlayerInventory, data: PacketBuffer) = ContainerSpellBook(windowId, inv)
}
