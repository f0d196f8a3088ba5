/*
 * Drives the client renderers and particle manager on the shared host and checks what they record.
 * Model draws, item draws, font draws and GUI fills are read from recording lists that each test
 * clears first. Textures, packed colours and text are then compared with expected values.
 * Villagers are made in both worlds under one id so events on the server copy can show on the
 * client, and the players are moved beside them.
 */
package com.teltavel.rsmc.client

import com.mojang.blaze3d.platform.GlStateManager
import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.client.ClientHost.key
import com.teltavel.rsmc.client.ClientHost.mc
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.trimColor
import com.teltavel.rsmc.library.item.ItemLibrary

import com.teltavel.rsmc.particle.ParticleSpell
import com.teltavel.rsmc.particle.ParticleSplat
import com.teltavel.rsmc.skill.Skills
import net.minecraft.client.gui.AbstractGui
import net.minecraft.client.renderer.ActiveRenderInfo
import net.minecraft.client.renderer.entity.model.RendererModel
import net.minecraft.entity.EntityType
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.merchant.villager.VillagerEntity
import net.minecraft.inventory.EquipmentSlotType
import net.minecraft.item.ArmorItem
import net.minecraft.item.IArmorMaterial
import net.minecraft.item.IDyeableArmorItem
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.item.Items
import net.minecraft.util.DamageSource
import net.minecraft.util.ResourceLocation
import net.minecraft.world.World
import net.minecraftforge.client.event.RenderLivingEvent
import net.minecraftforge.common.MinecraftForge
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.lwjgl.glfw.GLFW

/**
 * Texture paths the cape layer uses for a plain cape's base and trim passes.
 */
private const val CAPE_BASE = "rsmc:textures/models/armor/cape_base.png"
private const val CAPE_TRIM = "rsmc:textures/models/armor/cape_trim.png"

class ClientRenderTest {
    private val host = ClientHost.host
    /**
     * !! fails fast if the client has no player.
     */
    private val client get() = mc.field_71439_g!!
    /**
     * A dyeable chest piece on the leather material, so the armour layer draws leather textures
     * with a dye colour.
     */
    private val tunic = object : ArmorItem(IArmorMaterial { "leather" }, EquipmentSlotType.CHEST, Item.Properties()), IDyeableArmorItem {}

    /**
     * Packs each draw's float r, g and b into 0xRRGGBB by scaling to 0-255 and shifting; white (1,
     * 1, 1) gives 0xFFFFFF.
     */
    private fun draws(): List<Pair<String, Int>> = RendererModel.draws.map {
        it.texture.toString() to (((it.r * 255).toInt() shl 16) or ((it.g * 255).toInt() shl 8) or (it.b * 255).toInt())
    }

    private fun renderClient() {
        // Cleared so only this render's draws are compared.
        RendererModel.draws.clear()
        mc.func_175598_ae().skinMap[client.skinType]!!.func_177093_a(client, 0f, 0f, 1f, 0f, 0f, 0f, 0.0625f)
    }

    private fun dress(chest: ItemStack, head: ItemStack, cape: ItemStack) {
        client.setItemStackToSlot(EquipmentSlotType.CHEST, chest)
        client.setItemStackToSlot(EquipmentSlotType.HEAD, head)
        // The cape goes in the mod's equipment inventory, not an armour slot.
        client.rsmc.equipment.inventory.cape = cape
    }

    /** A villager at [x] in each world under one id, as the server's spawn packet gives the client its copy. */
    private fun villager(x: Double): Pair<VillagerEntity, VillagerEntity> {
        // Each world gets a villager at the same spot.
        val (server, copy) = listOf<World>(host.serverWorld, host.clientWorld).map { w -> VillagerEntity(EntityType.field_200756_av, w).also { it.setPosition(x, 64.0, 0.5) } }
        // The client copy takes the server villager's id so anything naming that id finds it.
        copy.setEntityId(server.entityId)
        host.serverWorld.addEntity(server); host.clientWorld.addEntity(copy)
        return server to copy
    }

    private fun place(x: Double) {
        // Both players move together so distance checks treat them alike.
        host.player.setPosition(x, 64.0, 0.5); client.setPosition(x, 64.0, 0.5)
    }

