/*
 * Draws armor on biped entities for two kinds of items: ArmorItem stacks through a vanilla-style
 * path, and EquippableItem stacks whose textures and tint colours come from getLayers. For each
 * slot, renderArmorLayer tries the ArmorItem path and falls back to the EquippableItem path only
 * when that returns false. Both paths follow the same steps. They pick a model, let Forge replace
 * it, hand it to the entity model, animate it and show only the slot's parts. Then they draw one
 * tinted pass per texture, reset the colour to white and may add a glint. Texture
 * ResourceLocations are cached in a shared top-level map.
 */
package com.teltavel.rsmc.client

import com.teltavel.rsmc.item.EquippableItem
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.entity.IEntityRenderer
import net.minecraft.client.renderer.entity.layers.LayerRenderer
import net.minecraft.client.renderer.entity.model.BipedModel
import net.minecraft.client.renderer.entity.model.EntityModel
import net.minecraft.entity.Entity
import net.minecraft.entity.LivingEntity
import net.minecraft.inventory.EquipmentSlotType
import net.minecraft.item.ArmorItem
import net.minecraft.item.IDyeableArmorItem
import net.minecraft.item.ItemStack
import net.minecraft.util.ResourceLocation
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.client.ForgeHooksClient

/**
 * A is the armor model type; two instances of it are held and reused for every entity this layer
 * draws.
 */
@OnlyIn(value = Dist.CLIENT)
class BetterArmorLayer<T : LivingEntity, M : BipedModel<T>, A : BipedModel<T>> : LayerRenderer<T, M> {

    /**
     * Used only for the LEGS slot.
     */
    private val modelLeggings: A
    /**
     * Shared by the HEAD, CHEST and FEET slots (and any other slot), which is why part visibility
     * is reset on each use.
     */
    private val modelArmor: A
    private var skipRenderGlint = false

    constructor(renderer: IEntityRenderer<T, M>, modelLeggings: A, modelArmor: A) : super(renderer) {
        this.modelLeggings = modelLeggings
        this.modelArmor = modelArmor
    }

    /**
     * Bundles the seven per-frame float arguments so they pass through the helpers as one value.
     */
    private data class Rotations(val limbSwing: Float, val limbSwingAmount: Float, val partialTicks: Float, val ageInTicks: Float, val netHeadYaw: Float, val headPitch: Float, val scale: Float)

    /**
     * Slots are drawn in the order chest, legs, feet, head, and each one is handled on its own.
     */
    override fun func_212842_a_(entityIn: T, limbSwing: Float, limbSwingAmount: Float, partialTicks: Float, ageInTicks: Float, netHeadYaw: Float, headPitch: Float, scale: Float) {
        val rotations = Rotations(limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale)
        renderArmorLayer(entityIn, rotations, EquipmentSlotType.CHEST)
        renderArmorLayer(entityIn, rotations, EquipmentSlotType.LEGS)
        renderArmorLayer(entityIn, rotations, EquipmentSlotType.FEET)
        renderArmorLayer(entityIn, rotations, EquipmentSlotType.HEAD)
    }

    private fun setLivingAnimations(model: A, entity: T, rotations: Rotations) {
        model.func_212843_a_(entity, rotations.limbSwing, rotations.limbSwingAmount, rotations.partialTicks)
    }

    private fun render(model: A, entity: T, rotations: Rotations) {
        model.func_78088_a(entity, rotations.limbSwing, rotations.limbSwingAmount, rotations.ageInTicks, rotations.netHeadYaw, rotations.headPitch, rotations.scale)
    }

    override fun func_177142_b(): Boolean {
        return false
    }

    /**
     * Returns false for an empty or non-armor stack, and for armor whose own slot differs from
     * slotIn; only then does renderArmorLayer try the EquippableItem path.
     */
    private fun tryRenderVanilla(entity: T, rotations: Rotations, slotIn: EquipmentSlotType): Boolean {
        val stack = entity.func_184582_a(slotIn)
        val stackItem = stack.func_77973_b()

        if (stackItem is ArmorItem) {
            if (stackItem.func_185083_B_() != slotIn) {
                return false
            }
            val armorModel = this.getArmorModelHook(entity, stack, slotIn, this.getArmorModel(slotIn))
            this.func_215332_c().func_217148_a(armorModel)

            setLivingAnimations(armorModel, entity, rotations)
            setModelSlotVisible(armorModel, slotIn)

            // Dyeable items draw this base texture tinted, then bind "overlay" and draw it in
            // white. Other items draw only the base, in white.
            this.func_215333_a(this.getArmorResource(entity, stack, slotIn, null))

            if (stackItem is IDyeableArmorItem) {
                val color = stackItem.func_200886_f(stack)
                // Unpacks 0xRRGGBB into 0..1 floats; e.g. 0xA06540 gives 160/255≈0.627,
                // 101/255≈0.396, 64/255≈0.251.
                val red = (color shr 16 and 255) / 255.0f
                val green = (color shr 8 and 255) / 255.0f
                val blue = (color shr 0 and 255) / 255.0f
                GlStateManager.color3f(red, green, blue)
                render(armorModel, entity, rotations)
                this.func_215333_a(this.getArmorResource(entity, stack, slotIn, "overlay"))
            }

            GlStateManager.color3f(1.0f, 1.0f, 1.0f)
            render(armorModel, entity, rotations)

            if (!this.skipRenderGlint && stack.func_77962_s()) {
                this.renderGlint(entity, armorModel, rotations)
            }
            return true
        }
        return false
    }

