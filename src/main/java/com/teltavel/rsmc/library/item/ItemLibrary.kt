/*
 * Declares the mod's blocks, items and item kits as properties of a singleton object, built in
 * declaration order the first time the object is touched. New blocks and items are wrapped by pre
 * and tint. Kits are grouped into KitSystem instances that newKitSystem records in kitSystems.
 * preRegisterBlock and preRegisterItem queue entries in private lists that the two SubscribeEvent
 * handlers pass to the Forge registry events. A separate call to postInit then runs every kit's
 * postInit and adds herblore liquid data, staff stats, skill guides and item masses, in that
 * order.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.block.BlockAnvil
import com.teltavel.rsmc.block.BlockArtisanTable
import com.teltavel.rsmc.block.BlockBank
import com.teltavel.rsmc.block.BlockCharmingTable
import com.teltavel.rsmc.block.BlockDeadfall
import com.teltavel.rsmc.block.BlockEmptyOre
import com.teltavel.rsmc.block.BlockPotionCrucible
import com.teltavel.rsmc.block.BlockSmelter
import com.teltavel.rsmc.block.behavior.MAGIC_LEAVES
import com.teltavel.rsmc.block.behavior.MAGIC_LOGS
import com.teltavel.rsmc.block.behavior.MAGIC_PLANKS
import com.teltavel.rsmc.data.EquipmentSlot
import com.teltavel.rsmc.item.ItemArtisan
import com.teltavel.rsmc.item.ItemAshes
import com.teltavel.rsmc.item.ItemBanknote
import com.teltavel.rsmc.item.ItemBirdNest
import com.teltavel.rsmc.item.ItemBones
import com.teltavel.rsmc.item.ItemElementalStaff
import com.teltavel.rsmc.item.ItemEmptyVial
import com.teltavel.rsmc.item.ItemFishingBase
import com.teltavel.rsmc.item.ItemHammer
import com.teltavel.rsmc.item.ItemJewelry
import com.teltavel.rsmc.item.ItemPotion
import com.teltavel.rsmc.item.ItemPouch
import com.teltavel.rsmc.item.ItemSkillCape
import com.teltavel.rsmc.item.ItemStaff
import com.teltavel.rsmc.item.data.mass.MassProvider
import com.teltavel.rsmc.item.data.mass.StaticMass
import com.teltavel.rsmc.item.getStack
import com.teltavel.rsmc.item.setMass
import com.teltavel.rsmc.library.pre
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.library.item.colors.ElementalStaffColorHandler
import com.teltavel.rsmc.library.item.colors.JewelryColorHandler
import com.teltavel.rsmc.library.item.colors.PotionColorHandler
import com.teltavel.rsmc.library.item.colors.SkillCapeColorHandler
import com.teltavel.rsmc.library.item.colors.StaffColorHandler
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.kit.BerryItemKit
import com.teltavel.rsmc.library.kit.CropItemKit
import com.teltavel.rsmc.library.kit.FishItemKit
import com.teltavel.rsmc.library.kit.FruitItemKit
import com.teltavel.rsmc.library.kit.GemItemKit
import com.teltavel.rsmc.library.kit.HerbItemKit
import com.teltavel.rsmc.library.kit.ItemKit
import com.teltavel.rsmc.library.kit.KitSystem
import com.teltavel.rsmc.library.kit.LeatherItemKit
import com.teltavel.rsmc.library.kit.MetalItemKit
import com.teltavel.rsmc.library.kit.OreItemKit
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.addEquipmentDetails
import com.teltavel.rsmc.skill.combat.addItemStats
import com.teltavel.rsmc.skill.combat.addWeaponDetails
import com.teltavel.rsmc.skill.combat.equipmentdetail.ElementalStaffEquipmentDetails
import com.teltavel.rsmc.skill.combat.equipmentdetail.StaffEquipmentDetails
import com.teltavel.rsmc.skill.combat.equipmentdetail.StaticEquipmentDetails
import com.teltavel.rsmc.skill.combat.itemstat.ElementalStaffItemStats
import com.teltavel.rsmc.skill.combat.itemstat.StaffItemStats
import com.teltavel.rsmc.skill.combat.weapondetail.StaticWeaponDetails
import com.teltavel.rsmc.skill.guide.ExplicitRecipeGuide
import com.teltavel.rsmc.skill.guide.ItemGuide
import com.teltavel.rsmc.skill.herblore.data.HerbloreData
import com.teltavel.rsmc.skill.herblore.data.PotionMixin
import com.teltavel.rsmc.util.ItemValueMappers

import net.minecraft.block.Block
import net.minecraft.block.Blocks
import net.minecraft.block.SoundType
import net.minecraft.block.material.Material
import net.minecraft.item.Item
import net.minecraft.item.ItemGroup
import net.minecraft.item.ItemStack
import net.minecraft.util.IItemProvider
import net.minecraft.util.ResourceLocation
import net.minecraft.util.text.TranslationTextComponent
import net.minecraft.world.biome.Biomes
import net.minecraftforge.common.ToolType
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.registries.ForgeRegistries

/* Item access */
@Suppress("MemberVisibilityCanBePrivate")
object ItemLibrary {

    /* Item/Block registry */
    private val blocks = ArrayList<Block>()
    /**
     * Both lists are filled in call order by preRegisterBlock and preRegisterItem, and are read in
     * this object only by the two registry handlers. They are declared before everything else so
     * they already exist when any later initializer adds to them.
     */
    private val items = ArrayList<Item>()

    /* Item kit systems */
    val kitSystems = HashSet<KitSystem<*>>()
    /**
     * newKitSystem adds each new system to kitSystems, so kitSystems must stay declared above
     * these lines. In a Kotlin object, a property read before its initializer has run is still
     * null, and the add would throw. Eleven systems are created here, one per kit type, and all
     * eleven are added to kitSystems.
     */
    val oreKits = newKitSystem<OreItemKit>()
    val metalKits = newKitSystem<MetalItemKit>()
    val leatherKits = newKitSystem<LeatherItemKit>()
    val gemKits = newKitSystem<GemItemKit>()
    val runeKits = newKitSystem<RuneItemKit>()
    val herbKits = newKitSystem<HerbItemKit>()
    /**
     * FruitItemKit and WoodItemKit take a type argument, so their systems use a star projection.
     * register still checks at compile time that each kit is handed to a system of its own type.
     */
    val fruitKits = newKitSystem<FruitItemKit<*>>()
    val cropKits = newKitSystem<CropItemKit>()
    val berryKits = newKitSystem<BerryItemKit>()
    val woodKits = newKitSystem<WoodItemKit<*>>()
    val fishKits = newKitSystem<FishItemKit>()

    /* Composts */
    val block_compost_normal = ItemFactories.compost("block_compost_normal")
    /**
     * Each compost block is handed to exactly one wood kit further down: normal to common, super
     * to oak, and so on through ultra to shadowbark. The composts must therefore be initialized
     * before the wood kits.
     */
    val block_compost_super = ItemFactories.compost("block_compost_super")
    val block_compost_swift = ItemFactories.compost("block_compost_swift")
    val block_compost_potent = ItemFactories.compost("block_compost_potent")
    val block_compost_rapid = ItemFactories.compost("block_compost_rapid")
    val block_compost_immune = ItemFactories.compost("block_compost_immune")
    val block_compost_mega = ItemFactories.compost("block_compost_mega")
    val block_compost_ultra = ItemFactories.compost("block_compost_ultra")

