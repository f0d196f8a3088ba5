// Stand-in for Forge: the game's registries.
package net.minecraftforge.registries;

import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.merchant.villager.VillagerProfession;
import net.minecraft.fluid.Fluid;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.Item;
import net.minecraft.particles.ParticleType;
import net.minecraft.potion.Effect;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.feature.Feature;

/**
 * Forge has more registries than these, among them POTION_TYPES, PAINTING_TYPES and
 * RECIPE_SERIALIZERS, but this stub declares only the thirteen listed here.
 */
public class ForgeRegistries {
    private static final String MC = "net.minecraft.";
    public static final IForgeRegistry<Block> BLOCKS = make("block", Block.class, "air", MC + "block.Blocks");
    public static final IForgeRegistry<Fluid> FLUIDS = make("fluid", Fluid.class, "empty", MC + "fluid.Fluids");
    public static final IForgeRegistry<Item> ITEMS = make("item", Item.class, "air", MC + "block.Blocks", MC + "item.Items");
    public static final IForgeRegistry<Effect> POTIONS = make("mob_effect", Effect.class, null, MC + "potion.Effects");
    public static final IForgeRegistry<Biome> BIOMES = make("biome", Biome.class, null, MC + "world.biome.Biomes");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", SoundEvent.class, null, MC + "util.SoundEvents");
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make("enchantment", Enchantment.class, null, MC + "enchantment.Enchantments");
    public static final IForgeRegistry<EntityType<?>> ENTITIES = make("entity_type", EntityType.class, "pig", MC + "entity.EntityType");
    public static final IForgeRegistry<TileEntityType<?>> TILE_ENTITIES = make("block_entity_type", TileEntityType.class, null, MC + "tileentity.TileEntityType");
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type", ParticleType.class, null, MC + "particles.ParticleTypes");
    public static final IForgeRegistry<ContainerType<?>> CONTAINERS = make("menu", ContainerType.class, null, MC + "inventory.container.ContainerType");
    public static final IForgeRegistry<VillagerProfession> PROFESSIONS = make("villager_profession", VillagerProfession.class, "none", MC + "entity.merchant.villager.VillagerProfession");
    public static final IForgeRegistry<Feature<?>> FEATURES = make("feature", Feature.class, null, MC + "world.gen.feature.Feature");
    private static final List<IForgeRegistry<?>> ALL = List.of(BLOCKS, FLUIDS, ITEMS, POTIONS, BIOMES, SOUND_EVENTS, ENCHANTMENTS, ENTITIES, TILE_ENTITIES, PARTICLE_TYPES, CONTAINERS, PROFESSIONS, FEATURES);

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <V extends IForgeRegistryEntry<V>> IForgeRegistry<V> make(String name, Class type, String defaultKey, String... holders) {
        return new ForgeRegistry<V>(new ResourceLocation(name), (Class<V>) type, defaultKey == null ? null : new ResourceLocation(defaultKey), holders);
    }

    public static List<IForgeRegistry<?>> getAll() { return ALL; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void registerVanilla(IForgeRegistryEntry<?> entry) {
        for (IForgeRegistry r : ALL) if (r.getRegistrySuperType().isInstance(entry)) { r.register(entry); return; }
    }
}
