/*
 * Contract for a plugin entry that can register and unregister itself.
 */
package com.teltavel.rsmc.plugins.json

interface PluginDef {
    fun addItem()
    fun removeItem()
}