    /* Ores */
    val block_ore_empty = tint(
            pre(
                    BlockEmptyOre(
                            Block.Properties
                                    .func_200945_a(Material.field_151576_e)
                                    .harvestLevel(0)
                                    .func_200948_a(1.5f, 10000.0f)
                                    .harvestTool(ToolType.PICKAXE)
                    ),
                    "block_ore_empty"
            ),
            0xFFFFFF
    )
    /**
     * The second integer argument (0 here, 40 for the gem ore below) equals the level that
     * registerGuides later passes to addMiningGuide for the same block. The two values are written
     * separately, so changing one does not change the other.
     */
    val block_ore_essence = ItemFactories.oreBlock(
            "block_ore_essence",
            0,
            0,
            5.0,
            20,
            2.0f,
            Colors.COLOR_ESSENCE,
            ItemLibraryBlockOreEssenceClosure
    )
    val block_ore_gem = ItemFactories.oreBlock(
            "block_ore_gem", 3, 40,
            64.75, 1280, 7.0f,
            Colors.COLOR_ORE_GEM,
            ItemLibraryBlockOreGemClosure
    )

    /* Rune altars */
    val block_rune_altar_stone = pre(
            Block(
                    Block.Properties
                            .func_200945_a(Material.field_151576_e)
                            .func_200947_a(SoundType.field_185851_d)
                            .func_200948_a(-1.0f, 10000.0f)
            ),
            "block_rune_altar_stone",
            ItemGroups.runecrafting
    )

    /* Utility blocks */
    private val utilityProperties = Block.Properties.func_200945_a(Material.field_151573_f)
            .func_200947_a(SoundType.field_185852_e)
            .func_200948_a(10.0f, 10000.0f)
            .harvestLevel(2)
            .harvestTool(ToolType.PICKAXE)
    /**
     * All six utility blocks receive the same utilityProperties instance, so editing that builder
     * affects every one of them. utilityProperties is declared above these lines for the same
     * initialization-order reason as kitSystems.
     */
    val block_smelter = pre(BlockSmelter(utilityProperties), "block_smelter", ItemGroups.smithing)
    val block_smithing_anvil = pre(BlockAnvil(utilityProperties), "block_smithing_anvil", ItemGroups.smithing)
    val block_potion_crucible = pre(BlockPotionCrucible(utilityProperties), "block_potion_crucible", ItemGroups.herblore)
    val block_charming_table = pre(BlockCharmingTable(utilityProperties), "block_charming_table", ItemGroups.magic)
    val block_artisan_table = pre(BlockArtisanTable(utilityProperties), "block_artisan_table", ItemGroups.crafting)
    val block_bank = pre(BlockBank(utilityProperties), "block_bank", ItemGroups.fletching)

    /* Hunting traps */
    val block_trap_deadfall = pre(
            BlockDeadfall(Block.Properties.func_200945_a(Material.field_151575_d).func_200948_a(2.0f, 10000.0f)),
            "block_trap_deadfall", ItemGroups.fletching)


    /* Basic items */
    val item_gold_coin = pre(Item(Item.Properties().func_200916_a(ItemGroups.crafting)), "item_gold_coin")

    /* Tools */
    val item_chisel = pre(ItemArtisan(
            Item.Properties()
                    .func_200916_a(ItemGroups.crafting)
                    .func_200917_a(1)
                    .func_200918_c(250)), "item_chisel")

    /**
     * Built exactly like item_chisel: same group, same calls with 1 and 250; only the class
     * instance and the registry name differ.
     */
    val item_knife = pre(ItemArtisan(
            Item.Properties()
                    .func_200916_a(ItemGroups.crafting)
                    .func_200917_a(1)
                    .func_200918_c(250)), "item_knife")

    /**
     * ItemHammer takes an Int after its properties, 1 for this item. tint is given two colour
     * values here, where block_ore_empty gives only one.
     */
    val item_hammer_stone = tint(
            pre(ItemHammer(Item.Properties()
                    .func_200916_a(ItemGroups.smithing)
                    .func_200918_c(100), 1),
                    "item_hammer_stone"),
            0xffffff,
            Colors.COLOR_STEEL
    )

    /* Ores */
    val kit_ore_copper = register(OreItemKit("copper", 1.0, Colors.COLOR_COPPER, 8, 128, 16, 20), oreKits)
    /**
     * The Double after each ore name never falls down this list, from 1.0 for copper and tin up to
     * 7.0 for rune. Each metal kit below that shares a name with an ore repeats that ore's value
     * (iron 2.0, silver 2.3, gold 3.7, mithril 5.0, adamant 6.0, rune 7.0). These are separate
     * literals, so editing one list leaves the other unchanged.
     */
    val kit_ore_tin = register(OreItemKit("tin", 1.0, Colors.COLOR_TIN, 8, 128, 16, 20), oreKits)
    val kit_ore_iron = register(OreItemKit("iron", 2.0, Colors.COLOR_IRON_ORE, 8, 64, 8, 60), oreKits)
    val kit_ore_silver = register(OreItemKit("silver", 2.3, Colors.COLOR_SILVER, 4, 64, 4, 100), oreKits)
    val kit_ore_coal = register(OreItemKit("coal", 3.0, Colors.COLOR_COAL, 16, 64, 8, 20), oreKits)
    val kit_ore_gold = register(OreItemKit("gold", 3.7, Colors.COLOR_GOLD, 4, 64, 4, 100), oreKits)
    val kit_ore_mithril = register(OreItemKit("mithril", 5.0, Colors.COLOR_MITHRIL, 8, 48, 4, 120), oreKits)
    val kit_ore_adamant = register(OreItemKit("adamant", 6.0, Colors.COLOR_ADAMANT, 4, 32, 2, 160), oreKits)
    val kit_ore_rune = register(OreItemKit("rune", 7.0, Colors.COLOR_RUNE, 4, 16, 2, 200), oreKits)

    /* Metals */
    val kit_bronze = register(MetalItemKit("bronze", 1.0, Colors.COLOR_BRONZE), metalKits)
    /**
     * Bronze, steel and black have no ore kit of the same name; coal shares the value 3.0 with
     * steel but not its name.
     */
    val kit_iron = register(MetalItemKit("iron", 2.0, Colors.COLOR_IRON), metalKits)
    val kit_silver = register(MetalItemKit("silver", 2.3, Colors.COLOR_SILVER), metalKits)
    val kit_steel = register(MetalItemKit("steel", 3.0, Colors.COLOR_STEEL), metalKits)
    val kit_black = register(MetalItemKit("black", 3.3, Colors.COLOR_BLACK), metalKits)
    val kit_gold = register(MetalItemKit("gold", 3.7, Colors.COLOR_GOLD), metalKits)
    val kit_mithril = register(MetalItemKit("mithril", 5.0, Colors.COLOR_MITHRIL), metalKits)
    val kit_adamant = register(MetalItemKit("adamant", 6.0, Colors.COLOR_ADAMANT), metalKits)
    val kit_rune = register(MetalItemKit("rune", 7.0, Colors.COLOR_RUNE), metalKits)