    /**
     * Draws one pass per entry from getLayers, in list order, so later layers land over earlier
     * ones. An empty list draws nothing, but the glint can still be drawn.
     */
    private fun tryRenderRSMC(entity: T, rotations: Rotations, slotIn: EquipmentSlotType) {
        val stack = entity.func_184582_a(slotIn)
        val stackItem = stack.func_77973_b()

        if (stackItem is EquippableItem) {
            if (stackItem.equipmentSlot != slotIn) {
                return
            }

            val armorModel = this.getArmorModelHook(entity, stack, slotIn, this.getArmorModel(slotIn))
            this.func_215332_c().func_217148_a(armorModel)

            setLivingAnimations(armorModel, entity, rotations)
            setModelSlotVisible(armorModel, slotIn)

            val layers = stackItem.getLayers(entity, stack, slotIn)

            for ((texture, color) in layers) {
                val red = (color shr 16 and 255) / 255.0f
                val green = (color shr 8 and 255) / 255.0f
                val blue = (color shr 0 and 255) / 255.0f
                this.func_215333_a(getArmorResource(texture))
                GlStateManager.color3f(red, green, blue)
                render(armorModel, entity, rotations)
            }

            // The reset keeps the last layer's tint from colouring the glint or later drawing.
            GlStateManager.color3f(1.0f, 1.0f, 1.0f)
            if (!this.skipRenderGlint && stack.func_77962_s()) {
                this.renderGlint(entity, armorModel, rotations)
            }
        }
    }

    /**
     * The cache key is the raw string; a string without a colon resolves to the default namespace
     * through ResourceLocation's own parsing.
     */
    private fun getArmorResource(texture: String): ResourceLocation {
        return ARMOR_TEXTURE_RES_MAP.getOrPut(texture, { ResourceLocation(texture) })
    }

    private fun renderArmorLayer(entity: T, rotations: Rotations, slotIn: EquipmentSlotType) {
        if (tryRenderVanilla(entity, rotations, slotIn)) return
        tryRenderRSMC(entity, rotations, slotIn)
    }

    private fun getArmorModel(slot: EquipmentSlotType): A {
        return if (this.isLegSlot(slot)) this.modelLeggings else this.modelArmor
    }

    private fun isLegSlot(slotIn: EquipmentSlotType): Boolean {
        return slotIn == EquipmentSlotType.LEGS
    }

    /**
     * Hook to allow item-sensitive armor model.
     */
    private fun getArmorModelHook(entity: LivingEntity, itemStack: ItemStack, slot: EquipmentSlotType, model: A): A {
        return ForgeHooksClient.getArmorModel(entity, itemStack, slot, model) as A
    }

    /**
     * Builds "<domain>:textures/models/armor/<name>_layer_<1 or 2><_type>.png". For example,
     * "iron" on chest with no type gives "minecraft:textures/models/armor/iron_layer_1.png", and
     * "mymod:steel" on legs with "overlay" gives
     * "mymod:textures/models/armor/steel_layer_2_overlay.png".
     */
    private fun getArmorResource(entity: Entity, stack: ItemStack, slot: EquipmentSlotType, type: String?): ResourceLocation {
        // The cast relies on the caller having already checked for ArmorItem; only
        // tryRenderVanilla calls this.
        val item = stack.func_77973_b() as ArmorItem
        var texture = item.func_200880_d().func_200897_d()
        var domain = "minecraft"
        val idx = texture.indexOf(':')
        if (idx != -1) {
            domain = texture.substring(0, idx)
            texture = texture.substring(idx + 1)
        }
        val suffix = if (type == null) "" else String.format("_%s", type)
        val defaultTexture = String.format("%s:textures/models/armor/%s_layer_%d%s.png", domain, texture, if (this.isLegSlot(slot)) 2 else 1, suffix)
        // Forge may replace the default path, and the replaced string is what gets cached.
        val armorTexture = ForgeHooksClient.getArmorTexture(entity, stack, defaultTexture, slot, type)
        return ARMOR_TEXTURE_RES_MAP.getOrPut(armorTexture, { ResourceLocation(armorTexture) })
    }