    @Test
    fun playerRenderersHoldTheBetterLayersAndDrawArmourHeadItemAndCape() {
        for (skin in listOf("default", "slim")) {
            val layers = mc.func_175598_ae().skinMap[skin]!!.layers.map { it.javaClass }
            // Compared as sets, so layer order does not matter.
            assertEquals(setOf(BetterArmorLayer::class.java, BetterHeadLayer::class.java, BetterCapeLayer::class.java), layers.toSet(), skin)
        }
        val helmet = ItemStack(ItemLibrary.kit_bronze.bar) // not headgear: the head layer draws it as an item
        dress(ItemStack(tunic), helmet, ItemStack(ItemLibrary.kit_bronze.platecape))
        // Cleared so only the head-item draws of the two renders below remain.
        mc.func_175597_ag().drawn.clear()
        for (skin in listOf("default", "slim")) {
            client.skinType = skin
            renderClient()
            // Order matters: dyed leather base, undyed overlay, then the cape base in bronze's
            // colour; the bar on the head goes to the item list instead.
            assertEquals(listOf(
                "minecraft:textures/models/armor/leather_layer_1.png" to 10511680,
                "minecraft:textures/models/armor/leather_layer_1_overlay.png" to 0xFFFFFF,
                CAPE_BASE to ItemLibrary.kit_bronze.color
            ), draws(), skin)
            // The colour state must be white after rendering so later draws are not tinted.
            assertEquals(listOf(1f, 1f, 1f, 1f), GlStateManager.color.toList())
        }
        // One head-item draw per skin type.
        assertEquals(listOf(helmet, helmet), mc.func_175597_ag().drawn)
        // Default skin and bare slots again for later tests.
        client.skinType = "default"
        dress(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY)
    }

    @Test
    fun capeLayerDrawsTheTrimOnlyWhenItDiffersAndFallsBackToTheVanillaCape() {
        val cape = ItemStack(ItemLibrary.kit_bronze.platecape).also { it.trimColor = 0x123456 }
        dress(ItemStack.EMPTY, ItemStack.EMPTY, cape)
        renderClient()
        // A trim colour that differs from the base adds a second draw.
        assertEquals(listOf(CAPE_BASE to ItemLibrary.kit_bronze.color, CAPE_TRIM to 0x123456), draws())

        val skillCape = ItemStack(ItemLibrary.getSkillCape(Skills.MINING)!!)
        dress(ItemStack.EMPTY, ItemStack.EMPTY, skillCape)
        renderClient()
        // The skill cape draws its base and the skill's texture, and no trim until tagged.
        assertEquals(listOf("rsmc:textures/models/armor/skill_cape_base.png", "rsmc:textures/models/armor/skills/skill_cape_mining.png"), draws().map { it.first })
        skillCape.orCreateTag.putBoolean("trimmed", true)
        renderClient()
        // Once tagged trimmed, the last draw is the trim in the skill's second colour.
        assertEquals("rsmc:textures/models/armor/skill_cape_trim.png" to Skills.MINING.colors.second, draws().last())

        client.setItemStackToSlot(EquipmentSlotType.CHEST, ItemStack(Items.field_185160_cR))
        renderClient()
        // With field_185160_cR in the chest slot the cape layer draws nothing.
        assertEquals(emptyList<Pair<String, Int>>(), draws())

        dress(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY)
        client.cape = ResourceLocation("textures/entity/cape.png")
        renderClient()
        // With no mod cape the player's own cape texture is drawn in white.
        assertEquals(listOf("minecraft:textures/entity/cape.png" to 0xFFFFFF), draws())
        // Cleared so later renders see no player cape.
        client.cape = null
    }

