/*
 * Carries the integer amount for a splat particle. On the network it is a single int, written by
 * func_197553_a and read by the deserializer's buffer method. As text it is the registry key of
 * ParticleLibrary.splat, a space and the amount. The string deserializer parses this after the
 * type name by expecting the space and then reading an int.
 */
package com.teltavel.rsmc.particle

import com.teltavel.rsmc.library.particle.ParticleLibrary
import com.mojang.brigadier.StringReader
import net.minecraft.network.PacketBuffer
import net.minecraft.particles.IParticleData
import net.minecraft.particles.ParticleType
import net.minecraftforge.registries.ForgeRegistries

class ParticleSplatData(val amount: Int) : IParticleData {
    override fun func_197553_a(buffer: PacketBuffer) {
        buffer.writeInt(amount)
    }

    override fun func_197555_a(): String {
        // For an amount of -5 this gives the splat type's key followed by " -5".
        return "${ForgeRegistries.PARTICLE_TYPES.getKey(func_197554_b())} ${amount}"
    }

    override fun func_197554_b(): ParticleType<ParticleSplatData> = ParticleLibrary.splat

    object Deserializer : IParticleData.IDeserializer<ParticleSplatData> {
        override fun func_197544_b(particleTypeIn: ParticleType<ParticleSplatData>, reader: StringReader): ParticleSplatData {
            // If the space or the integer is missing, StringReader throws a
            // CommandSyntaxException, and no data is built.
            reader.expect(' ');
            return ParticleSplatData(reader.readInt());
        }

        override fun func_197543_b(particleTypeIn: ParticleType<ParticleSplatData>, buffer: PacketBuffer): ParticleSplatData {
            return ParticleSplatData(buffer.readInt())
        }
    }
}