    /* Woodcutting */
    val kit_wood_common = register(
            WoodItemKit(
                    "common", 1.0,
                    Colors.COLOR_WOOD_COMMON, 0,
                    Colors.COLOR_LEAVES_COMMON,
                    block_compost_normal,
                    ItemLibraryKitWoodCommonClosure
            ), woodKits
    )
    /**
     * Every wood kit gets its own closure object and its own compost block, taken in the same
     * order as the compost declarations. The integer after the wood colour is 0 for all kits
     * except magic.
     */
    val kit_wood_oak = register(
            WoodItemKit(
                    "oak", 2.0,
                    Colors.COLOR_WOOD_OAK, 0,
                    Colors.COLOR_LEAVES_OAK,
                    block_compost_super,
                    ItemLibraryKitWoodOakClosure
            ), woodKits
    )
    val kit_wood_willow = register(
            WoodItemKit(
                    "willow", 3.0,
                    Colors.COLOR_WOOD_WILLOW, 0,
                    Colors.COLOR_LEAVES_WILLOW,
                    block_compost_swift,
                    ItemLibraryKitWoodWillowClosure
            ), woodKits
    )
    val kit_wood_maple = register(
            WoodItemKit(
                    "maple", 4.0,
                    Colors.COLOR_WOOD_MAPLE, 0,
                    Colors.COLOR_LEAVES_MAPLE,
                    block_compost_potent,
                    ItemLibraryKitWoodMapleClosure
            ), woodKits
    )
    val kit_wood_yew = register(
            WoodItemKit(
                    "yew", 5.0,
                    Colors.COLOR_WOOD_YEW, 0,
                    Colors.COLOR_LEAVES_YEW,
                    block_compost_rapid,
                    ItemLibraryKitWoodYewClosure
            ), woodKits
    )
    /**
     * Magic is the only wood kit with a non-zero integer (13). It is also the only one passed the
     * MAGIC_PLANKS, MAGIC_LOGS and MAGIC_LEAVES values; the other seven wood kits stop after their
     * closure.
     */
    val kit_wood_magic = register(
            WoodItemKit(
                    "magic", 6.0,
                    Colors.COLOR_WOOD_MAGIC, 13,
                    Colors.COLOR_LEAVES_MAGIC,
                    block_compost_immune,
                    ItemLibraryKitWoodMagicClosure,
                    MAGIC_PLANKS, MAGIC_LOGS,
                    MAGIC_LEAVES
            ), woodKits
    )
    val kit_wood_elder = register(
            WoodItemKit(
                    "elder", 7.0,
                    Colors.COLOR_WOOD_ELDER, 0,
                    Colors.COLOR_LEAVES_ELDER,
                    block_compost_mega,
                    ItemLibraryKitWoodElderClosure
            ), woodKits
    )
    /**
     * Shadowbark's Double jumps from elder's 7.0 to 9.0; no wood kit uses 8.0.
     */
    val kit_wood_shadowbark = register(
            WoodItemKit(
                    "shadowbark", 9.0,
                    Colors.COLOR_WOOD_SHADOWBARK, 0,
                    Colors.COLOR_LEAVES_SHADOWBARK,
                    block_compost_ultra,
                    ItemLibraryKitWoodShadowbarkClosure
            ), woodKits
    )

    /* Leather */
    val kit_common = register(LeatherItemKit("common", 1.0, Colors.COLOR_COMMON), leatherKits)
    /**
     * Leather kits take a name, a Double that runs 1.0 to 10.0 in declaration order, and a colour.
     */
    val kit_polar = register(LeatherItemKit("polar", 2.0, Colors.COLOR_POLAR), leatherKits)
    val kit_woodland = register(LeatherItemKit("woodland", 3.0, Colors.COLOR_WOODLAND), leatherKits)
    val kit_wild = register(LeatherItemKit("wild", 4.0, Colors.COLOR_WILD), leatherKits)
    val kit_sand = register(LeatherItemKit("sand", 5.0, Colors.COLOR_SAND), leatherKits)
    val kit_tropical = register(LeatherItemKit("tropical", 6.0, Colors.COLOR_TROPICAL), leatherKits)
    val kit_spiky = register(LeatherItemKit("spiky", 7.0, Colors.COLOR_SPIKY), leatherKits)
    val kit_rocky = register(LeatherItemKit("rocky", 8.0, Colors.COLOR_ROCKY), leatherKits)
    val kit_highland = register(LeatherItemKit("highland", 9.0, Colors.COLOR_HIGHLAND), leatherKits)
    val kit_murky = register(LeatherItemKit("murky", 10.0, Colors.COLOR_MURKY), leatherKits)

    /* Runecrafting */
    val item_rune_essence = pre(Item(Item.Properties().func_200916_a(ItemGroups.runecrafting)), "item_rune_essence")
    /**
     * Like hammer_stone, the uncharged orb is tinted with two values: 0xFFFFFF and
     * COLOR_UNCHARGED.
     */
    val item_orb_uncharged = tint(
            pre(Item(Item.Properties().func_200916_a(ItemGroups.runecrafting)), "item_orb_uncharged"),
            0xFFFFFF,
            Colors.COLOR_UNCHARGED
    )

    /**
     * The rune kits are not listed in order of their Double values; for example, mind at 2.0 comes
     * after fire at 5.0. register hands them to runeKits in this listed order, not sorted by that
     * value.
     */
    val kit_air = register(RuneItemKit("air", 1.0, Colors.COLOR_AIR), runeKits)
    val kit_water = register(RuneItemKit("water", 3.0, Colors.COLOR_WATER), runeKits)
    val kit_earth = register(RuneItemKit("earth", 4.0, Colors.COLOR_EARTH), runeKits)
    val kit_fire = register(RuneItemKit("fire", 5.0, Colors.COLOR_FIRE), runeKits)
    val kit_mind = register(RuneItemKit("mind", 2.0, Colors.COLOR_MIND), runeKits)
    val kit_chaos = register(RuneItemKit("chaos", 8.0, Colors.COLOR_CHAOS), runeKits)
    val kit_death = register(RuneItemKit("death", 11.0, Colors.COLOR_DEATH), runeKits)
    val kit_blood = register(RuneItemKit("blood", 12.0, Colors.COLOR_BLOOD), runeKits)
    val kit_body = register(RuneItemKit("body", 6.0, Colors.COLOR_BODY), runeKits)
    val kit_cosmic = register(RuneItemKit("cosmic", 7.0, Colors.COLOR_COSMIC), runeKits)
    val kit_astral = register(RuneItemKit("astral", 8.6, Colors.COLOR_ASTRAL), runeKits)
    val kit_nature = register(RuneItemKit("nature", 9.0, Colors.COLOR_NATURE), runeKits)
    val kit_law = register(RuneItemKit("law", 10.0, Colors.COLOR_LAW), runeKits)
    val kit_soul = register(RuneItemKit("soul", 13.0, Colors.COLOR_SOUL), runeKits)
    val kit_infinity = register(RuneItemKit("infinity", 15.0, Colors.COLOR_INFINITY), runeKits)