    /**
     * func_178719_a(false) runs on every call, and the branches below only set flags to true.
     * Because modelArmor is shared across slots, flags from an earlier slot would otherwise carry
     * over.
     */
    private fun setModelSlotVisible(model: A, slotIn: EquipmentSlotType) {
        model.func_178719_a(false)
        when (slotIn) {
            EquipmentSlotType.HEAD -> {
                model.field_78116_c.field_78806_j = true
                model.field_178720_f.field_78806_j = true
            }
            EquipmentSlotType.CHEST -> {
                model.field_78115_e.field_78806_j = true
                model.field_178723_h.field_78806_j = true
                model.field_178724_i.field_78806_j = true
            }
            EquipmentSlotType.LEGS -> {
                model.field_78115_e.field_78806_j = true
                model.field_178721_j.field_78806_j = true
                model.field_178722_k.field_78806_j = true
            }
            EquipmentSlotType.FEET -> {
                model.field_178721_j.field_78806_j = true
                model.field_178722_k.field_78806_j = true
            }
            else -> {
            }
        }
    }

    /**
     * Draws the model twice more with the glint texture, blended additively. The GL_EQUAL depth
     * test (514) limits the glint to pixels the armor has just written.
     */
    private fun <T : Entity> renderGlint(entity: T, entityModel: EntityModel<T>, rotations: Rotations) {
        // f combines the entity's field_70173_aa with partialTicks and drives how far the glint
        // scrolls.
        val f = entity.field_70173_aa + rotations.partialTicks
        this.func_215333_a(ENCHANTED_ITEM_GLINT_RES)
        val gameRenderer = Minecraft.func_71410_x().field_71460_t
        gameRenderer.func_191514_d(true)
        GlStateManager.enableBlend()
        GlStateManager.depthFunc(514)
        GlStateManager.depthMask(false)
        GlStateManager.color4f(0.5f, 0.5f, 0.5f, 1.0f)

        for (i in 0..1) {
            GlStateManager.disableLighting()
            GlStateManager.blendFunc(GlStateManager.SourceFactor.SRC_COLOR, GlStateManager.DestFactor.ONE)
            GlStateManager.color4f(0.38f, 0.19f, 0.608f, 1.0f)
            // 5890 selects the GL texture matrix, so the scale, rotation and scroll move the glint
            // texture, not the model; 5888 switches back to modelview.
            GlStateManager.matrixMode(5890)
            GlStateManager.loadIdentity()
            GlStateManager.scalef(0.33333334f, 0.33333334f, 0.33333334f)
            // Pass 0 uses +30° and scrolls 0.02·f; pass 1 uses −30° and scrolls 0.08·f. At f=100
            // the offsets are 2.0 and 8.0.
            GlStateManager.rotatef(30.0f - i.toFloat() * 60.0f, 0.0f, 0.0f, 1.0f)
            GlStateManager.translatef(0.0f, f * (0.001f + i.toFloat() * 0.003f) * 20.0f, 0.0f)
            GlStateManager.matrixMode(5888)
            entityModel.func_78088_a(entity, rotations.limbSwing, rotations.limbSwingAmount, rotations.ageInTicks, rotations.netHeadYaw, rotations.headPitch, rotations.scale)
            GlStateManager.blendFunc(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO)
        }

        // Clears the texture matrix and restores lighting, depth writes, GL_LEQUAL (515) and
        // blending, so later draws are not affected by the glint settings.
        GlStateManager.matrixMode(5890)
        GlStateManager.loadIdentity()
        GlStateManager.matrixMode(5888)
        GlStateManager.enableLighting()
        GlStateManager.depthMask(true)
        GlStateManager.depthFunc(515)
        GlStateManager.disableBlend()
        gameRenderer.func_191514_d(false)
    }

}

internal val ENCHANTED_ITEM_GLINT_RES = ResourceLocation("textures/misc/enchanted_item_glint.png")
/**
 * Shared by all instances and keyed by the full texture string, with one entry for each distinct
 * string looked up.
 */
internal val ARMOR_TEXTURE_RES_MAP = hashMapOf<String, ResourceLocation>()
