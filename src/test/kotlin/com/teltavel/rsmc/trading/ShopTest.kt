/*
 * Tests a plugin shop on a named villager: buying stocked items for gold pieces, selling items the
 * shop's script accepts, and keeping stock across a world save. Slot 0 holds air runes valued 12
 * with 200 in stock, and slot 2 holds mind runes valued 40 with 1 in stock. The buyer script
 * accepts only fire runes. A right-click posted on the Forge bus opens a ContainerShop on the
 * server and a ScreenShop on the client. Purchases and sales then go through slotClick on that
 * container.
 */
package com.teltavel.rsmc.trading

import com.teltavel.rsmc.container.ContainerShop
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.MagicHost
import com.teltavel.rsmc.magic.spell.MagicHost.count
import com.teltavel.rsmc.magic.spell.MagicHost.fresh
import com.teltavel.rsmc.magic.spell.MagicHost.host
import com.teltavel.rsmc.magic.spell.MagicHost.world
import com.teltavel.rsmc.screen.ScreenShop
import net.minecraft.client.Minecraft
import net.minecraft.entity.merchant.villager.VillagerEntity
import net.minecraft.entity.merchant.villager.VillagerProfession
import net.minecraft.inventory.container.ClickType
import net.minecraft.item.ItemStack
import net.minecraft.util.Hand
import net.minecraft.util.text.StringTextComponent
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.event.world.WorldEvent
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test

class ShopTest {
    @AfterEach fun tidy() = MagicHost.tidy()

    companion object {
        // Getters, so each kit's rune is read from ItemLibrary when used rather than when the
        // companion loads.
        val air get() = ItemLibrary.kit_air.rune
        val fire get() = ItemLibrary.kit_fire.rune
        val mind get() = ItemLibrary.kit_mind.rune

        @JvmStatic @BeforeAll
        fun plugin() {
            // Reading host first makes sure the shared host exists before the plugin is loaded.
            host
            MagicHost.plugin(
                "shop",
                "h18/shop.json" to """{"shops":[{"entity":"minecraft:villager","customName":"H18 Shopkeeper","scripts":[{"name":"h18/buyer"}],
                  "stockedItems":[{"slot":0,"item":{"id":"${air.registryName}","tag":{"itemValue":12}},"stock":200},
                                  {"slot":2,"item":{"id":"${mind.registryName}","tag":{"itemValue":40}},"stock":1}]}]}""",
                "h18/buyer.js" to """function isItemValid(item) { return item.stack.item.registryName.toString() == "${fire.registryName}"; }""",
            )
        }

        /** A shopkeeper on the server and, as its spawn packet would, its copy in the client's world. */
        fun shopkeeper(x: Int): VillagerEntity {
            // The same builder serves both worlds, so the two copies share name and position; the
            // client copy then takes the server's entity id.
            fun make(w: World) = VillagerEntity(w, VillagerProfession.NONE).apply { customName = StringTextComponent("H18 Shopkeeper"); setPosition(x + 0.5, 64.0, 2.5) }
            val v = make(world).also { world.addEntity(it) }
            make(host.clientWorld).apply { entityId = v.entityId; host.clientWorld.addEntity(this) }
            return v
        }
    }

    @Test
    fun fromTheStartAShopkeeperSellsForGoldPiecesAndKeepsItsStock() {
        val p = fresh(18900)
        val keeper = shopkeeper(18900)
        p.rsmc.goldPieces = 50
        // true means the interaction was taken, which here opens the shop.
        assertTrue(MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.EntityInteract(p, Hand.MAIN_HAND, keeper)))
        val shop = p.openContainer as ContainerShop
        assertTrue(Minecraft.func_71410_x().field_71462_r is ScreenShop)
        // The stock after a world save, as a fresh read of the saved shop finds it
        val saved = {
            MinecraftForge.EVENT_BUS.post(WorldEvent.Save(world))
            EntityShops.findMatchingShop(VillagerEntity(world, VillagerProfession.NONE).apply {
                // The new villager carries only a copy of the keeper's shopInventory, so
                // findMatchingShop has to rebuild the stock from that saved data alone.
                customName = StringTextComponent("H18 Shopkeeper"); persistentData.put("shopInventory", keeper.persistentData.getCompound("shopInventory").copy())
            })!!.getStackInSlot(0).count
        }
        assertEquals(200, saved())
        // Three pickups on slot 0 each buy one air rune at 12: 50 − 3×12 = 14 gold, with 197 left
        // in stock.
        repeat(3) { shop.slotClick(0, 0, ClickType.PICKUP, p) }
        assertEquals(14, p.rsmc.goldPieces)
        assertEquals(14, Minecraft.func_71410_x().field_71439_g!!.rsmc.goldPieces)
        assertEquals(3, count(air)); assertEquals(197, shop.shop.getStackInSlot(0).count)
        // After another save the copied data shows 197, so the sale is written into the keeper's
        // data.
        assertEquals(197, saved())
        keeper.remove()
    }

    @Test
    fun aShopSellsOnlyWhatGoldAffordsAndBuysOnlyWhatItsScriptsAccept() {
        val p = fresh(19000)
        val keeper = shopkeeper(19000)
        // 39 gold is one short of a mind rune at 40.
        p.rsmc.goldPieces = 39
        p.inventory.mainInventory[0] = ItemStack(fire, 3).apply { value = 5 }
        p.inventory.mainInventory[1] = ItemStack(mind, 2).apply { value = 40 }
        MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.EntityInteract(p, Hand.MAIN_HAND, keeper))
        val shop = p.openContainer as ContainerShop
        // With 39 gold, slot 2 sells nothing, and slot 1, which has no stock, gives nothing
        // either.
        shop.slotClick(2, 0, ClickType.PICKUP, p)
        shop.slotClick(1, 0, ClickType.PICKUP, p)
        assertEquals(39, p.rsmc.goldPieces); assertEquals(2, count(mind))

        // Slot 31 maps to the mind runes in main slot 1; the script refuses them, so nothing
        // changes.
        shop.slotClick(31, 0, ClickType.QUICK_MOVE, p)
        assertEquals(39, p.rsmc.goldPieces); assertEquals(2, count(mind))
        // Slot 30 holds the fire runes: all 3 sell at 5 each, 39 + 15 = 54.
        shop.slotClick(30, 0, ClickType.QUICK_MOVE, p)
        assertEquals(54, p.rsmc.goldPieces); assertEquals(0, count(fire))

        p.rsmc.goldPieces = 100
        // Two pickups with 100 gold buy only one mind rune, since its stock is 1: 100 − 40 = 60
        // gold, mind runes 2 → 3, and the slot is emptied.
        shop.slotClick(2, 0, ClickType.PICKUP, p)
        shop.slotClick(2, 0, ClickType.PICKUP, p)
        assertEquals(60, p.rsmc.goldPieces); assertEquals(3, count(mind))
        assertTrue(shop.shop.getStackInSlot(2).isEmpty)
        p.isSneaking = true
        // While sneaking, a main-hand interact is still taken, but an off-hand one is not.
        assertTrue(MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.EntityInteract(p, Hand.MAIN_HAND, keeper)))
        assertFalse(MinecraftForge.EVENT_BUS.post(PlayerInteractEvent.EntityInteract(p, Hand.OFF_HAND, keeper)))
        keeper.remove()
    }
}
