/*
 * Handles client-side Forge model and texture events for the mod. stitchTexture queues five
 * empty-slot item sprites into the atlas. The bakeBlockModel extension loads an OBJ block model,
 * bakes it twice with two vertex formats and wraps the second bake in the file-level
 * BLOCK_TRANSFORMS perspective map. It then registers the two bakes as the block and inventory
 * variants. It reads the event's modelLoader and writes its modelRegistry, so it only works while
 * a ModelBakeEvent is being handled.
 */
package com.teltavel.rsmc.eventhandler

import com.google.common.collect.ImmutableMap
import net.minecraft.client.renderer.model.ItemCameraTransforms
import net.minecraft.client.renderer.model.ModelResourceLocation
import net.minecraft.client.renderer.vertex.DefaultVertexFormats
import net.minecraft.util.ResourceLocation
import net.minecraftforge.client.event.ModelBakeEvent
import net.minecraftforge.client.event.TextureStitchEvent
import net.minecraftforge.client.model.BasicState
import net.minecraftforge.client.model.ForgeBlockStateV1.Transforms
import net.minecraftforge.client.model.ModelLoader
import net.minecraftforge.client.model.ModelLoaderRegistry
import net.minecraftforge.client.model.PerspectiveMapWrapper
import net.minecraftforge.client.model.obj.OBJModel
import net.minecraftforge.common.model.TRSRTransformation
import net.minecraftforge.eventbus.api.SubscribeEvent

/**
 * Right-hand third-person pose: lifted 2.5 on Y, tilted 75° about X and 45° about Y, scaled to
 * 0.375; leftify mirrors it for the left hand.
 */
private val THIRD_PERSON_BLOCK: TRSRTransformation = Transforms.convert(0f, 2.5f, 0f, 75f, 45f, 0f, 0.375f)
/**
 * Per-view transforms for the inventory bake; for example, both first-person hands use scale 0.4
 * but differ by 180° of Y rotation (45° versus 225°).
 */
private val BLOCK_TRANSFORMS: ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> = ImmutableMap.builder<ItemCameraTransforms.TransformType, TRSRTransformation>()
        .put(ItemCameraTransforms.TransformType.GUI, Transforms.convert(0f, 0f, 0f, 30f, 225f, 0f, 0.625f))
        .put(ItemCameraTransforms.TransformType.GROUND, Transforms.convert(0f, 3f, 0f, 0f, 0f, 0f, 0.25f))
        .put(ItemCameraTransforms.TransformType.FIXED, Transforms.convert(0f, 0f, 0f, 0f, 0f, 0f, 0.5f))
        .put(ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND, THIRD_PERSON_BLOCK)
        .put(ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND, Transforms.leftify(THIRD_PERSON_BLOCK))
        .put(ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND, Transforms.convert(0f, 0f, 0f, 0f, 45f, 0f, 0.4f))
        .put(ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND, Transforms.convert(0f, 0f, 0f, 0f, 225f, 0f, 0.4f))
        .build()

object ClientEventHandler {

    @SubscribeEvent
    fun onBake(event: ModelBakeEvent) {
    }

    @SubscribeEvent
    fun stitchTexture(event: TextureStitchEvent.Pre) {
        // Sprites have to be added in the Pre phase, before the atlas is stitched, or they will
        // not be in it.
        event.addSprite(ResourceLocation("rsmc:item/item_empty_armor_slot_cape"))

        event.addSprite(ResourceLocation("rsmc:item/item_empty_armor_slot_gloves"))

        event.addSprite(ResourceLocation("rsmc:item/item_empty_armor_slot_neck"))

        event.addSprite(ResourceLocation("rsmc:item/item_empty_armor_slot_hand"))

        event.addSprite(ResourceLocation("rsmc:item/item_empty_armor_slot_ammo"))
    }

    // Bakes an OBJ block model and registers it for both block and inventory rendering
    private fun ModelBakeEvent.bakeBlockModel(name: String) {
        // A failed load or a model that is not an OBJModel ends the method with nothing
        // registered.
        val model = ModelLoaderRegistry.getModelOrLogError(ResourceLocation("rsmc:block/$name.obj"), "missing model for $name") as? OBJModel ?: return

        // World-placed variant, baked with vertex format field_176600_a; a null bake aborts before
        // either registry entry is written.
        val bakedModel = model.bake(
                modelLoader,
                ModelLoader.defaultTextureGetter(),
                BasicState(model.defaultState, true),
                DefaultVertexFormats.field_176600_a) ?: return

        // Same model and state baked again with field_176599_b for the held or inventory item.
        val bakedItemModel = model.bake(
                modelLoader,
                ModelLoader.defaultTextureGetter(),
                BasicState(model.defaultState, true),
                DefaultVertexFormats.field_176599_b) ?: return

        val perspectiveWrapper = PerspectiveMapWrapper(bakedItemModel, BLOCK_TRANSFORMS)

        // For name "ore", this writes rsmc:ore with variant "" for the block and
        // rsmc:ore#inventory for the wrapped item model.
        modelRegistry.put(ModelResourceLocation("rsmc:$name", ""), bakedModel)
        modelRegistry.put(ModelResourceLocation("rsmc:$name", "inventory"), perspectiveWrapper)
    }
}