    /* Crafting */
    val kit_opal = register(GemItemKit("opal", 1.0, Colors.COLOR_OPAL, kit_mind.rune), gemKits)
    /**
     * Every gem kit reads the rune member of a rune kit, so the rune kits must stay declared
     * above. Read earlier, kit_mind and the others would still be null during object construction,
     * and .rune would throw. Opal takes mind, jade body, topaz chaos, and so on down to onyx with
     * soul.
     */
    val kit_jade = register(GemItemKit("jade", 2.0, Colors.COLOR_JADE, kit_body.rune), gemKits)
    val kit_topaz = register(GemItemKit("topaz", 3.0, Colors.COLOR_TOPAZ, kit_chaos.rune), gemKits)
    val kit_sapphire = register(GemItemKit("sapphire", 4.0, Colors.COLOR_SAPPHIRE, kit_astral.rune), gemKits)
    val kit_emerald = register(GemItemKit("emerald", 5.0, Colors.COLOR_EMERALD, kit_nature.rune), gemKits)
    val kit_ruby = register(GemItemKit("ruby", 6.0, Colors.COLOR_RUBY, kit_law.rune), gemKits)
    val kit_diamond = register(GemItemKit("diamond", 7.0, Colors.COLOR_DIAMOND, kit_death.rune), gemKits)
    val kit_dragonstone = register(GemItemKit("dragonstone", 8.0, Colors.COLOR_DRAGONSTONE, kit_blood.rune), gemKits)
    val kit_onyx = register(GemItemKit("onyx", 9.0, Colors.COLOR_ONYX, kit_soul.rune), gemKits)

    /**
     * These are plain Item instances with only a creative group set; no behaviour beyond the base
     * Item class is attached here.
     */
    val item_wool_ball = pre(Item(Item.Properties().func_200916_a(ItemGroups.crafting)), "item_wool_ball")
    val item_bowstring = pre(Item(Item.Properties().func_200916_a(ItemGroups.crafting)), "item_bowstring")
    val item_arrowshaft = pre(Item(Item.Properties().func_200916_a(ItemGroups.crafting)), "item_arrowshaft")

    /* Mould types */
    val item_mould_ring = pre(Item(Item.Properties().func_200916_a(ItemGroups.crafting)), "item_mould_ring")
    val item_mould_necklace = pre(Item(Item.Properties().func_200916_a(ItemGroups.crafting)), "item_mould_necklace")
    val item_mould_bracelet = pre(Item(Item.Properties().func_200916_a(ItemGroups.crafting)), "item_mould_bracelet")
    val item_mould_amulet = pre(Item(Item.Properties().func_200916_a(ItemGroups.crafting)), "item_mould_amulet")

    /* Fishing */
    val item_fishing_small_net = pre(ItemFishingBase(Item.Properties().func_200916_a(ItemGroups.fishing)), "item_fishing_small_net")
    /**
     * All six fishing tools are ItemFishingBase instances built from identical properties; only
     * the registry name tells them apart. Each fish kit below names the tool it uses.
     */
    val item_fishing_big_net = pre(ItemFishingBase(Item.Properties().func_200916_a(ItemGroups.fishing)), "item_fishing_big_net")
    val item_fishing_bait_rod = pre(ItemFishingBase(Item.Properties().func_200916_a(ItemGroups.fishing)), "item_fishing_bait_rod")
    val item_fishing_lure_rod = pre(ItemFishingBase(Item.Properties().func_200916_a(ItemGroups.fishing)), "item_fishing_lure_rod")
    val item_fishing_cage = pre(ItemFishingBase(Item.Properties().func_200916_a(ItemGroups.fishing)), "item_fishing_cage")
    val item_fishing_harpoon = pre(ItemFishingBase(Item.Properties().func_200916_a(ItemGroups.fishing)), "item_fishing_harpoon")
    /**
     * Each pair couples a guide translation key with a biome array, and every FishItemKit receives
     * the whole pair. The oceans pair holds ten biomes, and the rivers pair holds one.
     */
    private val oceans = "guide.fishing.oceans" to arrayOf(
            Biomes.field_76771_b, Biomes.field_203614_T, Biomes.field_203616_V,
            Biomes.field_203615_U, Biomes.field_76776_l, Biomes.field_150575_M,
            Biomes.field_203617_W, Biomes.field_203619_Y, Biomes.field_203618_X,
            Biomes.field_203620_Z
    )
    private val rivers = "guide.fishing.rivers" to arrayOf(Biomes.field_76781_i)
    val kit_shrimp = register(FishItemKit("shrimp", 1.0, item_fishing_small_net, Blocks.field_150355_j, oceans), fishKits)
    /**
     * Crayfish is the only fish kit that passes a trailing true; every other fish kit leaves that
     * parameter at its default.
     */
    val kit_crayfish = register(FishItemKit("crayfish", 1.0, item_fishing_cage, Blocks.field_150355_j, oceans, true), fishKits)
    val kit_sardine = register(FishItemKit("sardine", 2.0, item_fishing_bait_rod, Blocks.field_150355_j, oceans), fishKits)
    val kit_herring = register(FishItemKit("herring", 3.0, item_fishing_bait_rod, Blocks.field_150355_j, oceans), fishKits)
    val kit_anchovies = register(FishItemKit("anchovies", 4.0, item_fishing_small_net, Blocks.field_150355_j, oceans), fishKits)
    val kit_mackerel = register(FishItemKit("mackerel", 4.0, item_fishing_big_net, Blocks.field_150355_j, oceans), fishKits)
    /**
     * Trout, pike and salmon take the rivers pair, and every other fish kit takes oceans. All
     * sixteen fish kits pass the same Blocks field as their fourth argument.
     */
    val kit_trout = register(FishItemKit("trout", 5.0, item_fishing_lure_rod, Blocks.field_150355_j, rivers), fishKits)
    val kit_cod = register(FishItemKit("cod", 6.0, item_fishing_big_net, Blocks.field_150355_j, oceans), fishKits)
    val kit_pike = register(FishItemKit("pike", 6.0, item_fishing_bait_rod, Blocks.field_150355_j, rivers), fishKits)
    val kit_salmon = register(FishItemKit("salmon", 7.0, item_fishing_lure_rod, Blocks.field_150355_j, rivers), fishKits)
    val kit_tuna = register(FishItemKit("tuna", 8.0, item_fishing_harpoon, Blocks.field_150355_j, oceans), fishKits)
    val kit_lobster = register(FishItemKit("lobster", 9.0, item_fishing_cage, Blocks.field_150355_j, oceans), fishKits)
    val kit_bass = register(FishItemKit("bass", 10.0, item_fishing_big_net, Blocks.field_150355_j, oceans), fishKits)
    val kit_swordfish = register(FishItemKit("swordfish", 11.0, item_fishing_harpoon, Blocks.field_150355_j, oceans), fishKits)
    val kit_monkfish = register(FishItemKit("monkfish", 13.0, item_fishing_small_net, Blocks.field_150355_j, oceans), fishKits)
    /**
     * The Doubles run from 1.0 to 17.0 and are not unique: shrimp and crayfish share 1.0,
     * anchovies and mackerel share 4.0, and cod and pike share 6.0.
     */
    val kit_shark = register(FishItemKit("shark", 17.0, item_fishing_harpoon, Blocks.field_150355_j, oceans), fishKits)

