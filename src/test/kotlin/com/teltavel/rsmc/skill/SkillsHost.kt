package com.teltavel.rsmc.skill

import com.mojang.authlib.GameProfile
import com.teltavel.rsmc.data.rsmc
import cpw.mods.modlauncher.Launcher
import java.util.Random
import java.util.UUID
import net.minecraft.client.Minecraft
import net.minecraft.entity.EntityType
import net.minecraft.entity.LivingEntity
import net.minecraft.entity.monster.ZombieVillagerEntity
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.util.text.TranslationTextComponent
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.fml.network.simple.SimpleChannel

/** What the game does for helper h14's tests, in the area x = 14000. */
internal object SkillsHost {
    /**
     * Lazy, so setup runs only when a test first uses the host.
     */
    val host: Launcher by lazy { Launcher.setup() }
    val world get() = host.serverWorld
    val mc: Minecraft get() = Minecraft.func_71410_x()

    /** The logged-in player, out of creative, empty-handed, unhurt, with [levels] set and its messages cleared. */
    fun fresh(vararg levels: Pair<SkillBase, Int>): ServerPlayerEntity = host.player.also { prep(it, *levels) }

    fun prep(e: LivingEntity, vararg levels: Pair<SkillBase, Int>) {
        // Player-only resets; a mob has no abilities, inventory or messages.
        if (e is PlayerEntity) { e.abilities.field_75098_d = false; e.inventory.func_174888_l(); e.inventory.currentItem = 0; e.messages.clear() }
        // lastAttack is removed so an earlier test's hit cannot carry over.
        e.persistentData.remove("lastAttack"); e.health = e.maxHealth; e.isSprinting = false; e.isSneaking = false
        levels.forEach { (s, l) -> e.rsmc.skills[s].setCurrentLevel(l) }
    }

    /** Another player (its UUID follows from [name]) logged in at x = 14000 + [dx]. */
    fun player(name: String, dx: Double, vararg levels: Pair<SkillBase, Int>): ServerPlayerEntity {
        // A name-based UUID gives the same name the same UUID every time.
        val p = ServerPlayerEntity(world, GameProfile(UUID.nameUUIDFromBytes(name.toByteArray()), name))
        p.setPosition(14000.0 + dx, 64.0, 0.0)
        world.addEntity(p)
        // Posted as for a real join before the levels are set.
        MinecraftForge.EVENT_BUS.post(PlayerEvent.PlayerLoggedInEvent(p))
        return p.also { prep(it, *levels) }
    }

    fun mob(dx: Double, vararg levels: Pair<SkillBase, Int>): ZombieVillagerEntity =
        EntityType.ZOMBIE_VILLAGER.create(world)!!.also { it.setPosition(14000.0 + dx, 64.0, 0.0); world.addEntity(it); prep(it, *levels) }

    fun keys(p: PlayerEntity) = p.messages.mapNotNull { (it as? TranslationTextComponent)?.key }

    /** A key pressed and released with no screen open. */
    fun press(key: Int) {
        // The screen is closed first so the key goes to the game, not to a screen.
        mc.func_147108_a(null)
        // Action 1 is the GLFW press and action 0 the release.
        mc.field_195559_v.func_197961_a(0L, key, 0, 1, 0)
        mc.field_195559_v.func_197961_a(0L, key, 0, 0, 0)
    }

    /**
     * The copy is taken under the lock, so callers iterate a snapshot while sends continue.
     */
    fun sent(): List<Any> = synchronized(SimpleChannel.SENT) { SimpleChannel.SENT.toList() }

    /** A seed whose generator passes [test] first. */
    fun seed(test: (Random) -> Boolean): Long = generateSequence(0L) { it + 1 }.first { test(Random(it)) }

    fun ticks(n: Int) = repeat(n) { host.tick() }
}
