/*
 * Keeps a list of (folder, name) pairs and uses it in two Forge client events: during texture
 * stitching it adds a material sprite for each pair, and during model baking it bakes an OBJ model
 * for each pair into the model registry. The init block fills the list, so both handlers walk the
 * same entries. For ("block", "block_smelter") they use rsmc:block/block_smelter_mat,
 * rsmc:block/block_smelter.obj and the registry key rsmc:block_smelter with an empty variant.
 */
package com.teltavel.rsmc.library.model

import com.teltavel.rsmc.LOGGER
import net.minecraft.client.renderer.model.IBakedModel
import net.minecraft.client.renderer.model.ModelResourceLocation
import net.minecraft.client.renderer.vertex.DefaultVertexFormats
import net.minecraft.util.ResourceLocation
import net.minecraftforge.client.event.ModelBakeEvent
import net.minecraftforge.client.event.TextureStitchEvent
import net.minecraftforge.client.model.BasicState
import net.minecraftforge.client.model.ModelLoader
import net.minecraftforge.client.model.ModelLoaderRegistry
import net.minecraftforge.client.model.obj.OBJModel
import net.minecraftforge.eventbus.api.SubscribeEvent

object ModelLibrary {
    /**
     * Entries are kept in insertion order. Only the name reaches the registry key, so two entries
     * that share a name, even in different folders, overwrite each other and the later one wins.
     */
    private val modelData = arrayListOf<Pair<String, String>>()

    init {
        model("block", "block_smelter")
    }

    private fun model(type: String, name: String) {
        modelData.add(Pair(type, name))
    }

    @SubscribeEvent
    fun onModelBakeEvent(event: ModelBakeEvent) {
        val modelLoader = event.modelLoader
        val modelRegistry = event.modelRegistry
        modelData.forEach {
            loadOBJ(it.first, it.second, modelLoader, modelRegistry)
        }
    }

    private fun loadOBJ(
        type: String,
        name: String,
        modelLoader: ModelLoader,
        modelRegistry: MutableMap<ResourceLocation, IBakedModel>
    ) {
        val model = ModelLoaderRegistry.getModelOrMissing(ResourceLocation("rsmc", "$type/$name.obj"))
        // A missing or failed load comes back as the placeholder model rather than an OBJModel.
        // The entry is then skipped, and the registry keeps whatever was already under that key.
        if (model !is OBJModel) {
            return
        }

        val bakedModel = model.bake(
            modelLoader,
            ModelLoader.defaultTextureGetter(),
            BasicState(model.defaultState, false),
            DefaultVertexFormats.field_176599_b
        )

        modelRegistry[ModelResourceLocation("rsmc:$name", "")] = bakedModel
    }


    @SubscribeEvent
    fun onPreTextureStitch(event: TextureStitchEvent.Pre) {
        modelData.forEach {
            // Logs whatever addSprite returns for each material.
            LOGGER.debug(event.addSprite(ResourceLocation("rsmc", "${it.first}/${it.second}_mat")))
        }
    }

    private fun loadMaterial(type: String, name: String, event: TextureStitchEvent.Pre) {
        event.addSprite(ResourceLocation("rsmc", "$type/${name}_mat"))
    }
}
