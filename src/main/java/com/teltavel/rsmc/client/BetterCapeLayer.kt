/*
 * Draws a player's cape as one or more tinted texture passes, preferring a cape item from the rsmc
 * equipment inventory over the cape resource the entity reports. The render entry point filters
 * out skipped cases, then tryRenderCape draws each CapeProvider layer via renderLayer, and only
 * without a CapeProvider is the entity's own resource drawn untinted.
 */
package com.teltavel.rsmc.client

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.CapeProvider
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.entity.player.AbstractClientPlayerEntity
import net.minecraft.client.renderer.entity.IEntityRenderer
import net.minecraft.client.renderer.entity.layers.LayerRenderer
import net.minecraft.client.renderer.entity.model.PlayerModel
import net.minecraft.entity.player.PlayerModelPart
import net.minecraft.inventory.EquipmentSlotType
import net.minecraft.item.Items
import net.minecraft.util.ResourceLocation
import net.minecraft.util.math.MathHelper
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

@OnlyIn(Dist.CLIENT)
class BetterCapeLayer(renderer: IEntityRenderer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>>) : LayerRenderer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>>(renderer) {

    /**
     * Returns true whenever the cape stack holds a CapeProvider, even if getLayers yields no
     * layers, so an empty list draws nothing and still suppresses the fallback cape. Layers are
     * drawn in list order, each over the one before.
     */
    private fun tryRenderCape(entity: AbstractClientPlayerEntity, partialTicks: Float): Boolean {
        val custom = entity.rsmc.equipment.inventory.cape
        val item = custom.func_77973_b()

        if (item is CapeProvider) {
            val layers = item.getLayers(entity, custom)

            for ((capeResource, color) in layers) {
                val (r, g, b, a) = color

                renderLayer(
                        entity = entity,
                        partialTicks = partialTicks,
                        capeResource = capeResource,
                        r = r,
                        g = g,
                        b = b,
                        a = a
                )
            }

            // Reset color
            GlStateManager.color4f(1f, 1f, 1f, 1f)

            return true
        }

        return false
    }

    // Renders one cape texture tinted with the given colour
    private fun renderLayer(
            entity: AbstractClientPlayerEntity,
            partialTicks: Float,
            capeResource: ResourceLocation,
            r: Float,
            g: Float,
            b: Float,
            a: Float
    ) {
        GlStateManager.color4f(r, g, b, a)
        func_215333_a(capeResource)
        // The push here and the pop at the end keep the translate and rotations from carrying into
        // the next layer or other render layers, so the two must stay paired.
        GlStateManager.pushMatrix()
        GlStateManager.translatef(0.0f, 0.0f, 0.125f)
        val d0 = MathHelper.func_219803_d(partialTicks.toDouble(), entity.field_71091_bM, entity.field_71094_bP) - MathHelper.func_219803_d(partialTicks.toDouble(), entity.field_70169_q, entity.field_70165_t)
        val d1 = MathHelper.func_219803_d(partialTicks.toDouble(), entity.field_71096_bN, entity.field_71095_bQ) - MathHelper.func_219803_d(partialTicks.toDouble(), entity.field_70167_r, entity.field_70163_u)
        val d2 = MathHelper.func_219803_d(partialTicks.toDouble(), entity.field_71097_bO, entity.field_71085_bR) - MathHelper.func_219803_d(partialTicks.toDouble(), entity.field_70166_s, entity.field_70161_v)
        val f = entity.field_70760_ar + (entity.field_70761_aq - entity.field_70760_ar) * partialTicks
        // 0.017453292 is π/180, so f is used as an angle in degrees; d3 and d4 are both computed
        // from that angle.
        val d3 = MathHelper.func_76126_a(f * 0.017453292f).toDouble()
        val d4 = (-MathHelper.func_76134_b(f * 0.017453292f)).toDouble()
        var f1 = d1.toFloat() * 10f
        f1 = MathHelper.func_76131_a(f1, -6.0f, 32.0f)
        // f2 and f3 combine d0 and d2 with d3 and d4, then scale by 100: for d0 = 0.2, d2 = 0, d3
        // = 1, d4 = 0, this gives f2 = 20 and f3 = 0.
        var f2 = (d0 * d3 + d2 * d4).toFloat() * 100f
        f2 = MathHelper.func_76131_a(f2, 0.0f, 150.0f)
        var f3 = (d0 * d4 - d2 * d3).toFloat() * 100f
        f3 = MathHelper.func_76131_a(f3, -20.0f, 20.0f)
        if (f2 < 0.0f) {
            f2 = 0.0f
        }
        val f4 = MathHelper.func_219799_g(partialTicks, entity.field_71107_bF, entity.field_71109_bG)
        f1 += MathHelper.func_76126_a(MathHelper.func_219799_g(partialTicks, entity.field_70141_P, entity.field_70140_Q) * 6.0f) * 32.0f * f4
        if (entity.func_213287_bg()) {
            f1 += 25.0f
        }
        // The total X-axis tilt is 6 + f2/2 + f1 degrees; with f2 = 20 and f1 = 5 it is 21.
        GlStateManager.rotatef(6.0f + f2 / 2.0f + f1, 1.0f, 0.0f, 0.0f)
        GlStateManager.rotatef(f3 / 2.0f, 0.0f, 0.0f, 1.0f)
        GlStateManager.rotatef(-f3 / 2.0f, 0.0f, 1.0f, 0.0f)
        GlStateManager.rotatef(180.0f, 0.0f, 1.0f, 0.0f)
        func_215332_c().func_178728_c(0.0625f)
        GlStateManager.popMatrix()
    }

    /**
     * Checks run in order: an early exit when entity.func_82150_aj() is true, another when the
     * CHEST slot holds Items.field_185160_cR, then the custom cape, and only then the entity's own
     * resource.
     */
    override fun func_212842_a_(
            entity: AbstractClientPlayerEntity, limbSwing: Float, limbSwingAmount: Float, partialTicks: Float,
            ageInTicks: Float, netHeadYaw: Float, headPitch: Float, scale: Float
    ) {
        if (entity.func_82150_aj()) {
            return
        }

        val stack = entity.func_184582_a(EquipmentSlotType.CHEST)
        if (stack.func_77973_b() === Items.field_185160_cR) {
            return
        }

        if (tryRenderCape(entity, partialTicks)) {
            return
        }

        val previousResource = entity.func_110303_q()

        // The fallback is drawn at full white so the texture is untinted, and only when both
        // entity checks pass.
        if (previousResource != null) {
            if (entity.func_152122_n() && entity.func_175148_a(PlayerModelPart.CAPE)) {
                renderLayer(
                        entity = entity,
                        partialTicks = partialTicks,
                        capeResource = previousResource,
                        r = 1f,
                        g = 1f,
                        b = 1f,
                        a = 1f
                )
            }
        }
    }

    override fun func_177142_b(): Boolean {
        return false
    }
}
