/*
 * Rebuilds the generation features of registered biomes and offers a hook for the Feature registry
 * event. A single object holds one prepared feature. Its public populateBiomes runs a fixed
 * sequence. First it empties the UNDERGROUND_ORES and VEGETAL_DECORATION lists of each biome. Then
 * it refills them with ore veins and vegetation drawn from ItemLibrary kits, and appends rune
 * essence and rune altar entries under SURFACE_STRUCTURES. Three private helpers build every ore
 * entry, chance-placed entry and frequency-placed entry, so the biome methods only pick biomes,
 * kits and numbers.
 */
package com.teltavel.rsmc.library.feature

import com.teltavel.rsmc.library.Library
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.library.pre
import com.teltavel.rsmc.world.gen.feature.RuneEssenceFeature
import net.minecraft.block.Block
import net.minecraft.world.biome.Biome
import net.minecraft.world.biome.Biomes
import net.minecraft.world.biome.DefaultBiomeFeatures
import net.minecraft.world.gen.GenerationStage.Decoration
import net.minecraft.world.gen.GenerationStage.Decoration.SURFACE_STRUCTURES
import net.minecraft.world.gen.GenerationStage.Decoration.UNDERGROUND_ORES
import net.minecraft.world.gen.GenerationStage.Decoration.VEGETAL_DECORATION
import net.minecraft.world.gen.feature.Feature
import net.minecraft.world.gen.feature.IFeatureConfig
import net.minecraft.world.gen.feature.NoFeatureConfig
import net.minecraft.world.gen.feature.OreFeatureConfig
import net.minecraft.world.gen.placement.ChanceConfig
import net.minecraft.world.gen.placement.CountRangeConfig
import net.minecraft.world.gen.placement.FrequencyConfig
import net.minecraft.world.gen.placement.Placement
import net.minecraftforge.event.RegistryEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.registries.ForgeRegistries

/**
 * As a Kotlin object it exists once, so every biome given the rune essence entry receives the same
 * feature_rune_essence value.
 */
object FeatureLibrary : Library<Feature<*>>() {

    /**
     * The result of pre goes straight into Biome.func_222280_a in addOreFeatures, with the same
     * config and placement used for rune altars and chance-placed vegetation.
     */
    val feature_rune_essence = pre(RuneEssenceFeature, "feature_rune_essence")

    @SubscribeEvent
    fun onRegisterFeatures(event: RegistryEvent.Register<Feature<*>>) {

        onRegister(event)
    }

    /**
     * Loops over the registry itself, while addOreFeatures loops over its values; both visit each
     * registered biome.
     */
    private fun removeVanillaFeatures() {
        for(biome in ForgeRegistries.BIOMES) {
            // Only this stage and VEGETAL_DECORATION are emptied. SURFACE_STRUCTURES, where rune
            // essence and altars go, is left alone, so calling populateBiomes a second time
            // rebuilds ores and vegetation but appends those surface entries again.
            clearFeatures(biome, UNDERGROUND_ORES)

            clearFeatures(biome, VEGETAL_DECORATION)
        }
    }

    private fun addOreFeatures() {
        // These two biomes get rune essence with ChanceConfig(16). The call matches addRuneAltar
        // except for the feature and the value 16 in place of 500.
        Biomes.field_76774_n.func_203611_a(SURFACE_STRUCTURES, Biome.func_222280_a(feature_rune_essence, IFeatureConfig.field_202429_e, Placement.field_215026_l, ChanceConfig(16)))
        Biomes.field_185445_W.func_203611_a(SURFACE_STRUCTURES, Biome.func_222280_a(feature_rune_essence, IFeatureConfig.field_202429_e, Placement.field_215026_l, ChanceConfig(16)))

        for(biome in ForgeRegistries.BIOMES.values) {
            // This runs after removeVanillaFeatures has emptied the stage lists, so whatever it
            // adds is kept; the mod ores are then appended in the same pass over the biome.
            DefaultBiomeFeatures.func_222326_g(biome)

            // Each kit passes its own numbers through unchanged. A kit with maxVein 8, maxHeight
            // 32 and count 10 reaches addOre as oreSize 8, maxHeight 32 and maxOre 10.
            for(ore in ItemLibrary.oreKits) {
                addOre(biome, ore.block, ore.maxVein, ore.maxHeight, ore.count)
            }

            // The gem ore is added to every biome with fixed numbers rather than kit values: vein
            // size 4, range maximum 64 and count 4.
            addOre(biome, ItemLibrary.block_ore_gem, 4, 64, 4)
        }
    }

