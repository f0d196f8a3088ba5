package com.teltavel.rsmc.client

import cpw.mods.modlauncher.Launcher
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import net.minecraft.client.Minecraft
import org.lwjgl.glfw.GLFW

/** What the game does for helper h20's client tests: key presses, plugins, the client player. */
internal object ClientHost {
    /**
     * Lazy, so every test that uses this object shares one launcher, set up on first use.
     */
    val host: Launcher by lazy { Launcher.setup() }
    val mc: Minecraft get() = host.let { Minecraft.func_71410_x() }

    /** Presses and releases [key] on the client's keyboard, with shift held if asked. */
    fun key(key: Int, shift: Boolean = false) {
        // The fourth argument goes 1 for the press, then 0 for the release; shift is pressed first
        // and released last, so it wraps the key.
        val kb = mc.field_195559_v
        if (shift) kb.func_197961_a(0L, GLFW.GLFW_KEY_LEFT_SHIFT, 0, 1, 0)
        kb.func_197961_a(0L, key, 0, 1, 0)
        kb.func_197961_a(0L, key, 0, 0, 0)
        if (shift) kb.func_197961_a(0L, GLFW.GLFW_KEY_LEFT_SHIFT, 0, 0, 0)
    }

    /** Writes ./rsmc/plugins/h20_<name>.zip holding one json file, then reloads the plugins as an operator would. */
    fun plugin(name: String, json: String) {
        // Reading host first forces the lazy launcher setup before any file is written or command
        // run.
        host
        val dir = File("rsmc/plugins").apply { mkdirs() }
        ZipOutputStream(File(dir, "h20_$name.zip").outputStream()).use { z ->
            z.putNextEntry(ZipEntry("$name.json")); z.write(json.toByteArray()); z.closeEntry()
        }
        host.runCommand("/rsmcreload")
    }
}