    @Test
    fun hurtAndHealSendSplatsThatShowTheAmountAndFade() {
        place(20000.5)
        // The villager stands 2.5 blocks from the players.
        val (server, _) = villager(20003.0)
        val particles = mc.field_71452_i.particles
        particles.clear()
        server.attackEntityFrom(DamageSource.GENERIC, 1f)
        server.heal(4f)
        // A hit of 1 shows as -10, ten times the damage, while a heal of 4 shows as 4.
        assertEquals(listOf(-10, 4), particles.map { (it as ParticleSplat).amount })
        mc.field_71466_p.drawn.clear()
        // Rendering the particles records each splat's text and colour.
        mc.field_71452_i.func_215233_a(ActiveRenderInfo(), 0f)
        assertEquals(listOf("-10" to Colors.COLOR_BLOOD, "4" to Colors.COLOR_NATURE), mc.field_71466_p.drawn.map { it.text to it.color })
        // Splats outlast twelve ticks and are gone after the thirteenth.
        repeat(12) { host.tick() }
        assertEquals(2, particles.size)
        host.tick()
        assertTrue(particles.isEmpty())

        // At 20010 the villager is 9.5 blocks away and its hurt makes no splat.
        val (far, _) = villager(20010.0)
        far.attackEntityFrom(DamageSource.GENERIC, 1f)
        assertTrue(particles.isEmpty())
    }

    @Test
    fun aCastSpellShowsParticlesInItsColours() {
        // Registers a spell through a plugin zip and the reload command; its only colour is pure
        // green.
        ClientHost.plugin("glow", """{"spells":[{"name":"h20_glow","globalDelay":0,"size":0.25,"colors":[{"weight":1,"color":"#00FF00"}]}]}""")
        // Closes any screen so the key press below reaches the game.
        mc.displayGuiScreen(null)
        client.rsmc.boundSpell = "h20_glow"
        val particles = mc.field_71452_i.particles
        particles.clear()
        // Pressing V with the spell bound emits four particles.
        key(GLFW.GLFW_KEY_V)
        assertEquals(4, particles.size)
        // Colours are RGBA floats: green with full alpha.
        assertTrue(particles.all { it is ParticleSpell && it.color.toList() == listOf(0f, 1f, 0f, 1f) })
        // Spell particles outlast twenty manager ticks and are gone after the twenty-first.
        repeat(20) { mc.field_71452_i.tick() }
        assertEquals(4, particles.size)
        mc.field_71452_i.tick()
        assertTrue(particles.isEmpty())
    }

    private fun specials(e: LivingEntity) {
        mc.field_71466_p.drawn.clear(); AbstractGui.fills.clear()
        // Posts the event directly with a null renderer so the mod's handlers draw into the
        // cleared lists.
        MinecraftForge.EVENT_BUS.post(RenderLivingEvent.Specials.Post<LivingEntity, Nothing>(e, null, 1.0, 0.0, 1.0))
    }

    @Test
    fun aHurtEntityShowsItsHealthBarAndItsCombatLevelColouredByTheDifference() {
        place(21000.5)
        val (_, copy) = villager(21004.0)
        // Every skill at 0 on both, then constitution 28 for the client, so the compared levels
        // are known.
        for (e in listOf(client, copy)) Skills.skills.forEach { e.rsmc.skills.getSkill(it).setCurrentLevel(0) }
        client.rsmc.skills.getSkill(Skills.CONSTITUTION).setCurrentLevel(28)
        copy.health = copy.maxHealth
        specials(copy)
        // At full health no bar is filled and only the combat level is drawn, at y 0.
        assertEquals(listOf(Triple("0", 0f, 0x40ff00)), mc.field_71466_p.drawn.map { Triple(it.text, it.y, it.color) })
        assertTrue(AbstractGui.fills.isEmpty())

        copy.health = copy.maxHealth / 4
        // A quarter health and a higher constitution bring the bar and move the level down to y
        // 10.
        copy.rsmc.skills.getSkill(Skills.CONSTITUTION).setCurrentLevel(68)
        specials(copy)
        assertEquals(listOf(Triple("17", 10f, 0xff0000)), mc.field_71466_p.drawn.map { Triple(it.text, it.y, it.color) })
        // The bar is 40 wide: a quarter, 10, in green from -20 to -10 and the rest in red from -10
        // to 20.
        assertEquals(listOf(AbstractGui.Fill(-20, 0, -10, 5, 0xFF00FF00.toInt()), AbstractGui.Fill(-10, 0, 20, 5, 0xFFFF0000.toInt())), AbstractGui.fills)

        // Moved 29.5 blocks from the players, nothing is drawn.
        copy.setPosition(21030.0, 64.0, 0.5)
        specials(copy)
        assertTrue(mc.field_71466_p.drawn.isEmpty())
    }
}
