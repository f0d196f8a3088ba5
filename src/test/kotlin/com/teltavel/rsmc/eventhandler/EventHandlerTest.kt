/*
 * Drives the mod's Forge event handlers by posting lifecycle, player, world, entity-update and
 * overlay events on the shared event bus and checking what each leaves behind. All tests share one
 * `Launcher.setup()` host, with one server player, server world and client. Results are checked in
 * NBT files under rsmc/data, in messages recorded by `SimpleChannel.SENT`, in entity persistent
 * data and in the text recorded by the client font renderer. Each test puts back the registry
 * entries, entities and player values it changed, because later tests run against the same host.
 */
package com.teltavel.rsmc.eventhandler

import com.mojang.authlib.GameProfile
import com.mojang.brigadier.CommandDispatcher
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.droptable.DropAllBehavior
import com.teltavel.rsmc.droptable.DropTable
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariant
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.packets.CVMessage
import com.teltavel.rsmc.packets.RSMCPluginMessage
import com.teltavel.rsmc.scripting.EntityWrapper
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripts.StatusEffectScript
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.statuseffects.StatusEffect
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.StatusEffects
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.trading.Shop
import com.teltavel.rsmc.trading.StockedItem
import com.teltavel.rsmc.util.WeightedObject
import cpw.mods.modlauncher.Launcher
import java.io.File
import java.util.UUID
import net.minecraft.client.Minecraft
import net.minecraft.command.CommandSource
import net.minecraft.entity.EntityType
import net.minecraft.entity.item.ItemEntity
import net.minecraft.entity.merchant.villager.VillagerEntity
import net.minecraft.entity.merchant.villager.VillagerProfession
import net.minecraft.entity.monster.ZombieVillagerEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompressedStreamTools
import net.minecraft.util.DamageSource
import net.minecraft.util.text.StringTextComponent
import net.minecraftforge.client.event.RenderGameOverlayEvent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.event.world.WorldEvent
import net.minecraftforge.fml.event.server.FMLServerStartingEvent
import net.minecraftforge.fml.event.server.FMLServerStoppingEvent
import net.minecraftforge.fml.network.simple.SimpleChannel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class EventHandlerTest {
    private val host = Launcher.setup()
    private val bus = MinecraftForge.EVENT_BUS
    /**
     * Reads back the compressed NBT file the handlers write for a player, named by that player's
     * UUID under rsmc/data relative to the working directory.
     */
    private fun savedData(uuid: UUID) = File("rsmc/data/$uuid.dat").inputStream().use(CompressedStreamTools::func_74796_a)

    @Test
    fun serverStartingRegistersCommandsAndStoppingSavesData() {
        val dispatcher = CommandDispatcher<CommandSource>()
        bus.post(FMLServerStartingEvent(dispatcher))
        // Server start must register exactly these three command names on the given dispatcher, no
        // more and no fewer, because the whole set of root children is compared.
        assertEquals(setOf("rsmctrim", "rsmclevel", "rsmcreload"), dispatcher.root.children.map { it.name }.toSet())

        val gold = host.player.rsmc.goldPieces
        // 1234 is a marker value: the stop event must flush it into the player's data file, so the
        // read-back proves the save happened on stopping.
        host.player.rsmc.goldPieces = 1234
        bus.post(FMLServerStoppingEvent())
        assertEquals(1234, savedData(host.player.func_110124_au()).func_74762_e("goldPieces"))
        // Restores the earlier gold amount so that tests sharing this host player are not
        // affected.
        host.player.rsmc.goldPieces = gold
    }

    @Test
    fun loginSendsDataPluginsAndValuesAndRespawnRefillsOnlyAfterDeath() {
        host.player.rsmc.skills.getSkill(Skills.FISHING).setCurrentLevel(33)
        // The sent log is cleared first, so the checks below only see messages produced by the
        // login handler.
        SimpleChannel.SENT.clear()
        bus.post(PlayerEvent.PlayerLoggedInEvent(host.player))
        // Level 33 was set only on the server player, so finding it on the client player shows
        // that login copies the skill data across.
        assertEquals(33, Minecraft.func_71410_x().field_71439_g!!.rsmc.skills.getSkill(Skills.FISHING).currentLevel)
        assertTrue(SimpleChannel.SENT.any { it is RSMCPluginMessage } && SimpleChannel.SENT.any { it is CVMessage })

        // A separate throwaway player with a random UUID, so the death and respawn below leave the
        // shared host player untouched.
        val p = ServerPlayerEntity(host.serverWorld, GameProfile(UUID.randomUUID(), "h12dead"))
        p.func_70606_j(5f)
        p.rsmc.staminaPoints = 10.0
        // A respawn with no death before it must change nothing: the value of 5f stays as set.
        // Stamina is only checked after the real death below.
        bus.post(PlayerEvent.PlayerRespawnEvent(p, false))
        assertEquals(5f, p.func_110143_aJ())
        p.onDeath(DamageSource.GENERIC)
        // After `onDeath`, the same respawn event restores the value to its maximum
        // (`func_110138_aP`) and refills stamina from 10.0 to 100.0.
        bus.post(PlayerEvent.PlayerRespawnEvent(p, false))
        assertEquals(p.func_110138_aP(), p.func_110143_aJ())
        assertEquals(100.0, p.rsmc.staminaPoints)

        // Logout must write the data file for this new UUID. It did not exist before, since the
        // UUID is random.
        bus.post(PlayerEvent.PlayerLoggedOutEvent(p))
        assertTrue(File("rsmc/data/${p.func_110124_au()}.dat").exists())
    }

    @Test
    fun worldSaveStoresDataAndShopStock() {
        val world = host.serverWorld
        // Placed far out at x 12000 so it cannot meet entities from other tests. The custom name
        // becomes part of the shop lookup key.
        val villager = VillagerEntity(world, VillagerProfession.field_221151_a).apply { setCustomName(StringTextComponent("h12shop")); func_70107_b(12000.0, 70.0, 0.0) }
        world.addEntity(villager)
        // The shop key is entity type, profession and custom name, and it must match the villager
        // above for `findMatchingShop` to find this shop.
        val key = listOf(EntityType.field_200756_av, VillagerProfession.field_221151_a, "h12shop")
        EntityShops.addItem(key, Shop(mapOf(0 to StockedItem(ItemStack(ItemLibrary.kit_ore_copper.item), 5)), emptyList()))
        // Takes 2 of the 5 stocked items from slot 0, so the saved stock should be 5 − 2 = 3.
        EntityShops.findMatchingShop(villager)!!.func_70298_a(0, 2)

        // The host player's file is deleted first, so its existence after the save event proves
        // that the world save wrote it.
        val saved = File("rsmc/data/${host.player.func_110124_au()}.dat").apply { delete() }
        bus.post(WorldEvent.Save(world))
        assertTrue(saved.exists())
        // The world save also writes the shop's live stock into the villager's persistent data.
        // The first stored stack must hold the 3 left after the removal.
        val items = villager.persistentData.func_74775_l("shopInventory").func_150295_c("Items", 10)
        assertEquals(3, ItemStack.func_199557_a(items.func_150305_b(0)).func_190916_E())
        EntityShops.removeItem(key)
        world.removeEntity(villager)
    }

    @Test
    fun livingUpdatesTickStatusEffectsAndDropsAddVariantDrops() {
        val world = host.serverWorld
        val events = mutableListOf<String>()
        // Records each callback in order. On the second tick the list reaches size 3 (applied,
        // tick, tick), and the script marks the effect inactive, which should end it on the next
        // update.
        val script = object : StatusEffectScript() {
            override fun onEffectApplied(target: EntityWrapper, effect: StatusEffectInstance, world: WorldWrapper) { events += "applied" }
            override fun tick(target: EntityWrapper, effect: StatusEffectInstance, world: WorldWrapper) {
                events += "tick"
                if (events.size == 3) effect.isActive = false
            }
            override fun onEffectExpired(target: EntityWrapper, effect: StatusEffectInstance, world: WorldWrapper) { events += "expired" }
        }
        StatusEffects.addItem("h12_effect", StatusEffect("h12_effect", emptyList(), listOf(script)))
        val zombie = ZombieVillagerEntity(EntityType.field_200727_aF, world).apply { func_70107_b(12000.0, 70.0, 4.0) }
        world.addEntity(zombie)
        StatusEffects.applyStatusEffectToEntity(StatusEffectInstance(StatusEffects.getItem("h12_effect")!!, 1), zombie)
        // Four server ticks give: apply, tick, tick (deactivated), then expiry. A fourth "tick"
        // entry would mean the inactive flag was ignored.
        repeat(4) { host.tick() }
        assertEquals(listOf("applied", "tick", "tick", "expired"), events)
        // Once expired, the effect's entry must be gone from the zombie's stored status effects.
        assertFalse(zombie.persistentData.func_74775_l("statusEffects").func_74764_b("h12_effect"))
        StatusEffects.removeItem("h12_effect")

        val ore = ItemLibrary.kit_ore_tin.item
        // One entry with weight 1 and count range 3..3, so the table can only ever yield exactly 3
        // of the ore.
        DropTables.addItem("h12_table", DropTable(listOf(WeightedObject(1f, Drop(ItemStack(ore), 3..3))), DropAllBehavior))
        MobVariants.addItem("h12_variant", MobVariant("h12_variant", EntityType.field_200727_aF, 1f, arrayOf(), arrayOf("h12_table")))
        // Tags the zombie with the variant by name, so its death looks up the variant's drop
        // tables and adds their drops.
        zombie.persistentData.func_74778_a("mobVariant", "h12_variant")
        zombie.onDeath(DamageSource.GENERIC)
        assertTrue(world.getEntities().any { it is ItemEntity && it.func_92059_d().func_77973_b() == ore && it.func_92059_d().func_190916_E() == 3 })
        // Removes the dropped items and the zombie, then the variant and table, leaving the world
        // and registries as they were.
        world.getEntities().filter { it is ItemEntity || it === zombie }.forEach(world::removeEntity)
        MobVariants.removeItem("h12_variant")
        DropTables.removeItem("h12_table")
    }

    @Test
    fun overlayDrawsStaminaLastXpAndTrackedSkills() {
        val mc = Minecraft.func_71410_x()
        val data = mc.field_71439_g!!.rsmc
        data.staminaPoints = 80.0
        data.skills.getSkill(Skills.COOKING).setCurrentLevel(1)
        // The XP is added on the server player. The client overlay line "+12.5 … XP" shows that
        // the gain is sent to the client.
        host.player.rsmc.skills.getSkill(Skills.COOKING).addXP(12.5, host.player) // the server's gain reaches the client
        data.skills.toggleTracked(Skills.COOKING)
        // The client font renderer records each string it draws, so clearing it isolates this
        // test's output.
        mc.field_71466_p.drawn.clear()
        bus.post(RenderGameOverlayEvent.Post(0f, RenderGameOverlayEvent.ElementType.HEALTH))
        // A post event for the HEALTH element must draw nothing. Only the ALL element triggers the
        // overlay.
        assertTrue(mc.field_71466_p.drawn.isEmpty())
        bus.post(RenderGameOverlayEvent.Post(0f, RenderGameOverlayEvent.ElementType.ALL))
        val name = Skills.COOKING.displayName.func_150254_d()
        // Expected order: stamina 80.0 shown as "80%", then the last XP gain, then one line per
        // tracked skill with its level and the XP still needed.
        assertEquals(listOf("Stamina: 80%", "+12.5 $name XP", "$name: 1 (21.5 XP left)"),
            mc.field_71466_p.drawn.map { it.text() })
        // Toggling again untracks cooking, so later overlay checks start from the earlier tracked
        // set.
        data.skills.toggleTracked(Skills.COOKING)
    }
}
