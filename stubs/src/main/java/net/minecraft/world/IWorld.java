// Stand-in for Minecraft: a world as seen by blocks and features.
package net.minecraft.world;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.particles.IParticleData;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.gen.IWorldGenerationReader;
import net.minecraft.world.storage.WorldInfo;

public interface IWorld extends IWorldReader, IWorldGenerationReader {
    World getWorld();
    WorldInfo getWorldInfo();
    default WorldInfo func_72912_H() { return getWorldInfo(); }
    Random getRandom();
    default Random func_201674_k() { return getRandom(); }
    default long getSeed() { return getWorldInfo().getSeed(); }
    default boolean hasBlockState(BlockPos pos, java.util.function.Predicate<BlockState> test) { return test.test(getBlockState(pos)); }
    void playSound(@Nullable PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch);
    default void func_184133_a(@Nullable PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) { playSound(player, pos, sound, category, volume, pitch); }
    void addParticle(IParticleData data, double x, double y, double z, double dx, double dy, double dz);
    default void func_195594_a(IParticleData data, double x, double y, double z, double dx, double dy, double dz) { addParticle(data, x, y, z, dx, dy, dz); }
    <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> type, AxisAlignedBB box);
    default <T extends Entity> List<T> func_217357_a(Class<? extends T> type, AxisAlignedBB box) { return getEntitiesWithinAABB(type, box); }
    List<? extends PlayerEntity> getPlayers();
    @Nullable default PlayerEntity getPlayerByUuid(UUID id) { for (PlayerEntity p : getPlayers()) if (id.equals(p.getUniqueID())) return p; return null; }
    @Nullable default PlayerEntity func_217371_b(UUID id) { return getPlayerByUuid(id); }
}