    /* Herblore */
    val kit_guam = register(HerbItemKit("guam", 1.0, Colors.COLOR_GUAM), herbKits)
    /**
     * There are sixteen herb kits, with Doubles 1.0 through 16.0 in declaration order, one step
     * per kit.
     */
    val kit_tarromin = register(HerbItemKit("tarromin", 2.0, Colors.COLOR_TARROMIN), herbKits)
    val kit_marrentill = register(HerbItemKit("marrentill", 3.0, Colors.COLOR_MARRENTILL), herbKits)
    val kit_harralander = register(HerbItemKit("harralander", 4.0, Colors.COLOR_HARRALANDER), herbKits)
    val kit_ranarr = register(HerbItemKit("ranarr", 5.0, Colors.COLOR_RANARR), herbKits)
    val kit_toadflax = register(HerbItemKit("toadflax", 6.0, Colors.COLOR_TOADFLAX), herbKits)
    val kit_irit = register(HerbItemKit("irit", 7.0, Colors.COLOR_IRIT), herbKits)
    val kit_wergali = register(HerbItemKit("wergali", 8.0, Colors.COLOR_WERGALI), herbKits)
    val kit_avantoe = register(HerbItemKit("avantoe", 9.0, Colors.COLOR_AVANTOE), herbKits)
    val kit_kwuarm = register(HerbItemKit("kwuarm", 10.0, Colors.COLOR_KWUARM), herbKits)
    val kit_snapdragon = register(HerbItemKit("snapdragon", 11.0, Colors.COLOR_SNAPDRAGON), herbKits)
    val kit_cadantine = register(HerbItemKit("cadantine", 12.0, Colors.COLOR_CADANTINE), herbKits)
    val kit_lantadyme = register(HerbItemKit("lantadyme", 13.0, Colors.COLOR_LANTADYME), herbKits)
    val kit_dwarfweed = register(HerbItemKit("dwarfweed", 14.0, Colors.COLOR_DWARFWEED), herbKits)
    val kit_torstol = register(HerbItemKit("torstol", 15.0, Colors.COLOR_TORSTOL), herbKits)
    val kit_fellstalk = register(HerbItemKit("fellstalk", 16.0, Colors.COLOR_FELLSTALK), herbKits)
    /**
     * registerLiquids later attaches herblore liquid data to this item. That works because
     * postInit, being a member of this object, cannot run until every property, this one included,
     * has been initialized.
     */
    val item_liquid_water = tint(
            pre(Item(Item.Properties().func_200916_a(ItemGroups.herblore)), "item_liquid_water"),
            0xFFFFFF, Colors.COLOR_LIQUID_WATER
    )

    /* Farming: Trees*/
    val kit_apple = register(FruitItemKit(
            "apple", 1.0, ItemLibraryKitAppleClosure,
            Colors.COLOR_APPLE, Colors.COLOR_APPLE,
            Colors.COLOR_LEAVES_WILLOW, Colors.COLOR_APPLE
    ), fruitKits)
    val kit_banana = register(FruitItemKit(
            "banana", 2.0, ItemLibraryKitBananaClosure,
            Colors.COLOR_BANANA, Colors.COLOR_BANANA,
            Colors.COLOR_LEAVES_WILLOW, Colors.COLOR_BANANA
    ), fruitKits)
    val kit_orange = register(FruitItemKit(
            "orange", 3.0, ItemLibraryKitOrangeClosure,
            Colors.COLOR_ORANGE, Colors.COLOR_ORANGE,
            Colors.COLOR_LEAVES_WILLOW, Colors.COLOR_ORANGE
    ), fruitKits)
    val kit_cherry = register(FruitItemKit(
            "cherry", 4.0, ItemLibraryKitCherryClosure,
            Colors.COLOR_CHERRY, Colors.COLOR_CHERRY,
            Colors.COLOR_LEAVES_WILLOW, Colors.COLOR_CHERRY
    ), fruitKits)
    /**
     * Curry passes three colour arguments rather than four, and it is the only fruit kit that does
     * not pass COLOR_LEAVES_WILLOW.
     */
    val kit_curry = register(FruitItemKit(
            "curry", 5.0, ItemLibraryKitCurryClosure,
            Colors.COLOR_CURRY, Colors.COLOR_CURRY,
            Colors.COLOR_CURRY
    ), fruitKits)
    val kit_pineapple = register(FruitItemKit(
            "pineapple", 6.0, ItemLibraryKitPineappleClosure,
            Colors.COLOR_PINEAPPLE, Colors.COLOR_PINEAPPLE,
            Colors.COLOR_LEAVES_WILLOW, Colors.COLOR_PINEAPPLE
    ), fruitKits)
    val kit_papaya = register(FruitItemKit(
            "papaya", 7.0, ItemLibraryKitPapayaClosure,
            Colors.COLOR_PAPAYA, Colors.COLOR_PAPAYA,
            Colors.COLOR_LEAVES_WILLOW, Colors.COLOR_PAPAYA
    ), fruitKits)
    /**
     * Coconut is the only fruit kit whose colours are not all the fruit's own colour apart from
     * the leaves: its second and fourth colours are the husk colour.
     */
    val kit_coconut = register(FruitItemKit(
            "coconut", 8.0, ItemLibraryKitCoconutClosure,
            Colors.COLOR_COCONUT, Colors.COLOR_COCONUT_HUSK,
            Colors.COLOR_LEAVES_WILLOW, Colors.COLOR_COCONUT_HUSK
    ), fruitKits)

    /* Potions */
    val item_empty_vial = pre(ItemEmptyVial(Item.Properties().func_200916_a(ItemGroups.herblore)), "item_empty_vial")
    /**
     * The four potion items form a chain in which each one passes the previous one into its
     * constructor; item_potion_1 passes item_empty_vial instead. They must therefore be declared
     * in this order, or a null would be passed. Only item_potion_1 passes the extra false
     * argument.
     */
    val item_potion_1 = tint(
            pre(ItemPotion(Item.Properties(), 1, item_empty_vial, false), "item_potion_1"),
            PotionColorHandler
    )
    val item_potion_2 = tint(
            pre(ItemPotion(Item.Properties(), 2, item_potion_1), "item_potion_2"),
            PotionColorHandler
    )
    val item_potion_3 = tint(
            pre(ItemPotion(Item.Properties(), 3, item_potion_2), "item_potion_3"),
            PotionColorHandler
    )
    /**
     * Only item_potion_4 sets an ItemGroup; item_potion_1 to item_potion_3 are built from bare
     * Item.Properties().
     */
    val item_potion_4 = tint(
            pre(ItemPotion(Item.Properties().func_200916_a(ItemGroups.herblore), 4, item_potion_3), "item_potion_4"),
            PotionColorHandler
    )

    /* Farming: Crops */
    val kit_onion = register(CropItemKit("onion", 1.0, 4, Colors.COLOR_ONION), cropKits)
    /**
     * Crop kits take a Double and then an Int. Down this list the Int runs 4, 4, 4, 4, 5, 6, 6, 8,
     * never falling as the Double rises.
     */
    val kit_flax = register(CropItemKit("flax", 1.3, 4, Colors.COLOR_FLAX), cropKits)
    val kit_cabbage = register(CropItemKit("cabbage", 1.5, 4, Colors.COLOR_CABBAGE), cropKits)
    val kit_tomato = register(CropItemKit("tomato", 1.7, 4, Colors.COLOR_TOMATO), cropKits)
    val kit_sweetcorn = register(CropItemKit("sweetcorn", 2.2, 5, Colors.COLOR_SWEETCORN), cropKits)
    val kit_limpwurt = register(CropItemKit("limpwurt", 3.0, 6, Colors.COLOR_LIMPWURT), cropKits)
    val kit_strawberry = register(CropItemKit("strawberry", 3.6, 6, Colors.COLOR_STRAWBERRY), cropKits)
    val kit_snapegrass = register(CropItemKit("snapegrass", 9.0, 8, Colors.COLOR_SNAPEGRASS), cropKits)