    /**
     * Every altar uses ChanceConfig(500), far above the 16 used for rune essence and the 25 to 75
     * used for vegetation; only the feature varies, taken from the kit.
     */
    private fun addRuneAltar(biome: Biome, kit: RuneItemKit) {
        biome.func_203611_a(SURFACE_STRUCTURES, Biome.func_222280_a(kit.feature, IFeatureConfig.field_202429_e, Placement.field_215026_l, ChanceConfig(500)))
    }

    /**
     * The biome-to-kit mapping is a fixed table with no loop over rune kits. A new rune type
     * therefore needs its own addRuneAltar call for each biome it should appear in.
     */
    private fun addRuneAltarFeatures() {
        // AIR TYPE
        addRuneAltar(Biomes.field_76772_c, ItemLibrary.kit_air) // plains

        // WATER TYPE
        for(biome in arrayOf(
            Biomes.field_76780_h, // swamp
            Biomes.field_150599_m // swamp hills
        )){
            addRuneAltar(biome, ItemLibrary.kit_water)
        }

        //EARTH TYPE
        addRuneAltar(Biomes.field_76767_f, ItemLibrary.kit_earth) // forest

        // FIRE TYPE
        for(biome in arrayOf(
            Biomes.field_76769_d, // desert
            Biomes.field_76786_s // desert hills
        )) {
            addRuneAltar(biome, ItemLibrary.kit_fire)
        }

        // MIND TYPE
        for(biome in arrayOf(
            Biomes.field_76768_g, // taiga
            Biomes.field_76784_u // taiga hills
        )) {
            addRuneAltar(biome, ItemLibrary.kit_mind)
        }

        // CHAOS TYPE
        for(biome in arrayOf(
            Biomes.field_150585_R, // dark forest
            Biomes.field_185430_ab // dark forest hills
        )) {
            addRuneAltar(biome, ItemLibrary.kit_chaos)
        }

        // DEATH TYPE
        for(biome in arrayOf(
            Biomes.field_150588_X,
            Biomes.field_150587_Y,
            Biomes.field_185435_ag,
            Biomes.field_185436_ah
        )) {
            addRuneAltar(biome, ItemLibrary.kit_death)
        }

        // BLOOD TYPE
        for(biome in arrayOf(
                Biomes.field_150589_Z,
                Biomes.field_150608_ab,
                Biomes.field_185437_ai,
                Biomes.field_150607_aa,
                Biomes.field_185438_aj
        )) {
            addRuneAltar(biome, ItemLibrary.kit_blood)
        }

        // BODY TYPE
        for(biome in arrayOf(
            Biomes.field_150583_P, // birch forest
            Biomes.field_150582_Q // birch forest hills
        )) {
            addRuneAltar(biome, ItemLibrary.kit_body)
        }

        // COSMIC TYPE
        addRuneAltar(Biomes.field_185444_T, ItemLibrary.kit_cosmic) // flower forest

        // ASTRAL TYPE
        for(biome in arrayOf(
            Biomes.field_150584_S, // snowy taiga
            Biomes.field_150579_T // snowy taiga hills
        )) {
            addRuneAltar(biome, ItemLibrary.kit_astral)
        }

        // NATURE TYPE
        for (biome in arrayOf(
            Biomes.field_76782_w, // jungle
            Biomes.field_76792_x // jungle hills
        )) {
            addRuneAltar(biome, ItemLibrary.kit_nature)
        }

        // LAW TYPE
        addRuneAltar(Biomes.field_185441_Q, ItemLibrary.kit_law) // sunflower plains

        // SOUL TYPE
        addRuneAltar(Biomes.field_76770_e, ItemLibrary.kit_soul) // mountains

        // INFINITY TYPE
        addRuneAltar(Biomes.field_76775_o, ItemLibrary.kit_infinity) // snowy mountains
    }

    /**
     * Each of the three biomes gets one chance entry per berry kit, so the number of entries added
     * is three times the size of berryKits. Each entry uses that kit's own featureChance.
     */
    private fun addBushFeatures() {
        for(biome in arrayOf(
            Biomes.field_76772_c, // plains
            Biomes.field_76767_f, // forest
            Biomes.field_185441_Q // sunflower plains
        )){
            for (bush in ItemLibrary.berryKits) {
                addVegetationWithChance(biome, bush.feature, bush.featureChance)
            }
        }
    }

