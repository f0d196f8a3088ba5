/*
 * Swaps the loaded plugin set: each load removes every held plugin, then loads the new ones in
 * sorted order and records them for updatePacket.
 */
package com.teltavel.rsmc.plugins

import com.teltavel.rsmc.packets.RSMCPluginMessage
import java.io.File

object RSMCPluginLoader {

    private val sourcePlugins = mutableListOf<RSMCPlugin>()

    val updatePacket get() = RSMCPluginMessage(sourcePlugins)

    fun load() {
        val files = File("./rsmc", "plugins").listFiles { _, name -> name.endsWith(".zip") }
        // A missing or unreadable plugins directory makes listFiles return null, so loading stops
        // and the current plugins stay loaded.
        val plugins = files?.map { file -> RSMCPlugin.fromFile(file) } ?: return
        load(plugins)
    }

    fun load(plugins: Collection<RSMCPlugin>) {
        clearContent()
        plugins.sorted().forEach { it.load() }
        sourcePlugins.addAll(plugins)
    }

    private fun clearContent() {
        sourcePlugins.forEach(RSMCPlugin::remove)
        sourcePlugins.clear()
    }

}
