/*
 * Loads two zipped plugins through /rsmcreload and checks every kind of definition they carry.
 * BASE (h12a) defines effects, a potion, a pickpocket table, a drop table, a shop, a spell and JS
 * and Java scripts with JSON properties. DEPENDENT (h12b) refers to h12a's pickpocket table,
 * potion and drop table. The tests then check script properties, replacement of a changed Java
 * class, full removal on unload, item values with their login message, and the icon-to-base64
 * tool. AfterAll deletes both zips and reloads, so no h12 content outlasts the class.
 */
package com.teltavel.rsmc.plugins

import com.google.gson.Gson
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionEffects
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.packets.CVMessage
import com.teltavel.rsmc.packets.RSMCPluginMessage
import com.teltavel.rsmc.script.provider.JavaObjectProvider
import com.teltavel.rsmc.script.provider.ObjectProviders
import com.teltavel.rsmc.scripting.WorldWrapper
import com.teltavel.rsmc.scripting.wrapped
import com.teltavel.rsmc.scripts.wrapped.PotionUseResult
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.herblore.data.Ingredients
import com.teltavel.rsmc.skill.thieving.PickpocketTables
import com.teltavel.rsmc.skill.thieving.Pickpockets
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.StatusEffects
import com.teltavel.rsmc.trading.EntityShops
import cpw.mods.modlauncher.Launcher
import java.io.File
import java.util.Base64
import java.util.Random
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import net.minecraft.enchantment.Enchantment
import net.minecraft.entity.EntityType
import net.minecraft.entity.merchant.villager.VillagerEntity
import net.minecraft.entity.merchant.villager.VillagerProfession
import net.minecraft.entity.monster.ZombieVillagerEntity
import net.minecraft.item.ItemStack
import net.minecraft.nbt.CompoundNBT
import net.minecraft.nbt.ListNBT
import net.minecraft.util.ResourceLocation
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.fml.network.simple.SimpleChannel
import net.minecraftforge.registries.ForgeRegistries
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import com.teltavel.rsmc.magic.spell.main as extractIcons

/**
 * A path relative to the working directory, and the same folder the other tests in this document
 * write their plugins to.
 */
private val PLUGINS = File("rsmc/plugins")

/**
 * The definitions here carry the names h12_pp, h12_potion and h12_table that DEPENDENT uses, and
 * the script properties tag, amount and bonus that the tests read back.
 */
private val BASE = mapOf(
    "plugin.info" to """{"name":"h12a","dependencies":[]}""",
    "defs/h12a.json" to """{
        "effects":[{"name":"h12_js","colors":[{"weight":1,"color":"#FF0000"}],"scripts":[{"name":"scripts/mark","properties":{"tag":"h12js"}}]},
                   {"name":"h12_java","scripts":[{"name":"h12/Mark","properties":{"tag":"h12java","amount":7}}]}],
        "potions":[{"id":"h12_potion","displayName":"H12","scripts":[{"name":"scripts/potion","properties":{"bonus":5}}]}],
        "pickpocketTables":[{"name":"h12_pp","items":[{"item":{"id":"rsmc:item_ore_tin"},"weight":1,"min":1,"max":1}]}],
        "tables":[{"name":"h12_table","dropAll":true,"items":[{"item":{"id":"rsmc:item_ore_copper"},"weight":1,"min":2,"max":2}]}],
        "shops":[{"customName":"h12shop","stockedItems":[{"slot":0,"item":{"id":"rsmc:item_ore_copper"},"stock":5}]}],
        "spells":[{"name":"h12_spell","runes":[{"id":"rsmc:item_ore_copper"}]}]}""".padEnd(70000), // past 65535 bytes, still sent to the client
    "scripts/mark.js" to """
        function onEffectApplied(target, effect, world) { target.entity.getPersistentData().putString(tag, "applied"); }
        function tick(target, effect, world) { effect.setActive(false); }
        function onEffectExpired(target, effect, world) { target.entity.getPersistentData().putString(tag, "expired"); }""",
    "scripts/potion.js" to """function onConsume(instance, consumer, world) { return { success: true, message: "h12 " + bonus }; }""",
    "h12/Mark.java" to """package h12;
        import com.teltavel.rsmc.scripting.*;
        import com.teltavel.rsmc.statuseffects.StatusEffectInstance;
        public class Mark extends com.teltavel.rsmc.scripts.StatusEffectScript {
            private final String tag; private final int amount;
            public Mark(String tag, int amount) { this.tag = tag; this.amount = amount; }
            @Override public void onEffectApplied(EntityWrapper target, StatusEffectInstance effect, WorldWrapper world) {
                java.util.List raw = new java.util.ArrayList(); raw.add(amount);
                target.getEntity().getPersistentData().putInt(tag, (Integer) raw.get(0));
            }
        }""")

/**
 * Refers to names that only h12a defines and lists h12a as a dependency, so it resolves only if
 * h12a is loaded first.
 */
