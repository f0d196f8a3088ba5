/*
 * A client-side particle whose factory uses the three speed arguments as its red, green and blue,
 * while the superclass gets zero velocity. It lives for 20 ticks and refreshes its sprite from the
 * animated set on every tick.
 */
package com.teltavel.rsmc.particle

import net.minecraft.client.particle.IAnimatedSprite
import net.minecraft.client.particle.IParticleFactory
import net.minecraft.client.particle.IParticleRenderType
import net.minecraft.client.particle.Particle
import net.minecraft.client.particle.SpriteTexturedParticle
import net.minecraft.particles.BasicParticleType
import net.minecraft.world.World
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

@OnlyIn(Dist.CLIENT)
class ParticleSpell private constructor(world: World, x: Double, y: Double, z: Double, vx: Double, vy: Double, vz: Double,
                                        private val sprites: IAnimatedSprite) : SpriteTexturedParticle(world, x, y, z, 0.0, 0.0, 0.0
) {

    init {
        field_70544_f *= 0.75f
        // func_189213_a compares this limit with the age counter to decide when to call
        // func_187112_i.
        field_70547_e = 20
        field_190017_n = false
        // The sprite is set here so the particle has one before its first tick.
        func_217566_b(sprites)
        // The velocity arguments carry the particle's RGB color
        func_70538_b(vx.toFloat(), vy.toFloat(), vz.toFloat())
    }

    override fun func_217558_b(): IParticleRenderType = IParticleRenderType.field_217603_c

    override fun func_189213_a() {
        // The post-increment compares the old age. With a limit of 20, ages 0 to 19 refresh the
        // sprite, and the call at age 20 calls func_187112_i.
        if (this.field_70546_d++ >= this.field_70547_e) this.func_187112_i()
        else func_217566_b(this.sprites)
    }

    @OnlyIn(Dist.CLIENT)
    class Factory(private val spriteSet: IAnimatedSprite) : IParticleFactory<BasicParticleType> {

        /**
         * typeIn is not used. Any speed values passed in are treated as color, so callers put the
         * RGB there.
         */
        override fun func_199234_a(typeIn: BasicParticleType?, worldIn: World, x: Double, y: Double, z: Double,
                                  xSpeed: Double, ySpeed: Double, zSpeed: Double) : Particle? =
            ParticleSpell(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet)
    }
}