    /* Farming: Berries */
    val kit_redberry = register(BerryItemKit("redberry", 2.0, 5, Colors.COLOR_REDBERRY), berryKits)
    /**
     * Berry kits follow the same pattern: the Int goes 5, 6, 7 and then stays at 8 from
     * jangerberry onward.
     */
    val kit_cadavaberry = register(BerryItemKit("cadavaberry", 3.0, 6, Colors.COLOR_CADAVABERRY), berryKits)
    val kit_dwellberry = register(BerryItemKit("dwellberry", 4.0, 7, Colors.COLOR_DWELLBERRY), berryKits)
    val kit_jangerberry = register(BerryItemKit("jangerberry", 5.0, 8, Colors.COLOR_JANGERBERRY), berryKits)
    val kit_whiteberry = register(BerryItemKit("whiteberry", 6.0, 8, Colors.COLOR_WHITEBERRY), berryKits)
    val kit_poisonivy = register(BerryItemKit("poisonivy", 7.0, 8, Colors.COLOR_POISONIVY), berryKits)
    val kit_raspberry = register(BerryItemKit("raspberry", 8.0, 8, Colors.COLOR_RASPBERRY), berryKits)
    val kit_blueberry = register(BerryItemKit("blueberry", 9.0, 8, Colors.COLOR_BLUEBERRY), berryKits)
    val kit_blackberry = register(BerryItemKit("blackberry", 10.0, 8, Colors.COLOR_BLACKBERRY), berryKits)

    /* Bird nests */
    val item_empty_nest = pre(Item(Item.Properties().func_200916_a(ItemGroups.farming)), "item_empty_nest")
    /**
     * Only the seed nest uses ItemBirdNest; the empty nest above is a plain Item with the same
     * group.
     */
    val item_seed_nest = pre(ItemBirdNest(Item.Properties().func_200916_a(ItemGroups.farming)), "item_seed_nest")

    /* Jewelry */
    val item_ring = tint(
            pre(ItemJewelry(Item.Properties().func_200916_a(ItemGroups.crafting).func_200917_a(1), EquipmentSlot.HAND), "item_ring"),
            JewelryColorHandler
    )
    /**
     * All five jewelry items share JewelryColorHandler for tinting. The ring and bracelet both use
     * EquipmentSlot.HAND, and the necklace and amulet use NECK.
     */
    val item_necklace = tint(
            pre(ItemJewelry(Item.Properties().func_200916_a(ItemGroups.crafting).func_200917_a(1), EquipmentSlot.NECK), "item_necklace"),
            JewelryColorHandler
    )
    val item_bracelet = tint(
            pre(ItemJewelry(Item.Properties().func_200916_a(ItemGroups.crafting).func_200917_a(1), EquipmentSlot.HAND), "item_bracelet"),
            JewelryColorHandler
    )
    /**
     * The unstrung amulet passes null for its slot. Unlike the other four jewelry items, it also
     * does not call func_200917_a(1) on its properties.
     */
    val item_unstrung_amulet = tint(
            pre(ItemJewelry(Item.Properties().func_200916_a(ItemGroups.crafting), null), "item_unstrung_amulet"),
            JewelryColorHandler
    )
    val item_amulet = tint(
            pre(ItemJewelry(Item.Properties().func_200916_a(ItemGroups.crafting).func_200917_a(1), EquipmentSlot.NECK), "item_amulet"),
            JewelryColorHandler
    )

    /* Ashes */
    val item_ashes_impious = pre(ItemAshes(Item.Properties().func_200916_a(ItemGroups.runecrafting), SkillRequirements().require(Skills.PRAYER, 4.0)), "item_ashes_impious")
    /**
     * Each ash and bone item carries a SkillRequirements with a single Prayer entry, whose Double
     * differs per item.
     */
    val item_ashes_accursed = pre(ItemAshes(Item.Properties().func_200916_a(ItemGroups.runecrafting), SkillRequirements().require(Skills.PRAYER, 12.5)), "item_ashes_accursed")
    val item_ashes_infernal = pre(ItemAshes(Item.Properties().func_200916_a(ItemGroups.runecrafting), SkillRequirements().require(Skills.PRAYER, 62.5)), "item_ashes_infernal")

    /* Bones */
    val item_bones_common = pre(ItemBones(Item.Properties().func_200916_a(ItemGroups.runecrafting), SkillRequirements().require(Skills.PRAYER, 4.5)), "item_bones_common")
    /**
     * Common, burnt and wolf bones share the value 4.5; each still builds its own
     * SkillRequirements instance.
     */
    val item_bones_burnt = pre(ItemBones(Item.Properties().func_200916_a(ItemGroups.runecrafting), SkillRequirements().require(Skills.PRAYER, 4.5)), "item_bones_burnt")
    val item_bones_wolf = pre(ItemBones(Item.Properties().func_200916_a(ItemGroups.runecrafting), SkillRequirements().require(Skills.PRAYER, 4.5)), "item_bones_wolf")
    val item_bones_bat = pre(ItemBones(Item.Properties().func_200916_a(ItemGroups.runecrafting), SkillRequirements().require(Skills.PRAYER, 5.25)), "item_bones_bat")
    val item_bones_big = pre(ItemBones(Item.Properties().func_200916_a(ItemGroups.runecrafting), SkillRequirements().require(Skills.PRAYER, 15.0)), "item_bones_big")
    val item_bones_dragon = pre(ItemBones(Item.Properties().func_200916_a(ItemGroups.runecrafting), SkillRequirements().require(Skills.PRAYER, 72.0)), "item_bones_dragon")

    /* Staffs */
    val item_staff = tint(
            pre(
                    ItemStaff(Item.Properties().func_200917_a(1).func_200916_a(ItemGroups.runecrafting)),
                    "item_staff"
            ),
            StaffColorHandler
    )

    /* Elemental staffs */
    val item_elemental_staff = tint(
            pre(
                    ItemElementalStaff(Item.Properties().func_200917_a(1).func_200916_a(ItemGroups.runecrafting)),
                    "item_elemental_staff"
            ),
            ElementalStaffColorHandler
    )

    /* Skill capes */
    private val skillCapes = HashMap<SkillBase, Item>()

    /**
     * Kotlin runs this block in declaration order, between item_elemental_staff and item_banknote.
     * skillCapes, declared just above, is therefore already an empty map here.
     */
    init {
        // One cape is created and passed through pre and tint for each entry of Skills.skills. A
        // repeated key would replace the earlier map entry, but the earlier cape would already
        // have been created.
        Skills.skills.forEach { skillCapes[it] = skillCape(ItemGroups.magic, it) }
        // Item value mapping
        ItemValueMappers.addMapper(ItemLibraryWaterValueClosure)
    }

