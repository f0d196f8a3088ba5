/*
 * Boots the mod: the constructor puts game handlers on the Forge event bus and library objects on
 * the mod event bus, then queues commonSetup and clientSetup as lifecycle listeners. Common setup
 * forces the recipe and data objects to initialise, loads item values and plugins, and writes the
 * sorted entry names of five Forge registries to ./rsmc/registries.json. Client setup registers
 * screens, renderers and client handlers, then swaps the armor, head and cape layers of both
 * player renderers for the mod's own layers by reflection on private renderer fields.
 */
package com.teltavel.rsmc

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.teltavel.rsmc.client.BetterArmorLayer
import com.teltavel.rsmc.client.BetterCapeLayer
import com.teltavel.rsmc.container.ContainerRegistry
import com.teltavel.rsmc.eventhandler.AgilityEventHandler
import com.teltavel.rsmc.eventhandler.BlockEventHandler
import com.teltavel.rsmc.eventhandler.CharmHandler
import com.teltavel.rsmc.eventhandler.ClientEventHandler
import com.teltavel.rsmc.eventhandler.ClientGuiRenderHandler
import com.teltavel.rsmc.eventhandler.CombatEventHandler
import com.teltavel.rsmc.eventhandler.EntityEventHandler
import com.teltavel.rsmc.eventhandler.EntityRenderHandler
import com.teltavel.rsmc.eventhandler.KeyEventHandler
import com.teltavel.rsmc.eventhandler.MouseClickHandler
import com.teltavel.rsmc.eventhandler.PlayerEfficiencyHandler
import com.teltavel.rsmc.eventhandler.PlayerInteractHandler
import com.teltavel.rsmc.eventhandler.PlayerLoginHandler
import com.teltavel.rsmc.eventhandler.ServerEventHandler
import com.teltavel.rsmc.eventhandler.ToolTipEventHandler
import com.teltavel.rsmc.eventhandler.WorldEventHandler
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.feature.FeatureLibrary
import com.teltavel.rsmc.library.item.ItemColorEvents
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.model.ModelLibrary
import com.teltavel.rsmc.library.particle.ParticleLibrary
import com.teltavel.rsmc.library.tileentity.TileEntityLibrary
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.plugins.RSMCPluginLoader
import com.teltavel.rsmc.recipe.anvil.AnvilRecipeManager
import com.teltavel.rsmc.recipe.artisan.ArtisanRecipeManager
import com.teltavel.rsmc.recipe.cooking.CookingRecipes
import com.teltavel.rsmc.recipe.fishing.FishingRecipes
import com.teltavel.rsmc.recipe.smelter.SmeltingRecipeManager
import com.teltavel.rsmc.skill.farming.data.PlantDatas
import com.teltavel.rsmc.skill.hunter.HunterTrapManager
import java.io.File
import java.io.FileWriter
import java.lang.reflect.Field
import net.minecraft.client.Minecraft
import net.minecraft.client.entity.player.AbstractClientPlayerEntity
import net.minecraft.client.renderer.entity.EntityRendererManager
import net.minecraft.client.renderer.entity.LivingRenderer
import net.minecraft.client.renderer.entity.PlayerRenderer
import net.minecraft.client.renderer.entity.layers.BipedArmorLayer
import net.minecraft.client.renderer.entity.layers.CapeLayer
import net.minecraft.client.renderer.entity.layers.HeadLayer
import net.minecraft.client.renderer.entity.layers.LayerRenderer
import net.minecraft.client.renderer.entity.model.BipedModel
import net.minecraft.client.renderer.entity.model.PlayerModel
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.IForgeRegistry
import net.minecraftforge.registries.IForgeRegistryEntry
import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger

const val RSMC_MOD_ID = "rsmc"

val LOGGER: Logger = LogManager.getLogger(RSMC_MOD_ID)