    /**
     * Fruit chances are fixed at 50 here, instead of being read from the kit as herbs, crops and
     * berries are. Each biome group receives its own set of fruit kits.
     */
    private fun addFruitFeatures() {
        for(biome in arrayOf(
            Biomes.field_76767_f, // forest
            Biomes.field_150583_P, // birch forest
            Biomes.field_150582_Q, // birch forest hills
            Biomes.field_150585_R, // dark forest
            Biomes.field_185430_ab // dark forest hills
        )) {
            addVegetationWithChance(biome, ItemLibrary.kit_apple.feature, 50)
            addVegetationWithChance(biome, ItemLibrary.kit_orange.feature, 50)
            addVegetationWithChance(biome, ItemLibrary.kit_cherry.feature, 50)
        }

        for(biome in arrayOf(
            Biomes.field_76782_w, // jungle
            Biomes.field_76792_x // jungle hills
        )){
            addVegetationWithChance(biome, ItemLibrary.kit_banana.feature, 50)
            addVegetationWithChance(biome, ItemLibrary.kit_pineapple.feature, 50)
            addVegetationWithChance(biome, ItemLibrary.kit_curry.feature, 50)
        }

        // The two unlabeled biomes in this list appear nowhere else in this object, so they get
        // fruit and nothing from the other vegetation methods.
        for(biome in arrayOf(
            Biomes.field_76769_d, // desert
            Biomes.field_76786_s, // desert hills
            Biomes.field_185442_R,
            Biomes.field_76787_r
        )) {
            addVegetationWithChance(biome, ItemLibrary.kit_papaya.feature, 50)
            addVegetationWithChance(biome, ItemLibrary.kit_coconut.feature, 50)
        }
    }

