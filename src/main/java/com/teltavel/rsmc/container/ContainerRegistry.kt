/*
 * Defines the mod's container types under the rsmc namespace and, on the client, pairs each type
 * with the screen that shows it. Each property goes through register, which names the type and
 * queues it in containerTypes. registerTypes then passes that queue to the registry event and
 * empties it, so the properties must exist before the event fires. The factories rebuild a
 * container on the client from the packet buffer, using a tile entity, the player's rsmc data or a
 * hand flag.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.data.getRsmc
import com.teltavel.rsmc.item.ItemInventoryProvider
import com.teltavel.rsmc.item.orNull
import com.teltavel.rsmc.screen.ScreenBank
import com.teltavel.rsmc.screen.ScreenCompostBin
import com.teltavel.rsmc.screen.ScreenCraftingArtisanTable
import com.teltavel.rsmc.screen.ScreenItemInventory

import net.minecraft.client.gui.ScreenManager
import net.minecraft.entity.player.PlayerInventory
import net.minecraft.inventory.container.Container
import net.minecraft.inventory.container.ContainerType
import net.minecraft.network.PacketBuffer
import net.minecraft.tileentity.TileEntity
import net.minecraft.util.Hand
import net.minecraft.util.ResourceLocation
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.network.IContainerFactory
import net.minecraftforge.items.CapabilityItemHandler

object ContainerRegistry {
	/**
	 * Holds the types built while the object initialises until registerTypes registers them; it is
	 * emptied afterwards, so a second event registers nothing.
	 */
	private val containerTypes: MutableList<ContainerType<*>> = mutableListOf()

	val smelter = register("smelter", BasicFactory(ContainerRegistrySmelterClosure))
	val anvil = register("anvil", BasicFactory(ContainerRegistryAnvilClosure))
	val crucible = register("crucible", BasicFactory(ContainerRegistryCrucibleClosure))
	val charming_table = register("charming_table", BasicFactory(ContainerRegistryCharmingTableClosure))
	val crafting = register("chisel", BasicFactory(ContainerRegistryCraftingClosure))
	/**
	 * The bank is backed by the player's rsmc bank data rather than a tile entity, so the buffer
	 * is not read.
	 */
	val bank = register("bank") { window, inv, _ -> ContainerBank(window, inv, inv.field_70458_d.getRsmc().bank) }
	val shop = register("shop", ContainerRegistryShopClosure)
	val equipment = register("equipment", ContainerRegistryEquipmentClosure)
	val spell_book = register("spell_book", ContainerRegistrySpellBookClosure)
	val compost_bin = register("compost_bin", BasicFactory(ContainerRegistryCompostBinClosure))
	val pouch = register("pouch") { window, inv, buf ->
		// The first flag in the buffer selects which hand holds the pouch
		val hand = if (buf.readBoolean()) Hand.MAIN_HAND else Hand.OFF_HAND
		val pouch = inv.field_70458_d.func_184586_b(hand)
		// The held stack's item supplies the provider, and the stack's item handler supplies the
		// slots the container wraps.
		val provider = pouch.func_77973_b() as ItemInventoryProvider
		ContainerItemInventory(window, inv, pouch, pouch.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orNull()!!, provider)
	}

	/**
	 * Lambdas are wrapped in ContainerRegistryRegisterClosure before being given to ContainerType.
	 */
	private fun <T : Container> register(name: String, factory: (Int, PlayerInventory, PacketBuffer) -> T): ContainerType<T> = register(name, ContainerType(ContainerRegistryRegisterClosure(factory)))

	private fun <T : Container> register(name: String, factory: IContainerFactory<T>): ContainerType<T> = register(name, ContainerType(factory))

	private fun <T : Container> register(name: String, type: ContainerType<T>): ContainerType<T> {
		// Each type gets the id rsmc:name before it is queued, because the registry needs a name
		// for every entry.
		type.registryName = ResourceLocation("rsmc", name)
		containerTypes.add(type)
		return type
	}

	@SubscribeEvent
	fun registerTypes(event: RegistryEvent.Register<ContainerType<*>>) {
		for (type in containerTypes)
			event.registry.register(type)
		// Clearing the list lets the queued types be released once they are registered.
		containerTypes.clear()
	}

	/**
	 * This is client-only: each call binds a container type to the constructor of the screen that
	 * displays it.
	 */
	@OnlyIn(Dist.CLIENT)
    fun registerScreenFactories() {
		ScreenManager.func_216911_a(smelter, ContainerRegistrySmelterScreenClosure)
		ScreenManager.func_216911_a(crucible, ContainerRegistryCrucibleScreenClosure)
		ScreenManager.func_216911_a(anvil, ContainerRegistryAnvilScreenClosure)
		ScreenManager.func_216911_a(charming_table, ContainerRegistryCharmingTableScreenClosure)
		ScreenManager.func_216911_a(crafting, ::ScreenCraftingArtisanTable)
		ScreenManager.func_216911_a(bank, ::ScreenBank)
		ScreenManager.func_216911_a(shop, ContainerRegistryShopScreenClosure)
		ScreenManager.func_216911_a(equipment, ContainerRegistryEquipmentScreenClosure)
		ScreenManager.func_216911_a(spell_book, ContainerRegistrySpellBookScreenClosure)
		ScreenManager.func_216911_a(compost_bin, ::ScreenCompostBin)
		ScreenManager.func_216911_a(pouch, ::ScreenItemInventory)
	}

	// Builds the container around the tile entity at the position read from the buffer
	private class BasicFactory<T : Container, E : TileEntity>(private val construct: (Int, PlayerInventory, E) -> T) : IContainerFactory<T> {
		override fun create(windowId: Int, inv: PlayerInventory, data: PacketBuffer): T {
			// The tile entity is fetched from the player's world using what the buffer holds, and
			// creation fails with "entity is null" when nothing is found there.
			return construct(windowId, inv, inv.field_70458_d.field_70170_p.func_175625_s(data.func_179259_c()) as? E ?: error("entity is null"))
		}
	}
}
