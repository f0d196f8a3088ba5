/*
 * Declares the mod's two particle types and passes them to the shared Library registration when
 * the particle-type registry event fires. On the client it also binds each type to the factory
 * that spawns its particles.
 */
package com.teltavel.rsmc.library.particle

import com.teltavel.rsmc.library.Library
import com.teltavel.rsmc.library.pre
import com.teltavel.rsmc.particle.ParticleSpell
import com.teltavel.rsmc.particle.ParticleSplat
import com.teltavel.rsmc.particle.ParticleSplatData
import net.minecraft.client.Minecraft
import net.minecraft.particles.BasicParticleType
import net.minecraft.particles.ParticleType
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.client.event.ParticleFactoryRegisterEvent
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object ParticleLibrary : Library<ParticleType<*>>() {
    val spell = pre(BasicParticleType(true), "spell")
    /**
     * Splat particles carry extra data, which is read back through ParticleSplatData.Deserializer.
     */
    val splat = pre(ParticleType(false, ParticleSplatData.Deserializer), "splat")

    @SubscribeEvent
    fun onRegisterParticles(event: RegistryEvent.Register<ParticleType<*>>) = onRegister(event)

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    fun onFactoryRegister(event: ParticleFactoryRegisterEvent) {
        Minecraft.func_71410_x().field_71452_i.func_215234_a(spell) { sprite -> ParticleSpell.Factory(sprite) }
        // Spell needs the sprite set to build its factory. Splat ignores the sprite set and always
        // gets the same ParticleSplat.Factory object.
        Minecraft.func_71410_x().field_71452_i.func_215234_a(splat) { _ -> ParticleSplat.Factory }
    }
}
