/*
 * A client-side particle that draws an integer as floating text instead of a sprite. Its color
 * follows the sign: negative uses COLOR_BLOOD, positive uses COLOR_NATURE and zero uses
 * COLOR_BODY. The factory takes the number from ParticleSplatData. Each tick copies the current
 * position fields into the previous ones. Rendering then blends between the two by partialTicks,
 * turns the text to the player's yaw and pitch, and draws it with the font renderer.
 */
package com.teltavel.rsmc.particle

import com.teltavel.rsmc.Colors
import com.mojang.blaze3d.platform.GlStateManager
import net.minecraft.client.Minecraft
import net.minecraft.client.particle.IParticleFactory
import net.minecraft.client.particle.IParticleRenderType
import net.minecraft.client.particle.Particle
import net.minecraft.client.particle.SpriteTexturedParticle
import net.minecraft.client.renderer.ActiveRenderInfo
import net.minecraft.client.renderer.BufferBuilder
import net.minecraft.world.World
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

@OnlyIn(Dist.CLIENT)
class ParticleSplat(world: World, x: Double, y: Double, z: Double, vx: Double, vy: Double, vz: Double, val amount: Int) :
    SpriteTexturedParticle(world, x, y, z, vx, vy, vz) {

    /**
     * The color is fixed once from amount when the particle is built. For example, -3 uses the
     * blood color.
     */
    private val color: Int = when {
        amount < 0 -> Colors.COLOR_BLOOD
        amount > 0 -> Colors.COLOR_NATURE
        else -> Colors.COLOR_BODY
    }

    init {
        field_70545_g = 0f
        func_187115_a(3f, 3f)
        // With the same post-increment age check as in func_189213_a, the particle is ended on the
        // tick where its age reaches 12.
        field_70547_e = 12
    }

    override fun func_180434_a(buffer: BufferBuilder, entityIn: ActiveRenderInfo, partialTicks: Float, rotationX: Float,
                                rotationZ: Float, rotationYZ: Float, rotationXY: Float, rotationXZ: Float) {
        val player = Minecraft.func_71410_x().field_71439_g
        val rotationYaw = -player.field_70177_z
        val rotationPitch = player.field_70125_A

        // This is previous + (current - previous) * partialTicks, minus Particle's static offset.
        // For example, previous 10, current 12 and partialTicks 0.5 give 11 before the offset.
        val posX = this.field_187123_c + (this.field_187126_f - this.field_187123_c) * partialTicks.toDouble() - Particle.field_70556_an
        val posY = this.field_187124_d + (this.field_187127_g - this.field_187124_d) * partialTicks.toDouble() - Particle.field_70554_ao
        val posZ = this.field_187125_e + (this.field_187128_h - this.field_187125_e) * partialTicks.toDouble() - Particle.field_70555_ap

        GlStateManager.pushMatrix()
        // The text is placed 0.5 below the blended point.
        GlStateManager.translated(posX, posY - 0.5, posZ)
        GlStateManager.rotatef(rotationYaw, 0.0f, 1.0f, 0.0f)
        GlStateManager.rotatef(rotationPitch, 1.0f, 0.0f, 0.0f)
        // The negative scale mirrors all three axes, so the font's glyphs face the right way after
        // the rotations. One font unit becomes 0.05 world units.
        GlStateManager.scalef(-0.05f, -0.05f, -0.05f)
        GlStateManager.color4f(1f, 1f, 1f, 1f)
        val font = Minecraft.func_71410_x().field_71466_p
        GlStateManager.disableLighting()
        // Depth writes and the depth test are switched off so surrounding geometry does not hide
        // the number. They are switched back on in reverse order before popMatrix, so later
        // rendering sees the usual state.
        GlStateManager.depthMask(false)
        GlStateManager.disableDepthTest()
        font.func_211126_b(amount.toString(), 0f, 0f, color)
        GlStateManager.enableDepthTest()
        GlStateManager.depthMask(true)
        GlStateManager.enableLighting()
        GlStateManager.popMatrix()
    }

    override fun func_189213_a() {
        // The current position must be copied into the previous fields before anything else, or
        // the render blend would start from a stale position and the text would jump.
        this.field_187123_c = field_187126_f
        this.field_187124_d = field_187127_g
        this.field_187125_e = field_187128_h
        if (this.field_70546_d++ >= this.field_70547_e) this.func_187112_i()
        field_190015_G = field_190014_F
        // Rotate by 0.4 * PI radians per tick
        field_190014_F += 1.2566370614359172.toFloat()
        if (field_187132_l) {
            field_190015_G = 0.0f
            field_190014_F = 0.0f
        }
    }

    override fun func_217558_b(): IParticleRenderType = IParticleRenderType.field_217605_e

    @OnlyIn(Dist.CLIENT)
    object Factory : IParticleFactory<ParticleSplatData> {
        override fun func_199234_a(typeIn: ParticleSplatData, worldIn: World, x: Double, y: Double, z: Double,
                                  xSpeed: Double, ySpeed: Double, zSpeed: Double): Particle? = ParticleSplat(
                worldIn,
                x,y,z,
                xSpeed,ySpeed,zSpeed,
                typeIn.amount)
    }
}