@Mod("rsmc")
class RSMC {
    // Handlers registered here are added whatever the side, unlike the ones clientSetup adds
    // later.
    init {
        // Register world and player event handlers globally
        MinecraftForge.EVENT_BUS.register(WorldEventHandler) // Global world events
        MinecraftForge.EVENT_BUS.register(PlayerLoginHandler) // Global player events

        MinecraftForge.EVENT_BUS.register(BlockEventHandler) // Global block events
        MinecraftForge.EVENT_BUS.register(PlayerInteractHandler) // Global interaction events
        MinecraftForge.EVENT_BUS.register(CharmHandler)

        MinecraftForge.EVENT_BUS.register(EntityEventHandler) // Global entity events
        MinecraftForge.EVENT_BUS.register(PlayerEfficiencyHandler)
        MinecraftForge.EVENT_BUS.register(CombatEventHandler) // Combat mechanics
        MinecraftForge.EVENT_BUS.register(AgilityEventHandler)
        MinecraftForge.EVENT_BUS.register(ServerEventHandler) // Global server events

        // Packet handling
        RSMCPacketHandler

        // Forge mod event bus registrations
        FMLJavaModLoadingContext.get().modEventBus.apply {
            // The bare RSMCPacketHandler reference above only touches the object so its
            // initializer runs now; these library objects go on the mod event bus instead of the
            // game bus.
            register(ItemLibrary) // Items
            register(FeatureLibrary) // World generation
            register(TileEntityLibrary) // Tile entities
            register(EntityLibrary) // Entities
            register(ContainerRegistry) // GUIs and containers
            register(ParticleLibrary) // Particles
            register(ItemColorEvents)
            // addListener picks the event type from the lambda's parameter; both methods run
            // later, when the loader fires those events.
            addListener { event: FMLCommonSetupEvent -> commonSetup(event) } // Common setup
            addListener { event: FMLClientSetupEvent -> clientSetup(event) } // Client setup
        }
    }

    // Order matters: postInit and biome population come first, then each bare object reference
    // forces that object's initializer, so those objects are built before ItemValues.load runs and
    // before plugins are loaded.
    private fun commonSetup(event: FMLCommonSetupEvent) {
        ItemLibrary.postInit() // Post-initialization tasks
        FeatureLibrary.populateBiomes() // World gen biome population
        SmeltingRecipeManager
        AnvilRecipeManager
        ArtisanRecipeManager
        PlantDatas
        CookingRecipes
        HunterTrapManager
        FishingRecipes
        ItemValues.load()

        // Load plugins
        RSMCPluginLoader.load()

        val gson = GsonBuilder().setPrettyPrinting().create()

        // Sorting the names makes the output independent of registration order; each key maps to
        // an array of namespace:path strings.
        val json = jsonObject {
            mapRegistry("items", ForgeRegistries.ITEMS)
            mapRegistry("entities", ForgeRegistries.ENTITIES)
            mapRegistry("sounds", ForgeRegistries.SOUND_EVENTS)
            mapRegistry("biomes", ForgeRegistries.BIOMES)
            mapRegistry("professions", ForgeRegistries.PROFESSIONS)
        }

        // mkdirs creates ./rsmc under the working directory when it is missing; the file is
        // overwritten on every common setup, and use closes the writer even if serialisation
        // throws.
        FileWriter(File(File("./rsmc").apply { mkdirs() }, "registries.json")).use {
            gson.toJson(json, it)
        }
    }

    // Adds the sorted registry names of all entries as a JSON array under the given name
    private fun <T : IForgeRegistryEntry<T>> JsonObject.mapRegistry(name: String, registry: IForgeRegistry<T>) {
        add(name, JsonArray().also { array ->
            registry
                .map { it.registryName.toString() }
                .sorted()
                .forEach(array::add)
        })
    }

    // Runs on the client only, and replaceRenderLayers comes last, after screens and entity
    // renderers are registered.
    private fun clientSetup(event: FMLClientSetupEvent) {
        ContainerRegistry.registerScreenFactories() // Register GUI screen factories
        EntityLibrary.registerRenderers()

        // register in event bus
        MinecraftForge.EVENT_BUS.register(ToolTipEventHandler) // Tooltip customization
        MinecraftForge.EVENT_BUS.register(ModelLibrary)
        MinecraftForge.EVENT_BUS.register(EntityRenderHandler)
        MinecraftForge.EVENT_BUS.register(KeyEventHandler)
        MinecraftForge.EVENT_BUS.register(MouseClickHandler)
        MinecraftForge.EVENT_BUS.register(ClientGuiRenderHandler)

        // Add ModelLibrary and ClientEventHandler to the mod event bus
        FMLJavaModLoadingContext.get().modEventBus.register(ClientEventHandler)
        // ModelLibrary is on both buses, so it gets game events and mod lifecycle events alike.
        FMLJavaModLoadingContext.get().modEventBus.register(ModelLibrary)

        // Setup key bindings
        KeyEventHandler.onSetupClient(event)

        // Replace render layers
        replaceRenderLayers()
    }