    /* Bank notes */
    val item_banknote = pre(ItemBanknote(Item.Properties().func_200917_a(1)), "item_banknote")

    /* Charming pouches */
    private val pouches = ArrayList<ItemPouch>()
    /**
     * Every pouch uses the crafting group and 27 slots, takes its tint colours from its skill's
     * colour pair, and gets a validity check from PouchChecks. The food pouch uses COOKING and the
     * melee pouch uses ATTACK. The pouches list is declared just above these calls so that pouch
     * can add to it during construction.
     */
    val item_pouch_mining = pouch("mining", ItemGroups.crafting, 27, Skills.MINING.colors, arrayOf(Skills.MINING), PouchChecks::mining)
    val item_pouch_smithing = pouch("smithing", ItemGroups.crafting, 27, Skills.SMITHING.colors, arrayOf(Skills.SMITHING), PouchChecks::smithing)
    val item_pouch_woodcutting = pouch("woodcutting", ItemGroups.crafting, 27, Skills.WOODCUTTING.colors, arrayOf(Skills.WOODCUTTING), PouchChecks::woodcutting)
    val item_pouch_fletching = pouch("fletching", ItemGroups.crafting, 27, Skills.FLETCHING.colors, arrayOf(Skills.FLETCHING), PouchChecks::fletching)
    val item_pouch_crafting = pouch("crafting", ItemGroups.crafting, 27, Skills.CRAFTING.colors, arrayOf(Skills.CRAFTING), PouchChecks::crafting)
    val item_pouch_runecrafting = pouch("runecrafting", ItemGroups.crafting, 27, Skills.RUNECRAFTING.colors, arrayOf(Skills.RUNECRAFTING), PouchChecks::runecrafting)
    val item_pouch_farming = pouch("farming", ItemGroups.crafting, 27, Skills.FARMING.colors, arrayOf(Skills.FARMING), PouchChecks::farming)
    val item_pouch_herblore = pouch("herblore", ItemGroups.crafting, 27, Skills.HERBLORE.colors, arrayOf(Skills.HERBLORE), PouchChecks::herblore)
    val item_pouch_fishing = pouch("fishing", ItemGroups.crafting, 27, Skills.FISHING.colors, arrayOf(Skills.FISHING), PouchChecks::fishing)
    val item_pouch_food = pouch("food", ItemGroups.crafting, 27, Skills.COOKING.colors, arrayOf(Skills.COOKING), PouchChecks::food)
    val item_pouch_construction = pouch("construction", ItemGroups.crafting, 27, Skills.CONSTRUCTION.colors, arrayOf(Skills.CONSTRUCTION), PouchChecks::construction)
    val item_pouch_melee = pouch("melee", ItemGroups.crafting, 27, Skills.ATTACK.colors, arrayOf(Skills.ATTACK), PouchChecks::melee)
    val item_pouch_ranged = pouch("ranged", ItemGroups.crafting, 27, Skills.RANGED.colors, arrayOf(Skills.RANGED), PouchChecks::ranged)
    val item_pouch_magic = pouch("magic", ItemGroups.crafting, 27, Skills.MAGIC.colors, arrayOf(Skills.MAGIC), PouchChecks::magic)

    /* pre-register block */
    fun preRegisterBlock(entry: Block, name: ResourceLocation): Block {
        // The registry name is set before the block is queued. The block reaches the game registry
        // only when onRegisterBlocks runs. Returning the same instance lets callers wrap the call
        // inline.
        entry.registryName = name
        // There is no duplicate check, so passing the same block twice queues it twice.
        blocks.add(entry)
        return entry
    }

    /* pre-register item */
    fun preRegisterItem(entry: Item, name: ResourceLocation): Item {
        // Same pattern as preRegisterBlock: the name is set first, the item is queued for
        // registerItemBlocks, and the same instance is returned.
        entry.registryName = name
        items.add(entry)
        return entry
    }

    /* Create and track a kit system */
    private fun <K : ItemKit> newKitSystem(): KitSystem<K> {
        // A fresh, empty system is created on every call. Adding it to kitSystems is what lets
        // postInit reach its kits later.
        val system = KitSystem<K>()
        kitSystems.add(system)
        return system
    }

    /* Register an item kit */
    private fun <K : ItemKit> register(kit: K, system: KitSystem<K>): K {
        // The kit is returned unchanged, so each property keeps its exact kit type. That is how
        // kit_mind stays a RuneItemKit whose rune member the gem kits can read.
        system.register(kit)
        return kit
    }

    /* A skill cape */
    private fun skillCape(group: ItemGroup, skill: SkillBase): Item {
        // skill.name feeds both the registry name item_skill_cape_<name> and the armour texture
        // path in the rsmc namespace. Two skills with the same name would therefore produce the
        // same registry name and texture.
        val name = skill.name
        val properties = Item.Properties().func_200917_a(1).func_200916_a(group)
        // Each cape gets its own SkillCapeColorHandler built from its skill, unlike the jewelry
        // and potion items, which share a single handler object.
        val ret = tint(
                pre(
                        ItemSkillCape(
                                properties,
                                ResourceLocation("rsmc", "textures/models/armor/skills/skill_cape_$name.png")
                        ),
                        "item_skill_cape_$name"
                ),
                SkillCapeColorHandler(skill)
        )
        // The cape's equipment details require level 100 in its own skill; the null second
        // argument is passed as given.
        ret.addEquipmentDetails(StaticEquipmentDetails(SkillRequirements().require(skill, 100), null))
        return ret
    }

    /* Skill cape of a skill */
    fun getSkillCape(skill: SkillBase): Item? {
        // Returns null for any skill that was not in Skills.skills when the init block ran.
        return skillCapes[skill]
    }

    /* Charming pouch item helper */
    private fun pouch(
            name: String,
            group: ItemGroup,
            slotCount: Int,
            colors: Pair<Int, Int>,
            skills: Array<SkillBase>,
            validityCheck: (ItemStack) -> Boolean
    ): Item {
        // Each skill in the array is given a requirement of 15. Every call in this object passes a
        // one-element array, so each pouch ends up with one requirement.
        val req = SkillRequirements()
        for (skill in skills)
            req.require(skill, 15)
        val properties = Item.Properties()
                .func_200916_a(group)
                .func_200917_a(1)
        // The pouch is kept in a local so that it can be both returned and stored in pouches; the
        // value returned by tint is not used.
        val pouch = ItemPouch(
                properties,
                slotCount,
                req,
                validityCheck
        )
        tint(pre(pouch, "item_pouch_$name"), colors.first, colors.second)
        // registerGuides later walks this list to add guide entries from each pouch's
        // requirements.
        pouches.add(pouch)
        return pouch
    }

    /* Register item stats */
    private fun registerItemStats() {
        // Staffs
        item_staff.addWeaponDetails(StaticWeaponDetails(false, 3000))
        // Both staffs get identical weapon details, StaticWeaponDetails(false, 3000), but each
        // gets its own equipment-detail and item-stat objects.
        item_staff.addEquipmentDetails(StaffEquipmentDetails)
        item_staff.addItemStats(StaffItemStats)

        // Elemental staffs
        item_elemental_staff.addWeaponDetails(StaticWeaponDetails(false, 3000))
        item_elemental_staff.addEquipmentDetails(ElementalStaffEquipmentDetails)
        item_elemental_staff.addItemStats(ElementalStaffItemStats)
    }

