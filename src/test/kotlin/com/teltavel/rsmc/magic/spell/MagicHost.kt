package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.SkillBase
import cpw.mods.modlauncher.Launcher
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import net.minecraft.client.Minecraft
import net.minecraft.entity.player.PlayerEntity
import net.minecraft.entity.player.ServerPlayerEntity
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import org.lwjgl.glfw.GLFW

/** What the game does for helper h18's tests: plugins in ./rsmc/plugins, key presses, a fresh player. */
internal object MagicHost {
    /**
     * Lazy, so the host starts on first use and every test using MagicHost shares it.
     */
    val host: Launcher by lazy { Launcher.setup() }
    val world get() = host.serverWorld
    val player: ServerPlayerEntity get() = host.player

    /** Writes ./rsmc/plugins/h18_<name>.zip from (path, text) pairs, then reloads plugins by the /rsmcreload command. */
    fun plugin(name: String, vararg files: Pair<String, String>) {
        // Touching host makes sure setup has run before the plugins folder is written and the
        // command is sent.
        host
        val dir = File("rsmc/plugins").apply { mkdirs() }
        // use closes the zip, so the archive is complete before /rsmcreload reads it.
        ZipOutputStream(File(dir, "h18_$name.zip").outputStream()).use { z ->
            files.forEach { (path, text) -> z.putNextEntry(ZipEntry(path)); z.write(text.toByteArray()); z.closeEntry() }
        }
        host.runCommand("/rsmcreload")
    }

    /** Empties the inventory, clears cooldowns, stands the player at (x, 64, 0) looking south and sets [levels]. */
    fun fresh(x: Int, vararg levels: Pair<SkillBase, Int>): ServerPlayerEntity {
        val p = player
        p.inventory.func_174888_l(); p.isSneaking = false; p.messages.clear()
        // Removes every persistent key starting with "last", which the tests use as cooldowns.
        // toList copies the keys first, so removing them does not touch the set being walked.
        p.persistentData.func_150296_c().toList().filter { it.startsWith("last") }.forEach { p.persistentData.remove(it) }
        p.setPositionAndRotation(x + 0.5, 64.0, 0.5, 0f, 0f)
        p.rsmc.equipment.inventory.ammo = ItemStack.EMPTY
        levels.forEach { (s, l) -> p.rsmc.skills.getSkill(s).setCurrentLevel(l) }
        return p
    }

    /** Takes back what a test gave: items, ammo, bound spell, coins, health, sneaking and open screens. */
    fun tidy() {
        val p = player
        p.inventory.func_174888_l(); p.isSneaking = false; p.messages.clear(); p.health = p.maxHealth
        p.rsmc.equipment.inventory.ammo = ItemStack.EMPTY; p.rsmc.boundSpell = ""; p.rsmc.goldPieces = 50
        p.closeScreen(); Minecraft.func_71410_x().displayGuiScreen(null)
    }

    /** Presses and releases [key] on the client's keyboard, with shift held if asked. */
    fun key(key: Int, shift: Boolean = false) {
        val kb = Minecraft.func_71410_x().field_195559_v
        // Shift goes down before the key and comes up after it, so the press is seen as
        // shift-held.
        if (shift) kb.func_197961_a(0L, GLFW.GLFW_KEY_LEFT_SHIFT, 0, 1, 0)
        kb.func_197961_a(0L, key, 0, 1, 0)
        kb.func_197961_a(0L, key, 0, 0, 0)
        if (shift) kb.func_197961_a(0L, GLFW.GLFW_KEY_LEFT_SHIFT, 0, 0, 0)
    }

    /**
     * Counts the main inventory only, not armour, offhand or the ammo slot.
     */
    fun count(item: Item, p: PlayerEntity = player) = p.inventory.mainInventory.filter { it.item == item }.sumOf { it.count }

    fun ticks(n: Int) = repeat(n) { host.tick() }
}
