// Stand-in for Minecraft: IParticleData, a particle type with its parameters.
package net.minecraft.particles;

import com.mojang.brigadier.StringReader;
import net.minecraft.network.PacketBuffer;

public interface IParticleData {
    ParticleType<?> func_197554_b();
    void func_197553_a(PacketBuffer buffer);
    String func_197555_a();
    default ParticleType<?> getType() { return func_197554_b(); }
    default void write(PacketBuffer buffer) { func_197553_a(buffer); }
    default String getParameters() { return func_197555_a(); }
    interface IDeserializer<T extends IParticleData> {
        T func_197544_b(ParticleType<T> type, StringReader reader) throws Exception;
        T func_197543_b(ParticleType<T> type, PacketBuffer buffer);
        default T deserialize(ParticleType<T> type, StringReader reader) throws Exception { return func_197544_b(type, reader); }
        default T read(ParticleType<T> type, PacketBuffer buffer) { return func_197543_b(type, buffer); }
    }
}