    private fun replaceRenderLayers() {
        val mc = Minecraft.func_71410_x()
        // The default player renderer sits in a private field of this manager and the slim one in
        // skinMap; both are patched, or one skin model would keep the vanilla layers.
        val renderManager = mc.func_175598_ae()

        // Retrieve private field from EntityRendererManager for PlayerRenderer
        val playerRendererField = EntityRendererManager::class.java.declaredFields
            .find { it.type == PlayerRenderer::class.java }
            ?: throw NoSuchFieldException("Could not find playerRenderer field")
        // Fields are matched by declared type, not by name: the first PlayerRenderer field is
        // taken as the default renderer, and if none exists NoSuchFieldException aborts client
        // setup.
        val renderer = playerRendererField.use { it[renderManager] as PlayerRenderer }

        // Retrieve the slim renderer as well
        val slimRenderer = renderManager.skinMap["slim"] as PlayerRenderer

        // Retrieve private field for layerRenderers from LivingRenderer
        val layerRenderersField = LivingRenderer::class.java.declaredFields
            .find { it.type == List::class.java }
            ?: throw NoSuchFieldException("could not find layerRenderers field")

        // The first List-typed field of LivingRenderer is taken as the layer list and reused for
        // both renderers, giving six replacements in all.
        layerRenderersField.use {
            // Replace ArmorLayer
            replaceArmorLayer(it, renderer)
            replaceArmorLayer(it, slimRenderer)

            // Replace HeadLayer
            replaceHeadLayer(it, renderer)
            replaceHeadLayer(it, slimRenderer)

            // Replace CapeLayer
            replaceCapeLayer(it, renderer)
            replaceCapeLayer(it, slimRenderer)
        }
    }

    // Helper to use a field and reset its accessibility
    private inline fun <R> Field.use(block: (Field) -> R): R {
        // Access is opened only around block and then set to false, whatever it was before;
        // block's result is passed through.
        isAccessible = true
        val ret = block(this)
        isAccessible = false
        return ret
    }

    // Generic function to replace any render layer
    private fun <T : LayerRenderer<*, *>> replaceLayer(
        layerRenderersField: Field,
        renderer: Any,
        renderClass: Class<*>,
        newLayer: (PlayerRenderer) -> T
    ) {
        // A null or non-ArrayList value throws here, which also skips every replacement still
        // pending in replaceRenderLayers.
        @Suppress("UNCHECKED_CAST")
        val layerRenderers = layerRenderersField[renderer] as? ArrayList<LayerRenderer<*, *>>
            ?: throw NullPointerException("could not get layerRenderers from renderer")

        // Only the exact class matches, so a subclass of renderClass stays in the list; with no
        // match currentLayer is null and nothing is removed, yet the new layer is still added.
        val currentLayer = layerRenderers.firstOrNull { it::class.java == renderClass }
        layerRenderers.remove(currentLayer)

        // The new layer is appended rather than put in the old slot, so it renders after the rest:
        // [armor, item, head] with armor replaced becomes [item, head, better armor].
        layerRenderers += newLayer(renderer as PlayerRenderer)
    }

    // Replace ArmorLayer with BetterArmorLayer
    private fun replaceArmorLayer(layerRenderersField: Field, renderer: Any) {
        // The lambda's parameter is the renderer being patched, not the old layer; the two
        // BipedModel instances are built from 0.5f and 1f.
        replaceLayer(layerRenderersField, renderer, BipedArmorLayer::class.java) { old ->
            BetterArmorLayer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>, BipedModel<AbstractClientPlayerEntity>>(
                old,
                BipedModel(0.5f),
                BipedModel(1f)
            )
        }
    }

    // Replace HeadLayer with custom HeadLayer
    private fun replaceHeadLayer(layerRenderersField: Field, renderer: Any) {
        // The shared RSMCReplaceHeadLayerClosure instance serves as the factory for both
        // renderers.
        replaceLayer(layerRenderersField, renderer, HeadLayer::class.java, RSMCReplaceHeadLayerClosure)
    }

    // Replace CapeLayer with BetterCapeLayer
    private fun replaceCapeLayer(layerRenderersField: Field, renderer: Any) {
        replaceLayer(layerRenderersField, renderer, CapeLayer::class.java) { old ->
            BetterCapeLayer(old)
        }
    }
}