    /**
     * Trees use two placement styles. Common, oak, willow and maple woods, and the magic tree in
     * mushroom fields, use frequency entries; yew, magic, elder and shadowbark use chance entries.
     * A biome can collect several separate entries: the forest gets common at frequency 4, oak at
     * 2, yew at chance 25, magic at chance 50 and elder at chance 75.
     */
    private fun addTreeFeatures() {
        // COMMON
        addVegetationWithFrequency(Biomes.field_76767_f, ItemLibrary.kit_wood_common.feature, 4) // forest
        // Common wood frequencies range from 1 in snowy mountains up to 12 in the jungle group,
        // with 8 for the dark forest pair and 2 for the swamp pair.
        addVegetationWithFrequency(Biomes.field_150585_R, ItemLibrary.kit_wood_common.feature, 8) // dark forest
        addVegetationWithFrequency(Biomes.field_185430_ab, ItemLibrary.kit_wood_common.feature, 8) // dark forest hills
        addVegetationWithFrequency(Biomes.field_76785_t, ItemLibrary.kit_wood_common.feature, 4) // wooded hills
        addVegetationWithFrequency(Biomes.field_150580_W, ItemLibrary.kit_wood_common.feature, 2) // wooded mountains
        addVegetationWithFrequency(Biomes.field_76768_g, ItemLibrary.kit_wood_common.feature, 8) // taiga
        addVegetationWithFrequency(Biomes.field_76784_u, ItemLibrary.kit_wood_common.feature, 8) // taiga hills
        addVegetationWithFrequency(Biomes.field_150590_f, ItemLibrary.kit_wood_common.feature, 4) // taiga mountains
        addVegetationWithFrequency(Biomes.field_150584_S, ItemLibrary.kit_wood_common.feature, 4) // snowy taiga
        addVegetationWithFrequency(Biomes.field_150579_T, ItemLibrary.kit_wood_common.feature, 4) // snowy taiga hills
        addVegetationWithFrequency(Biomes.field_185431_ac, ItemLibrary.kit_wood_common.feature, 2) // snowy taiga mountains
        addVegetationWithFrequency(Biomes.field_185432_ad, ItemLibrary.kit_wood_common.feature, 8) // giant spruce taiga
        addVegetationWithFrequency(Biomes.field_185433_ae, ItemLibrary.kit_wood_common.feature, 8) // giant spruce taiga hills
        addVegetationWithFrequency(Biomes.field_150578_U, ItemLibrary.kit_wood_common.feature, 8) // giant tree taiga
        addVegetationWithFrequency(Biomes.field_150581_V, ItemLibrary.kit_wood_common.feature, 8) // giant tree taiga hills
        addVegetationWithFrequency(Biomes.field_76775_o, ItemLibrary.kit_wood_common.feature, 1) // snowy mountains
        addVegetationWithFrequency(Biomes.field_76782_w, ItemLibrary.kit_wood_common.feature, 12) // jungle
        addVegetationWithFrequency(Biomes.field_76792_x, ItemLibrary.kit_wood_common.feature, 12) // jungle hills
        addVegetationWithFrequency(Biomes.field_185446_X, ItemLibrary.kit_wood_common.feature, 12) // modified jungle
        addVegetationWithFrequency(Biomes.field_150574_L, ItemLibrary.kit_wood_common.feature, 4) // jungle edge
        addVegetationWithFrequency(Biomes.field_185447_Y, ItemLibrary.kit_wood_common.feature, 4) // modified jungle edge
        addVegetationWithFrequency(Biomes.field_222370_aw, ItemLibrary.kit_wood_common.feature, 8) // bamboo jungle
        addVegetationWithFrequency(Biomes.field_222371_ax, ItemLibrary.kit_wood_common.feature, 8) // bamboo jungle hills
        addVegetationWithFrequency(Biomes.field_76780_h, ItemLibrary.kit_wood_common.feature, 2) // swamp
        addVegetationWithFrequency(Biomes.field_150599_m, ItemLibrary.kit_wood_common.feature, 2) // swamp hills
        // OAK
        addVegetationWithFrequency(Biomes.field_76767_f, ItemLibrary.kit_wood_oak.feature, 2) // forest
        addVegetationWithFrequency(Biomes.field_150585_R, ItemLibrary.kit_wood_oak.feature, 4) // dark forest
        addVegetationWithFrequency(Biomes.field_185430_ab, ItemLibrary.kit_wood_oak.feature, 4) // dark forest hills
        addVegetationWithFrequency(Biomes.field_76785_t, ItemLibrary.kit_wood_oak.feature, 2) // wooded hills
        // WILLOW
        for(biome in arrayOf(
            Biomes.field_76780_h, // swamp
            Biomes.field_150599_m // swamp hills
        )) {
            // Willow is added only to the swamp pair; both also receive common wood at frequency 2
            // and elder at chance 75.
            addVegetationWithFrequency(biome, ItemLibrary.kit_wood_willow.feature, 4)
        }
        // MAPLE
        for(biome in arrayOf(
            Biomes.field_150583_P, // birch forest
            Biomes.field_150582_Q, // birch forest hills
            Biomes.field_185448_Z, // tall birch forest
            Biomes.field_185429_aa // tall birch hills
        )){
            // Maple covers all four birch biomes at frequency 4 and is the only frequency-placed
            // tree those biomes receive here.
            addVegetationWithFrequency(biome, ItemLibrary.kit_wood_maple.feature, 4)
        }
        // YEW
        for(biome in arrayOf(
            Biomes.field_76767_f, // forest
            Biomes.field_150583_P, // birch forest
            Biomes.field_150582_Q, // birch forest hills
            Biomes.field_185448_Z, // tall birch forest
                Biomes.field_76768_g, // taiga
                Biomes.field_76784_u, // taiga hills
                Biomes.field_150578_U, // giant tree taiga
                Biomes.field_150581_V, // giant tree taiga hills
                Biomes.field_150584_S, // snowy taiga
                Biomes.field_150579_T, // snowy taiga hills
                Biomes.field_185432_ad, // giant spruce taiga
                Biomes.field_185433_ae // giant spruce taiga hills
        )) {
            // Yew uses chance 25 in every biome listed. Unlike the maple, magic and elder lists,
            // this list leaves out tall birch hills.
            addVegetationWithChance(biome, ItemLibrary.kit_wood_yew.feature, 25)
        }
        // MAGIC
        addVegetationWithFrequency(Biomes.field_76789_p, ItemLibrary.kit_wood_magic.feature, 1) // mushroom fields
        // The magic feature is added with frequency 1 in mushroom fields above, and with chance 50
        // in the forest and birch group here.
        for(biome in arrayOf(
            Biomes.field_76767_f, // forest
            Biomes.field_150583_P, // birch forest
            Biomes.field_150582_Q, // birch forest hills
            Biomes.field_185448_Z, // tall birch forest
            Biomes.field_185429_aa // tall birch hills
        )) {
            addVegetationWithChance(biome, ItemLibrary.kit_wood_magic.feature, 50)
        }
        // ELDER
        for(biome in arrayOf(
            Biomes.field_76767_f, // forest
            Biomes.field_76780_h, // swamp
            Biomes.field_150599_m, // swamp hills
            Biomes.field_150583_P, // birch forest
            Biomes.field_150582_Q, // birch forest hills
            Biomes.field_185448_Z, // tall birch forest
            Biomes.field_185429_aa // tall birch hills
        )) {
            // Elder shares the highest chance value in this method, 75, with shadowbark.
            addVegetationWithChance(biome, ItemLibrary.kit_wood_elder.feature, 75)
        }
        // SHADOWBARK
        for(biome in arrayOf(
            Biomes.field_150585_R, // dark forest
            Biomes.field_185430_ab // dark forest hills
        )) {
            // Shadowbark goes only to the dark forest pair, which already gets common and oak wood
            // through frequency entries.
            addVegetationWithChance(biome, ItemLibrary.kit_wood_shadowbark.feature, 75)
        }
    }