private val DEPENDENT = mapOf(
    "plugin.info" to """{"name":"h12b","dependencies":["h12a"]}""",
    "h12b.json" to """{
        "pickpockets":[{"entity":"minecraft:villager","profession":"farmer","customName":"h12thief","notificationName":"H12","icon":{"id":"rsmc:item_ore_tin"},"baseChance":0.5,"tables":["h12_pp"]}],
        "ingredients":[{"item":"rsmc:item_nails_bronze","color":"#00FF00","effect":"h12_potion"}],
        "variants":[{"name":"h12_variant","entity":"minecraft:zombie_villager","weight":1,"skills":[{"skill":"attack","level":7}],"drops":["h12_table"]}]}""")

class PluginsTest {
    private val host = Launcher.setup()
    // The lookup key for the pickpocket entry: the entity type, the farmer profession from the
    // registry, and the custom name h12thief from DEPENDENT.
    private val villagerKey = listOf(EntityType.field_200756_av, ForgeRegistries.PROFESSIONS.getValue(ResourceLocation("farmer")), "h12thief")
    // The key for the shop, ending in the custom name h12shop from BASE.
    private val shopKey = listOf(EntityType.field_200756_av, VillagerProfession.field_221151_a, "h12shop")

    // Overwrites any zip of the same name. Each (path, text) pair becomes one entry.
    private fun zip(name: String, files: Map<String, String>) = ZipOutputStream(File(PLUGINS.apply { mkdirs() }, name).outputStream()).use { z ->
        files.forEach { (path, text) -> z.putNextEntry(ZipEntry(path)); z.write(text.toByteArray()); z.closeEntry() }
    }

    // The dependent plugin is written first and into h12_1.zip, so neither the write order nor the
    // name order puts the base first. Loading then works only by dependency order. Returns the
    // lines the reload command reports.
    private fun loadBoth(): List<String> {
        zip("h12_1.zip", DEPENDENT)
        zip("h12_2.zip", BASE)
        return host.runCommand("/rsmcreload")
    }

    // A fresh zombie villager's attack level: 7 while h12_variant, the only variant, is loaded,
    // and 0 otherwise.
    private fun zombieAttack() = ZombieVillagerEntity(EntityType.field_200727_aF, host.serverWorld).rsmc.skills.getSkill(Skills.ATTACK).currentLevel

    @Test
    fun reloadLoadsEveryDefinitionInDependencyOrderAndTellsThePlayer() {
        // Cleared first so SENT holds only what this reload sends.
        SimpleChannel.SENT.clear()
        assertEquals(listOf("RSMC plugins reloaded"), loadBoth())
        // The plugin message must go out even though the defs file is padded past 65535 bytes.
        assertTrue(SimpleChannel.SENT.any { it is RSMCPluginMessage })
        listOf(StatusEffects.getItem("h12_js"), MagicSpells.getItem("h12_spell"), EntityShops.getItem(shopKey), DropTables.getItem("h12_table"))
            .forEach(::assertNotNull)
        val tin = ItemLibrary.kit_ore_tin.item
        // The table holds one tin entry with weight 1 and min and max both 1, so any seed yields
        // exactly one tin ore. Random(0) keeps it repeatable.
        assertEquals(listOf(tin), Pickpockets.getItem(villagerKey)!!.getDrops(Random(0)).map { it.func_77973_b() })
        assertEquals(PotionEffects.getItem("h12_potion"), Ingredients.getItem(ItemLibrary.kit_bronze.nails)!!.potionEffect)
        assertEquals(7, zombieAttack())
    }

    @Test
    fun scriptsRunWithTheirJsonProperties() {
        loadBoth()
        val world = host.serverWorld
        val villager = VillagerEntity(world, VillagerProfession.field_221151_a).apply { func_70107_b(12000.0, 70.0, 8.0) }
        world.addEntity(villager)
        // The JS effect writes to the persistent key named by its "tag" property, h12js. The Java
        // effect gets tag and amount through its constructor, so it writes 7 under h12java.
        StatusEffects.applyStatusEffectToEntity(StatusEffectInstance(StatusEffects.getItem("h12_js")!!, 1), villager)
        StatusEffects.applyStatusEffectToEntity(StatusEffectInstance(StatusEffects.getItem("h12_java")!!, 1), villager)
        assertEquals("applied", villager.persistentData.func_74779_i("h12js"))
        assertEquals(7, villager.persistentData.func_74762_e("h12java"))
        // The JS tick marks the effect inactive, so within two ticks it expires and
        // onEffectExpired writes "expired".
        repeat(2) { host.tick() }
        assertEquals("expired", villager.persistentData.func_74779_i("h12js"))
        // Only Mark.java changes, to amount + 1. After the reload the effect writes 8, so the
        // class compiled earlier is not reused.
        zip("h12_2.zip", BASE + ("h12/Mark.java" to BASE.getValue("h12/Mark.java").replace("raw.add(amount)", "raw.add(amount + 1)")))
        host.runCommand("/rsmcreload")
        StatusEffects.applyStatusEffectToEntity(StatusEffectInstance(StatusEffects.getItem("h12_java")!!, 1), villager)
        assertEquals(8, villager.persistentData.func_74762_e("h12java"), "the changed script's new class")

        val potion = PotionEffects.getItem("h12_potion")!!
        // The potion script builds its message from the bonus property of 5, giving "h12 5".
        assertEquals(PotionUseResult(true, "h12 5"), potion.onConsumed(PotionEffectInstance(potion, 0, 0.0), villager.wrapped, WorldWrapper(world)))
        world.removeEntity(villager)
    }

