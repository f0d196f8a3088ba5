// Stand-in for Minecraft: EntityType, a registered kind of entity with its factory and size.
package net.minecraft.entity;

import java.util.function.BiFunction;
import net.minecraft.entity.item.FireworkRocketEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.monster.ZombieVillagerEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    public interface IFactory<T extends Entity> { T create(EntityType<T> type, World world); }
    public static final EntityType<PlayerEntity> field_200729_aH = vanilla("player", Builder.<PlayerEntity>create(EntityClassification.MISC).size(0.6f, 1.8f));
    public static final EntityType<PlayerEntity> PLAYER = field_200729_aH;
    public static final EntityType<ItemEntity> field_200765_E = vanilla("item", Builder.<ItemEntity>create((t, w) -> new ItemEntity(t, w), EntityClassification.MISC).size(0.25f, 0.25f));
    public static final EntityType<ItemEntity> ITEM = field_200765_E;
    public static final EntityType<FireworkRocketEntity> field_200754_y = vanilla("firework_rocket", Builder.<FireworkRocketEntity>create((t, w) -> new FireworkRocketEntity(t, w), EntityClassification.MISC).size(0.25f, 0.25f));
    public static final EntityType<FireworkRocketEntity> FIREWORK_ROCKET = field_200754_y;
    public static final EntityType<VillagerEntity> field_200756_av = vanilla("villager", Builder.<VillagerEntity>create((t, w) -> new VillagerEntity(t, w), EntityClassification.MISC).size(0.6f, 1.95f));
    public static final EntityType<ZombieVillagerEntity> field_200727_aF = vanilla("zombie_villager", Builder.<ZombieVillagerEntity>create((t, w) -> new ZombieVillagerEntity(t, w), EntityClassification.MONSTER).size(0.6f, 1.95f));
    public static final EntityType<ZombieVillagerEntity> ZOMBIE_VILLAGER = field_200727_aF;

    /**
     * Only sets the registry name, unlike Minecraft, which enters each vanilla type in the entity
     * registry.
     */
    private static <T extends Entity> EntityType<T> vanilla(String id, Builder<T> b) { EntityType<T> t = b.build(id); t.setRegistryName(new ResourceLocation(id)); return t; }

    private final IFactory<T> factory; private final EntityClassification classification; private final float width, height;
    private final BiFunction<FMLPlayMessages.SpawnEntity, World, T> customClientFactory; private final String name;
    /**
     * Keeps only factory, classification, size, client factory and name; Minecraft's constructor
     * also takes serialisation, summoning, fire-immunity and tracking settings.
     */
    public EntityType(IFactory<T> factory, EntityClassification c, float width, float height, BiFunction<FMLPlayMessages.SpawnEntity, World, T> client, String name) { this.factory = factory; classification = c; this.width = width; this.height = height; customClientFactory = client; this.name = name; }
    public T create(World world) { return factory == null ? null : factory.create(this, world); }
    public T func_200721_a(World world) { return create(world); }
    public T customClientSpawn(FMLPlayMessages.SpawnEntity packet, World world) { return customClientFactory == null ? create(world) : customClientFactory.apply(packet, world); }
    public EntityClassification getClassification() { return classification; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public String getTranslationKey() { ResourceLocation r = getRegistryName(); return r == null ? "entity." + name : "entity." + r.getNamespace() + "." + r.getPath(); }
    @Override public String toString() { return String.valueOf(getRegistryName() != null ? getRegistryName() : name); }

    public static class Builder<T extends Entity> {
        private final IFactory<T> factory; private final EntityClassification classification; private float width = 0.6f, height = 1.8f;
        private BiFunction<FMLPlayMessages.SpawnEntity, World, T> client;
        private Builder(IFactory<T> f, EntityClassification c) { factory = f; classification = c; }
        public static <T extends Entity> Builder<T> create(IFactory<T> f, EntityClassification c) { return new Builder<>(f, c); }
        public static <T extends Entity> Builder<T> func_220322_a(IFactory<T> f, EntityClassification c) { return create(f, c); }
        public static <T extends Entity> Builder<T> create(EntityClassification c) { return new Builder<>(null, c); }
        public Builder<T> size(float w, float h) { width = w; height = h; return this; }
        public Builder<T> func_220321_a(float w, float h) { return size(w, h); }
        public Builder<T> setCustomClientFactory(BiFunction<FMLPlayMessages.SpawnEntity, World, T> f) { client = f; return this; }
        public EntityType<T> build(String id) { return new EntityType<>(factory, classification, width, height, client, id); }
        public EntityType<T> func_206830_a(String id) { return build(id); }
    }
}
