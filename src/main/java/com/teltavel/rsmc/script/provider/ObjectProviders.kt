/*
 * Sends each plugin entry to the first provider whose matches accepts the entry's type. Entries
 * with no matching provider are ignored.
 */
package com.teltavel.rsmc.script.provider

import com.teltavel.rsmc.plugins.PluginEntry

object ObjectProviders {
    val jsObjectProvider = ScriptObjectProvider("nashorn", "js")

    /**
     * Order decides which provider is found first: Java is checked before the script provider.
     */
    private val providers: List<ObjectProvider<*>> = listOf(
        JavaObjectProvider,
        jsObjectProvider
    )

    private fun findProvider(target: String?): ObjectProvider<*>? {
        return providers.firstOrNull { it.matches(target) }
    }

    fun addSource(source: PluginEntry) {
        findProvider(source.type)?.addSource(source.name, source.content)
    }

    fun removeSource(source: PluginEntry) {
        findProvider(source.type)?.removeSource(source.name)
    }
}