    @Test
    fun reloadRemovesTheOldContent() {
        loadBoth()
        unload()
        // After unloading, every lookup must come back null, including the JS and Java script
        // providers.
        listOf(StatusEffects.getItem("h12_js"), PotionEffects.getItem("h12_potion"), PickpocketTables.getItem("h12_pp"), DropTables.getItem("h12_table"),
            EntityShops.getItem(shopKey), MagicSpells.getItem("h12_spell"), Pickpockets.getItem(villagerKey), Ingredients.getItem(ItemLibrary.kit_bronze.nails),
            MobVariants.getItem("h12_variant"), ObjectProviders.jsObjectProvider["scripts/mark", emptyList()], JavaObjectProvider["h12/Mark", emptyList()])
            .forEach(::assertNull)
        assertEquals(0, zombieAttack())
    }

    @Test
    fun itemValuesLoadFromFilesDeriveThroughRecipesAndReachPlayersAtLogin() {
        val file = File(File("rsmc/values").apply { mkdirs() }, "h12.json")
        // Besides the two ores, the file holds an id with no registered item.
        file.writeText("""{"rsmc:item_ore_copper":10,"rsmc:item_ore_tin":10,"minecraft:no_such_item":5}""")
        ItemValues.load()
        SimpleChannel.SENT.clear()
        // A login event is posted directly, which must send a CVMessage to that player.
        MinecraftForge.EVENT_BUS.post(PlayerEvent.PlayerLoggedInEvent(host.player))
        assertTrue(SimpleChannel.SENT.any { it is CVMessage })
        val bronze = ItemLibrary.kit_bronze
        // Copper keeps its file value of 10, while the bronze bar and spade values are derived
        // through recipes.
        assertEquals(listOf(10, 18, 16), listOf(ItemLibrary.kit_ore_copper.item, bronze.bar, bronze.spade).map(ItemValues::getItemValue))
        // An enchantment's value is found by the id the stack names: a rare one adds 3000 / 2 at level 1
        ForgeRegistries.ENCHANTMENTS.registerAll(object : Enchantment(Enchantment.Rarity.COMMON) {}.setRegistryName("rsmc", "h29_common"), object : Enchantment(Enchantment.Rarity.RARE) {}.setRegistryName("rsmc", "h29_rare"))
        // The stack names the rare enchantment by id at level 1, in the "Enchantments" list of its
        // tag.
        val enchanted = ItemStack(bronze.spade).apply { orCreateTag.put("Enchantments", ListNBT().apply { add(CompoundNBT().apply { putString("id", "rsmc:h29_rare"); putInt("lvl", 1) }) }) }
        assertEquals(ItemStack(bronze.spade).value + 1500, enchanted.value)
        // Deletes the file and reloads, so later tests see no values from it.
        file.delete()
        ItemValues.load()
    }

    @Test
    fun iconToolWritesEachPngAsBase64() {
        val icons = File("run/rsmc/icons/spells").apply { mkdirs() }
        // Files go in two folders and one is not a PNG. The expected map keys on the bare file
        // name, so files from run/rsmc/icons and its spells folder both count, and notes.txt is
        // left out.
        File(icons, "fire.png").writeBytes(byteArrayOf(1, 2, 3))
        File(icons.parentFile, "air.png").writeBytes(byteArrayOf(4, 5))
        File(icons, "notes.txt").writeText("not an icon")
        extractIcons(arrayOf())
        val b64 = Base64.getEncoder()
        assertEquals(mapOf("air" to b64.encodeToString(byteArrayOf(4, 5)), "fire" to b64.encodeToString(byteArrayOf(1, 2, 3))),
            Gson().fromJson(File(icons.parentFile, "base64.json").readText(), Map::class.java))
    }

    companion object {
        /**
         * Deletes both plugin zips and reloads, leaving no h12 content. reloadRemovesTheOldContent
         * and the AfterAll hook both rely on this.
         */
        private fun unload() {
            File(PLUGINS, "h12_1.zip").delete()
            File(PLUGINS, "h12_2.zip").delete()
            // The companion object has no host field, so it calls Launcher.setup() itself.
            Launcher.setup().runCommand("/rsmcreload")
        }

        @JvmStatic @AfterAll
        fun cleanUp() = unload()
    }
}