    /* Register a mining guide entry */
    fun addMiningGuide(level: Int, block: IItemProvider, category: String = "guide.mining.category.ore") {
        // The stack is built once and used as the guide icon and as the argument to both
        // translation components. category defaults to the ore category; registerGuides overrides
        // it only for quarry blocks.
        val stack = block.getStack()
        val guide = ItemGuide(
                level, stack,
                TranslationTextComponent("guide.mining.mining.notification", stack.func_200301_q()),
                TranslationTextComponent("guide.mining.mining.description", stack.func_200301_q())
        )
        // The guide is added to the mining skill's guide under the given category. Nothing here
        // checks for an existing entry, so calling this twice for one block makes two addGuide
        // calls.
        Skills.MINING.skillGuide.addGuide(guide, category)
    }

    /* Register all skill guides */
    private fun registerGuides() {
        // Mining
        ItemLibrary.addMiningGuide(0, block_ore_essence)
        // Levels 0 and 40 repeat the second integer given to ItemFactories.oreBlock for the
        // essence and gem ores.
        ItemLibrary.addMiningGuide(40, block_ore_gem)
        // quarryBlocks is the last property of the object. It can be read here because
        // registerGuides runs only from postInit, after construction has finished.
        for (block in quarryBlocks)
            ItemLibrary.addMiningGuide(0, block, "guide.mining.category.quarry")
        // Each pouch's requirements are visited with a closure built from that pouch. What gets
        // added to a guide depends on SkillRequirements.use and on that closure.
        for (pouch in pouches) {
            val requirements = pouch.requirements
            requirements.use(ItemLibraryRegisterGuidesClosure(pouch))
        }

        // The artisan table recipe is a 3 by 3 grid laid out row by row: eight common planks
        // surround the block stored in craftingTable, which sits at index 4, the centre of the
        // middle row.
        val planks = kit_wood_common.planks.getStack()
        val stack = block_artisan_table.getStack()
        val craftingTable = Blocks.field_150462_ai
        val stacks = arrayOf(
                planks, planks, planks,
                planks, craftingTable.getStack(), planks,
                planks, planks, planks
        )
        // The two 3s match the 3 by 3 layout of the stacks array, so the array needs exactly nine
        // entries.
        val artisanTableGuide = ExplicitRecipeGuide(
                0, stack, stacks, 3, 3,
                TranslationTextComponent("guide.crafting.artisan.line1"),
                TranslationTextComponent("guide.crafting.artisan.line2")
        )
        // Called without a category, unlike the mining and hunter guides in this method.
        Skills.CRAFTING.skillGuide.addGuide(artisanTableGuide)

        // Hunter
        val deadfallStack = block_trap_deadfall.getStack()
        // The four translation keys become four components, which are spread as varargs into
        // ItemGuide. null is passed where addMiningGuide passes a notification component.
        val components = arrayOf(
                "guide.hunter.deadfall.line1",
                "guide.hunter.deadfall.line2",
                "guide.hunter.deadfall.line3",
                "guide.hunter.deadfall.line4"
        ).map { TranslationTextComponent(it) }.toTypedArray()
        val deadfallGuide = ItemGuide(
                0, deadfallStack, null,
                *components
        )
        Skills.HUNTER.skillGuide.addGuide(deadfallGuide, "guide.hunter.category.traps")
    }

    /* Item library construction */
    fun postInit() {
        // Item/block initialization
        kitSystems.forEach { system -> system.forEach { kit -> kit.postInit() } }
        // Every kit in every system has had postInit called before this line. kitSystems is a
        // HashSet, so the order across systems is not fixed. registerConstructionBlocks has an
        // empty body.
        registerConstructionBlocks()
        registerHerbloreItems()
        registerItemStats()
        registerGuides()
        // registerMass runs last and reads ForgeRegistries.BLOCKS as it stands at this moment, so
        // blocks added to that registry afterwards get no mass from it.
        registerMass()
    }

    /* Set the mass of the items of all blocks made of a material */
    private fun addMassForAll(material: Material, mass: MassProvider) {
        // Scans every block in the Forge registry, including those from other mods, and keeps
        // those whose func_176223_P().func_185904_a() value equals material.
        val matching = ForgeRegistries.BLOCKS
                .filter { it.func_176223_P().func_185904_a() == material }
        for (block in matching) {
            // Every matching block's item gets the same MassProvider instance. If two blocks share
            // one item, that item is simply set twice to the same provider.
            val item = block.func_199767_j()
            item.setMass(mass)
        }
    }

    /* Register the item mass */
    private fun registerMass() {
        // Four materials get fixed masses of 0.5, 0.25, 0.1 and 0.05, and blocks of any other
        // material are left alone here. Each block yields one material value, so it matches at
        // most one of these four calls.
        addMassForAll(Material.field_151573_f, StaticMass(0.5))
        addMassForAll(Material.field_151576_e, StaticMass(0.25))
        addMassForAll(Material.field_151575_d, StaticMass(0.1))
        addMassForAll(Material.field_151578_c, StaticMass(0.05))
    }

    /* Construction blocks */
    private fun registerConstructionBlocks() {

    }

    /* Herblore items */
    private fun registerHerbloreItems() {
        // Runs liquids, then herbs, then ingredients. The herb and ingredient methods have empty
        // bodies, so only the water liquid is added.
        registerLiquids()
        registerHerbs()
        registerIngredients()
    }

    /* Liquids */
    private fun registerLiquids() {
        // Water
        HerbloreData.addLiquid(
                item_liquid_water, PotionMixin(
                SkillRequirements().require(Skills.HERBLORE, 0, 50.0), 1,
                0.0, Colors.COLOR_LIQUID_WATER
        )
        )
    }

    /* Herbs */
    private fun registerHerbs() {

    }

    /* Ingredients */
    private fun registerIngredients() {

    }

    /* Initial registration */
    @SubscribeEvent
    fun registerItemBlocks(event: RegistryEvent.Register<Item>) {
        // ItemLibrary is an object, so reaching this handler means every property initializer has
        // already run. items therefore holds everything queued during construction, and the
        // entries are registered in queue order.
        val registry = event.registry
        items.forEach { item -> registry.register(item) }
    }

    /* Initial registration */
    @SubscribeEvent
    fun onRegisterBlocks(event: RegistryEvent.Register<Block>) {
        // Same as registerItemBlocks, but for the blocks list and the block registry event.
        val registry = event.registry
        blocks.forEach { block -> registry.register(block) }
    }

    /**
     * Declared last. Nothing read during construction uses it, and registerGuides adds a level 0
     * quarry mining guide for each of these fifteen blocks.
     */
    val quarryBlocks = arrayOf(
            Blocks.field_150348_b, Blocks.field_150377_bs, Blocks.field_150424_aL,
            Blocks.field_196656_g, Blocks.field_196650_c, Blocks.field_196654_e,
            Blocks.field_150346_d, Blocks.field_150354_m, Blocks.field_196611_F,
            Blocks.field_150322_A, Blocks.field_180395_cM, Blocks.field_196658_i,
            Blocks.field_196661_l, Blocks.field_150391_bh, Blocks.field_185774_da
    )

}