    /**
     * Crops are added only to the two plains biomes: one chance entry per crop kit, using that
     * kit's featureChance.
     */
    private fun addCropFeatures() {
        for(biome in arrayOf(
            Biomes.field_76772_c, // plains
            Biomes.field_185441_Q // sunflower plains
        )) {
            for(crop in ItemLibrary.cropKits) {
                addVegetationWithChance(biome, crop.feature, crop.featureChance)
            }
        }
    }

    /**
     * Every herb kit goes to all six biomes, so a kit added to herbKits appears in each of them
     * without any change here.
     */
    private fun addHerbFeatures() {
        for(biome in arrayOf(
            Biomes.field_76767_f, // forest
            Biomes.field_185444_T, // flower forest
            Biomes.field_150583_P, // birch forest
            Biomes.field_150582_Q, // birch forest hills
            Biomes.field_150585_R, // dark forest
            Biomes.field_185430_ab // dark forest hills
        )) {
            for(herb in ItemLibrary.herbKits) {
                addVegetationWithChance(biome, herb.feature, herb.featureChance)
            }
        }
    }

    /**
     * removeVanillaFeatures must run before any of the additions, because it empties the same two
     * stage lists they fill; running it later would erase ores and vegetation. The additions after
     * it only append, so their order only decides the order of entries within each stage list.
     */
    fun populateBiomes() {
        removeVanillaFeatures()

        addOreFeatures()

        addRuneAltarFeatures()

        addHerbFeatures()

        addCropFeatures()

        addBushFeatures()

        addFruitFeatures()

        addTreeFeatures()
    }


    /**
     * Builds an ore entry from Feature.field_202290_aj with an OreFeatureConfig. That config
     * targets NATURAL_STONE filler, places the state returned by block.func_176223_P() and uses
     * oreSize as the vein size. maxOre becomes the CountRangeConfig count, both offsets stay 0 and
     * maxHeight is the maximum; the gem ore call gives CountRangeConfig(4, 0, 0, 64).
     */
    private fun addOre(biome: Biome, block: Block, oreSize: Int, maxHeight: Int, maxOre: Int) {
        biome.func_203611_a(UNDERGROUND_ORES,
        Biome.func_222280_a(
                Feature.field_202290_aj,
                OreFeatureConfig(
                        OreFeatureConfig.FillerBlockType.NATURAL_STONE,
                        block.func_176223_P(),
                        oreSize
                ),
                Placement.field_215028_n,
                CountRangeConfig(maxOre, 0, 0, maxHeight)
        ))
    }

    /**
     * Chance entries pair Placement.field_215026_l with ChanceConfig. The feature is typed
     * Feature<NoFeatureConfig> to match the shared IFeatureConfig.field_202429_e config passed
     * with it.
     */
    private fun addVegetationWithChance(biome: Biome, feature: Feature<NoFeatureConfig>, chance: Int) {
        biome.func_203611_a(VEGETAL_DECORATION,
                Biome.func_222280_a(
                        feature,
                        IFeatureConfig.field_202429_e,
                        Placement.field_215026_l,
                        ChanceConfig(chance)
                ))
    }

    /**
     * Identical to the chance helper except for Placement.field_215016_b and FrequencyConfig. The
     * integer therefore goes into a frequency config, not a chance config, and the two kinds of
     * value are not interchangeable between the helpers.
     */
    private fun addVegetationWithFrequency(biome: Biome, feature: Feature<NoFeatureConfig>, frequency: Int) {
        biome.func_203611_a(VEGETAL_DECORATION,
                Biome.func_222280_a(
                        feature,
                        IFeatureConfig.field_202429_e,
                        Placement.field_215016_b,
                        FrequencyConfig(frequency)
                ))
    }

    /**
     * The collection that func_203607_a returns for the stage is emptied with clear(); only this
     * biome and this stage are affected.
     */
    private fun clearFeatures(biome: Biome, stage: Decoration) {
        biome.func_203607_a(stage).clear()
    }
}
